package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Prize break-up of a cricket quiz: one entry per rank or rank range. The list is null when the
 * key is missing.
 */
public class CricketQuizRankMatrix {

    @SerializedName("quizMatrices")
    @Expose
    private List<CricketQuizMatrice> cricketQuizMatrices = null;

    public List<CricketQuizMatrice> getCricketQuizMatrices() {
        return cricketQuizMatrices;
    }

    public void setCricketQuizMatrices(List<CricketQuizMatrice> cricketQuizMatrices) {
        this.cricketQuizMatrices = cricketQuizMatrices;
    }
}
