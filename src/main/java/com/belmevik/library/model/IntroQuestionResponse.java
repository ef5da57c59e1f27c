package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of the introductory quiz: the question text, three options, the correct option
 * letter, and the letter the user picked.
 */
public class IntroQuestionResponse {

    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("optionA")
    private String optionA;
    @Expose
    @SerializedName("optionB")
    private String optionB;
    @Expose
    @SerializedName("optionC")
    private String optionC;
    @Expose
    @SerializedName("answer")
    private String answer;
    /**
     * Has no Gson annotations: it holds the option the user picked on the intro screen.
     */
    private String myAnswer;

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getAnswer() {
        return answer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }
}
