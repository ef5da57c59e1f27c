package com.belmevik.library.model.master;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app's master data as served by master_data and kept in preferences under "masterData":
 * quiz, prediction and game settings plus the question categories. Each section is null when the
 * JSON lacks it.
 */
public class MasterDataHolder {

    @SerializedName("quiz")
    @Expose
    private Quiz quiz;

    @SerializedName("prediction")
    @Expose
    private Prediction prediction;

    @SerializedName("game")
    @Expose
    private Game game;

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public Prediction getPrediction() {
        return prediction;
    }

    public void setPrediction(Prediction prediction) {
        this.prediction = prediction;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
