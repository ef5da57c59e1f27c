package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user who just won a quiz: quiz id, name and image. Saved as JSON under
 * "ACTION_WINNER_OBJECT" when the final answers are submitted.
 */
public class WinnerModel {

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("quizId")
    private long quizId;
    @Expose
    @SerializedName("name")
    private String name;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
