package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A contest of a brain game: its own id and the id of the game it belongs to.
 */
public class GameDetailData {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("gameId")
    private long gameId;

    public long getId() {
        return id;
    }

    public long getGameId() {
        return gameId;
    }
}
