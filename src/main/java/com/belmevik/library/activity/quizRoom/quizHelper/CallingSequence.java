package com.belmevik.library.activity.quizRoom.quizHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The timetable of one live quiz, built by QuizCallingCreator from the quiz's start time, question
 * count and videos, and stored as JSON with the quiz's downloaded data. Every time is epoch
 * milliseconds on the device clock. The parts follow each other without a gap, each starting where
 * the one before ends: the pre-intro (waiting room), the intro, the first video, the questions
 * (see QuestionSequence; the final-question clip comes just before the last question's number
 * card), the last video and the outro. A video that the quiz does not have has a window whose
 * start equals its end. LiveQuizController reads it to know which screen to show when.
 */
public class CallingSequence {

    @Expose
    @SerializedName("quizPreIntroStart")
    long quizPreIntroStart;
    @Expose
    @SerializedName("quizPreIntroEnd")
    long quizPreIntroEnd;
    @Expose
    @SerializedName("quizIntroStart")
    long quizIntroStart;
    @Expose
    @SerializedName("quizIntroEnd")
    long quizIntroEnd;
    @Expose
    @SerializedName("quizVideoOneStart")
    long quizVideoOneStart;
    @Expose
    @SerializedName("quizVideoOneEnd")
    long quizVideoOneEnd;
    /**
     * Address of the video shown after the intro, before the first question, or null.
     */
    @Expose
    @SerializedName("quizVideoOneUrl")
    String quizVideoOneUrl;
    /**
     * The questions in order; the first entry is question 1.
     */
    @Expose
    @SerializedName("sequenceList")
    List<QuestionSequence> sequenceList = new ArrayList<>();
    @Expose
    @SerializedName("finalQuestionVideoStartAt")
    long finalQuestionVideoStartAt;
    @Expose
    @SerializedName("finalQuestionVideoEndAt")
    long finalQuestionVideoEndAt;
    @Expose
    @SerializedName("quizVideoLastStart")
    long quizVideoLastStart;
    @Expose
    @SerializedName("quizVideoLastEnd")
    long quizVideoLastEnd;
    /**
     * Address of the video shown after the last question, before the outro, or null.
     */
    @Expose
    @SerializedName("quizVideoLastUrl")
    String quizVideoLastUrl;
    @Expose
    @SerializedName("quizOutroStart")
    long quizOutroStart;
    /**
     * End of the outro, which is the end of the whole quiz: the callers store it as the quiz's end time.
     */
    @Expose
    @SerializedName("quizOutroEnd")
    public long quizOutroEnd;

    public long getQuizPreIntroStart() {
        return quizPreIntroStart;
    }

    public void setQuizPreIntroStart(long quizPreIntroStart) {
        this.quizPreIntroStart = quizPreIntroStart;
    }

    public long getQuizPreIntroEnd() {
        return quizPreIntroEnd;
    }

    public void setQuizPreIntroEnd(long quizPreIntroEnd) {
        this.quizPreIntroEnd = quizPreIntroEnd;
    }

    public long getQuizIntroStart() {
        return quizIntroStart;
    }

    public void setQuizIntroStart(long quizIntroStart) {
        this.quizIntroStart = quizIntroStart;
    }

    public long getQuizIntroEnd() {
        return quizIntroEnd;
    }

    public void setQuizIntroEnd(long quizIntroEnd) {
        this.quizIntroEnd = quizIntroEnd;
    }

    public long getQuizVideoOneStart() {
        return quizVideoOneStart;
    }

    public void setQuizVideoOneStart(long quizVideoOneStart) {
        this.quizVideoOneStart = quizVideoOneStart;
    }

    public long getQuizVideoOneEnd() {
        return quizVideoOneEnd;
    }

    public void setQuizVideoOneEnd(long quizVideoOneEnd) {
        this.quizVideoOneEnd = quizVideoOneEnd;
    }

    public String getQuizVideoOneUrl() {
        return quizVideoOneUrl;
    }

    public void setQuizVideoOneUrl(String quizVideoOneUrl) {
        this.quizVideoOneUrl = quizVideoOneUrl;
    }

    public List<QuestionSequence> getSequenceList() {
        return sequenceList;
    }

    public void setSequenceList(List<QuestionSequence> sequenceList) {
        this.sequenceList = sequenceList;
    }

    public long getFinalQuestionVideoStartAt() {
        return finalQuestionVideoStartAt;
    }

    public void setFinalQuestionVideoStartAt(long finalQuestionVideoStartAt) {
        this.finalQuestionVideoStartAt = finalQuestionVideoStartAt;
    }

    public long getFinalQuestionVideoEndAt() {
        return finalQuestionVideoEndAt;
    }

    public void setFinalQuestionVideoEndAt(long finalQuestionVideoEndAt) {
        this.finalQuestionVideoEndAt = finalQuestionVideoEndAt;
    }

    public long getQuizVideoLastStart() {
        return quizVideoLastStart;
    }

    public void setQuizVideoLastStart(long quizVideoLastStart) {
        this.quizVideoLastStart = quizVideoLastStart;
    }

    public long getQuizVideoLastEnd() {
        return quizVideoLastEnd;
    }

    public void setQuizVideoLastEnd(long quizVideoLastEnd) {
        this.quizVideoLastEnd = quizVideoLastEnd;
    }

    public String getQuizVideoLastUrl() {
        return quizVideoLastUrl;
    }

    public void setQuizVideoLastUrl(String quizVideoLastUrl) {
        this.quizVideoLastUrl = quizVideoLastUrl;
    }

    public long getQuizOutroStart() {
        return quizOutroStart;
    }

    public void setQuizOutroStart(long quizOutroStart) {
        this.quizOutroStart = quizOutroStart;
    }

    public long getQuizOutroEnd() {
        return quizOutroEnd;
    }

    public void setQuizOutroEnd(long quizOutroEnd) {
        this.quizOutroEnd = quizOutroEnd;
    }

    @Override
    public String toString() {
        return "CallingSequence{" +
                "quizPreIntroStart=" + quizPreIntroStart +
                ", quizPreIntroEnd=" + quizPreIntroEnd +
                ", quizIntroStart=" + quizIntroStart +
                ", quizIntroEnd=" + quizIntroEnd +
                ", quizVideoOneStart=" + quizVideoOneStart +
                ", quizVideoOneEnd=" + quizVideoOneEnd +
                ", quizVideoOneUrl='" + quizVideoOneUrl + '\'' +
                ", sequenceList=" + sequenceList +
                ", finalQuestionVideoStartAt=" + finalQuestionVideoStartAt +
                ", finalQuestionVideoEndAt=" + finalQuestionVideoEndAt +
                ", quizVideoLastStart=" + quizVideoLastStart +
                ", quizVideoLastEnd=" + quizVideoLastEnd +
                ", quizVideoLastUrl='" + quizVideoLastUrl + '\'' +
                ", quizOutroStart=" + quizOutroStart +
                ", quizOutroEnd=" + quizOutroEnd +
                '}';
    }
}
