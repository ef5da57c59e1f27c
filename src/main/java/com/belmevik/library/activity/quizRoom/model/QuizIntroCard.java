package com.belmevik.library.activity.quizRoom.model;

import com.belmevik.library.database.entity.IntroCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of intro cards shown before a quiz, as fetched by id. Each card is stored with this set's
 * id as its parent id.
 */
public class QuizIntroCard {

    @Expose
    @SerializedName("id")
    private long id;
    /**
     * Starts empty, so a response without "introCards" gives an empty list.
     */
    @Expose
    @SerializedName("introCards")
    private List<IntroCard> introCards = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<IntroCard> getIntroCards() {
        return introCards;
    }

    public void setIntroCards(List<IntroCard> introCards) {
        this.introCards = introCards;
    }
}
