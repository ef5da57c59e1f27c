/*
 * Holds the brain-game settings that Gson fills from JSON, each field bound by @SerializedName to
 * the key of the same name and marked @Expose. The getters and setters only read and write the
 * fields, with no checks or derived values.
 */
package com.belmevik.library.model.master;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a Game of sdk.
 */

public class Game {


    /**
     * Integer rather than int, so it stays null when the key is absent, and a caller unboxing it
     * into an int would then throw NullPointerException.
     */
    @SerializedName("brainGamePlay")
    @Expose
    private Integer brainGamePlay;

    @SerializedName("brainXGamePlay")
    @Expose
    private Integer brainXGamePlay;

    /**
     * A primitive, so a missing key leaves false; likewise brainGameBlockAmount falls back to 0.0,
     * which can't be told apart from a zero the server sent.
     */
    @SerializedName("showBrainGameTab")
    @Expose
    private boolean showBrainGameTab;

    @SerializedName("dailyGamePrize")
    @Expose
    private String dailyGamePrize;

    @SerializedName("brainGameBlockAmount")
    @Expose
    private double brainGameBlockAmount;



    public Integer getBrainGamePlay() {
        return brainGamePlay;
    }

    public void setBrainGamePlay(Integer brainGamePlay) {
        this.brainGamePlay = brainGamePlay;
    }


    public Integer getBrainXGamePlay() {
        return brainXGamePlay;
    }

    public void setBrainXGamePlay(Integer brainXGamePlay) {
        this.brainXGamePlay = brainXGamePlay;
    }

    public boolean isShowBrainGameTab() {
        return showBrainGameTab;
    }

    public void setShowBrainGameTab(boolean showBrainGameTab) {
        this.showBrainGameTab = showBrainGameTab;
    }


    public String getDailyGamePrize() {
            return dailyGamePrize;
    }

    public void setDailyGamePrize(String dailyGamePrize) {
        this.dailyGamePrize = dailyGamePrize;
    }


    public double getBrainGameBlockAmount() {
        return brainGameBlockAmount;
    }

    public void setBrainGameBlockAmount(double brainGameBlockAmount) {
        this.brainGameBlockAmount = brainGameBlockAmount;
    }

    /**
     * Whether the new brain game tab is shown.
     */
    @SerializedName("showNewBrainGameTab")
    @Expose
    private boolean showNewBrainGameTab;

    /**
     * Declared after the other accessors but bound the same way; false when the JSON lacks
     * showNewBrainGameTab.
     */
    public boolean isShowNewBrainGameTab() {
        return showNewBrainGameTab;
    }

    public void setShowNewBrainGameTab(boolean showNewBrainGameTab) {
        this.showNewBrainGameTab = showNewBrainGameTab;
    }
}
