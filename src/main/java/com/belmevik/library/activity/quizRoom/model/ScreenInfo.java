/*
 * A Parcelable value describing one quiz screen: its start and end times, the question sequence
 * and total, the fragment type, video details, an answer statistic and the question.
 * QuizQuestionCountFragment compares the start and end times with
 * AndroidUtils.getMobileTimeInMillis() and uses their difference as a millisecond delay. The
 * Parcel constructor and writeToParcel must read and write the fields in the same order for an
 * instance to survive the arguments bundle.
 */
package com.belmevik.library.activity.quizRoom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belmevik.library.activity.quizRoom.quizHelper.LiveQuizController;
import com.belmevik.library.database.entity.QuizAnswerStat;

public class ScreenInfo implements Parcelable {
    /**
     * screenStartAt and screenEndsAt are millisecond times on the same clock as
     * AndroidUtils.getMobileTimeInMillis(), going by how the fragment subtracts them.
     */
    long screenStartAt,screenEndsAt,questionSequence,totalQuestion;
    LiveQuizController.FragmentType fragmentType;
    boolean isFromVideo;
    String videoUrl,noVideoText;
    QuizAnswerStat answerStat;
    QuizQuestion quizQuestion;
    /**
     * This constructor leaves totalQuestion at 0, isFromVideo false and every reference field
     * null.
     */
    public ScreenInfo(long screenStartAt, long screenEndsAt, LiveQuizController.FragmentType fragmentType, long questionSequence) {
        this.screenStartAt = screenStartAt;
        this.screenEndsAt = screenEndsAt;
        this.fragmentType = fragmentType;
        this.questionSequence = questionSequence;
    }

    public ScreenInfo(long screenStartAt, long screenEndsAt, LiveQuizController.FragmentType fragmentType, long questionSequence, long totalQuestion) {
        this.screenStartAt = screenStartAt;
        this.screenEndsAt = screenEndsAt;
        this.fragmentType = fragmentType;
        this.questionSequence = questionSequence;
        this.totalQuestion=totalQuestion;
    }

    /**
     * Each read here mirrors a write in writeToParcel in the same position: three longs, a byte, a
     * long, a string, two parcelables, a string, then the serializable enum. Reordering either
     * side would put values into the wrong fields.
     */
    protected ScreenInfo(Parcel in) {
        screenStartAt = in.readLong();
        screenEndsAt = in.readLong();
        questionSequence = in.readLong();
        // A boolean travels as one byte, where any non-zero value reads as true.
        isFromVideo = in.readByte() != 0;
        totalQuestion = in.readLong();
        videoUrl = in.readString();
        // The nested class's loader is passed so the Parcel can rebuild the QuizAnswerStat
        // instance.
        answerStat=in.readParcelable(QuizAnswerStat.class.getClassLoader());
        quizQuestion=in.readParcelable(QuizQuestion.class.getClassLoader());
        noVideoText=in.readString();
        // The enum is sent as a Serializable, so it needs a cast back to FragmentType.
        fragmentType = (LiveQuizController.FragmentType) in.readSerializable();
    }

    /**
     * The Parcelable contract requires this static CREATOR, and the fragment relies on it when it
     * calls getParcelable(ARG_SCREEN_INFO).
     */
    public static final Creator<ScreenInfo> CREATOR = new Creator<ScreenInfo>() {
        @Override
        public ScreenInfo createFromParcel(Parcel in) {
            return new ScreenInfo(in);
        }

        @Override
        public ScreenInfo[] newArray(int size) {
            return new ScreenInfo[size];
        }
    };

    public long getScreenStartAt() {
        return screenStartAt;
    }

    public void setScreenStartAt(long screenStartAt) {
        this.screenStartAt = screenStartAt;
    }

    public long getScreenEndsAt() {
        return screenEndsAt;
    }

    public void setScreenEndsAt(long screenEndsAt) {
        this.screenEndsAt = screenEndsAt;
    }

    public LiveQuizController.FragmentType getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(LiveQuizController.FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public long getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(long questionSequence) {
        this.questionSequence = questionSequence;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(long totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public boolean isFromVideo() {
        return isFromVideo;
    }

    public void setFromVideo(boolean fromVideo) {
        isFromVideo = fromVideo;
    }

    public QuizAnswerStat getAnswerStat() {
        return answerStat;
    }

    public void setAnswerStat(QuizAnswerStat answerStat) {
        this.answerStat = answerStat;
    }

    public QuizQuestion getQuizQuestion() {
        return quizQuestion;
    }

    public void setQuizQuestion(QuizQuestion quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public String getNoVideoText() {
        return noVideoText;
    }

    public void setNoVideoText(String noVideoText) {
        this.noVideoText = noVideoText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(screenStartAt);
        dest.writeLong(screenEndsAt);
        dest.writeLong(questionSequence);
        // This writes 1 for true and 0 for false, matching the non-zero test in the Parcel
        // constructor.
        dest.writeByte((byte) (isFromVideo ? 1 : 0));
        dest.writeLong(totalQuestion);
        dest.writeString(videoUrl);
        dest.writeParcelable(answerStat,flags);
        dest.writeParcelable(quizQuestion,flags);
        dest.writeString(noVideoText);
        // The enum is written last, matching the last read in the Parcel constructor.
        dest.writeSerializable(fragmentType);
    }
}
