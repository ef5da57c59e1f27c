package com.belmevik.library.quizService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer a player gave in a live quiz, as SingleQuestionService sends it to the server right
 * after the answer: who answered which question of which quiz, the right and the given option and
 * how long the player took, in milliseconds. The server counts these answers into the answer
 * statistics of the question.
 */
public class SingleQuizData implements Serializable {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("quizId")
    private long quizId;
    @Expose
    @SerializedName("quizQuestionId")
    private long quizQuestionId;
    @Expose
    @SerializedName("correctAnswer")
    private String correctAnswer;
    @Expose
    @SerializedName("givenAnswer")
    private String givenAnswer;
    @Expose
    @SerializedName("answerTime")
    private long answerTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public long getQuizQuestionId() {
        return quizQuestionId;
    }

    public void setQuizQuestionId(long quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public void setGivenAnswer(String givenAnswer) {
        this.givenAnswer = givenAnswer;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }
}
