package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A quiz topic the user can pick as a favourite, with the priority that orders the topic grid.
 * The selected flag is screen state only and is not read from the JSON.
 */
public class FavouriteTopicModel {

    @Expose
    @SerializedName("topics")
    private String topics;
    @Expose
    @SerializedName("priority")
    private int priority;
    /**
     * Has no Gson annotations: it records the user's choice on the topic screen.
     */
    private boolean selected;

    public String getTopics() {
        return topics;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
