package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Counts the days on which the app was launched, with the time of the last counted launch. Saved
 * as JSON under "saveSingularEvents".
 */
public class LaunchDayStatus {

    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("launchDateMilli")
    private long launchDateMilli;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLaunchDateMilli() {
        return launchDateMilli;
    }

    public void setLaunchDateMilli(long launchDateMilli) {
        this.launchDateMilli = launchDateMilli;
    }
}
