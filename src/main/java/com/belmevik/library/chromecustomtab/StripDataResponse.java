/*
 * Gson model of the strip data response: eight section lists, each bound by @SerializedName to a
 * JSON key that contains a space, with one plain getter and setter per list. Gson uses the
 * annotated names both when parsing the server reply and when SharePref saves and reloads it.
 * Renaming a Java field therefore leaves the JSON unchanged, while changing an annotation breaks
 * parsing of both server and saved JSON.
 */
package com.belmevik.library.chromecustomtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StripDataResponse {

    @SerializedName("Play Quiz")
    @Expose
    private List<PlayQuizResponse> playQuiz = null;
    @SerializedName("Image Quiz")
    @Expose
    private List<ImageQuizResponse> imageQuiz = null;
    @SerializedName("Word Power")
    @Expose
    private List<WordPowerResponse> wordPower = null;
    @SerializedName("Vs Battle")
    @Expose
    private List<VsBattleResponse> vsBattle = null;
    @SerializedName("Brain Test")
    @Expose
    private List<BrainTestResponse> brainTest = null;
    @SerializedName("Prediction")
    @Expose
    private List<PredictionResponse> prediction = null;
    @SerializedName("Exam Prep")
    @Expose
    private List<ExamPrepResponse> examPrep = null;
    @SerializedName("Cricket Quiz")
    @Expose
    private List<CricketQuizResponse> cricketQuiz = null;

    /**
     * Getters return the stored list itself and setters keep the list passed in, so later changes
     * to that list show through this object.
     */
    public List<PlayQuizResponse> getPlayQuiz() {
        return playQuiz;
    }

    public void setPlayQuiz(List<PlayQuizResponse> playQuiz) {
        this.playQuiz = playQuiz;
    }

    public List<ImageQuizResponse> getImageQuiz() {
        return imageQuiz;
    }

    public void setImageQuiz(List<ImageQuizResponse> imageQuiz) {
        this.imageQuiz = imageQuiz;
    }

    public List<WordPowerResponse> getWordPower() {
        return wordPower;
    }

    public void setWordPower(List<WordPowerResponse> wordPower) {
        this.wordPower = wordPower;
    }

    public List<VsBattleResponse> getVsBattle() {
        return vsBattle;
    }

    public void setVsBattle(List<VsBattleResponse> vsBattle) {
        this.vsBattle = vsBattle;
    }

    public List<BrainTestResponse> getBrainTest() {
        return brainTest;
    }

    public void setBrainTest(List<BrainTestResponse> brainTest) {
        this.brainTest = brainTest;
    }

    public List<PredictionResponse> getPrediction() {
        return prediction;
    }

    public void setPrediction(List<PredictionResponse> prediction) {
        this.prediction = prediction;
    }

    public List<ExamPrepResponse> getExamPrep() {
        return examPrep;
    }

    public void setExamPrep(List<ExamPrepResponse> examPrep) {
        this.examPrep = examPrep;
    }

    public List<CricketQuizResponse> getCricketQuiz() {
        return cricketQuiz;
    }

    public void setCricketQuiz(List<CricketQuizResponse> cricketQuiz) {
        this.cricketQuiz = cricketQuiz;
    }
}
