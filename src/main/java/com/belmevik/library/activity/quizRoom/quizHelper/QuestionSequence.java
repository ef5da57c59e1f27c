package com.belmevik.library.activity.quizRoom.quizHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The timing of one question of a live quiz, as epoch milliseconds on the device clock. The
 * windows follow each other without a gap, each starting where the one before ends: an optional
 * video before the question, the question number card, the question with its answer time, the
 * correct answer and the answer statistics (result), where a life or the elimination is shown.
 * A question without a video has a video window whose start equals its end.
 */
public class QuestionSequence {

    @Expose
    @SerializedName("quizVideoStart")
    long quizVideoStart;
    @Expose
    @SerializedName("quizVideoEnd")
    long quizVideoEnd;
    /**
     * Address of the video shown before this question, or null when there is none.
     */
    @Expose
    @SerializedName("videoUrl")
    String videoUrl;
    @Expose
    @SerializedName("quizQuestionCountStart")
    long quizQuestionCountStart;
    @Expose
    @SerializedName("quizQuestionCountEnd")
    long quizQuestionCountEnd;
    @Expose
    @SerializedName("quizQuestionStart")
    long quizQuestionStart;
    @Expose
    @SerializedName("quizQuestionEnd")
    long quizQuestionEnd;
    @Expose
    @SerializedName("quizQuestionCorrectAnswerStart")
    long quizQuestionCorrectAnswerStart;
    @Expose
    @SerializedName("quizQuestionCorrectAnswerEnd")
    long quizQuestionCorrectAnswerEnd;
    @Expose
    @SerializedName("quizQuestionResultStart")
    long quizQuestionResultStart;
    @Expose
    @SerializedName("quizQuestionResultEnd")
    long quizQuestionResultEnd;

    public long getQuizVideoStart() {
        return quizVideoStart;
    }

    public void setQuizVideoStart(long quizVideoStart) {
        this.quizVideoStart = quizVideoStart;
    }

    public long getQuizVideoEnd() {
        return quizVideoEnd;
    }

    public void setQuizVideoEnd(long quizVideoEnd) {
        this.quizVideoEnd = quizVideoEnd;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getQuizQuestionCountStart() {
        return quizQuestionCountStart;
    }

    public void setQuizQuestionCountStart(long quizQuestionCountStart) {
        this.quizQuestionCountStart = quizQuestionCountStart;
    }

    public long getQuizQuestionCountEnd() {
        return quizQuestionCountEnd;
    }

    public void setQuizQuestionCountEnd(long quizQuestionCountEnd) {
        this.quizQuestionCountEnd = quizQuestionCountEnd;
    }

    public long getQuizQuestionStart() {
        return quizQuestionStart;
    }

    public void setQuizQuestionStart(long quizQuestionStart) {
        this.quizQuestionStart = quizQuestionStart;
    }

    public long getQuizQuestionEnd() {
        return quizQuestionEnd;
    }

    public void setQuizQuestionEnd(long quizQuestionEnd) {
        this.quizQuestionEnd = quizQuestionEnd;
    }

    public long getQuizQuestionCorrectAnswerStart() {
        return quizQuestionCorrectAnswerStart;
    }

    public void setQuizQuestionCorrectAnswerStart(long quizQuestionCorrectAnswerStart) {
        this.quizQuestionCorrectAnswerStart = quizQuestionCorrectAnswerStart;
    }

    public long getQuizQuestionCorrectAnswerEnd() {
        return quizQuestionCorrectAnswerEnd;
    }

    public void setQuizQuestionCorrectAnswerEnd(long quizQuestionCorrectAnswerEnd) {
        this.quizQuestionCorrectAnswerEnd = quizQuestionCorrectAnswerEnd;
    }

    public long getQuizQuestionResultStart() {
        return quizQuestionResultStart;
    }

    public void setQuizQuestionResultStart(long quizQuestionResultStart) {
        this.quizQuestionResultStart = quizQuestionResultStart;
    }

    public long getQuizQuestionResultEnd() {
        return quizQuestionResultEnd;
    }

    public void setQuizQuestionResultEnd(long quizQuestionResultEnd) {
        this.quizQuestionResultEnd = quizQuestionResultEnd;
    }

    @Override
    public String toString() {
        return "QuestionSequence{" +
                "quizVideoStart=" + quizVideoStart +
                ", quizVideoEnd=" + quizVideoEnd +
                ", videoUrl='" + videoUrl + '\'' +
                ", quizQuestionCountStart=" + quizQuestionCountStart +
                ", quizQuestionCountEnd=" + quizQuestionCountEnd +
                ", quizQuestionStart=" + quizQuestionStart +
                ", quizQuestionEnd=" + quizQuestionEnd +
                ", quizQuestionCorrectAnswerStart=" + quizQuestionCorrectAnswerStart +
                ", quizQuestionCorrectAnswerEnd=" + quizQuestionCorrectAnswerEnd +
                ", quizQuestionResultStart=" + quizQuestionResultStart +
                ", quizQuestionResultEnd=" + quizQuestionResultEnd +
                '}';
    }
}
