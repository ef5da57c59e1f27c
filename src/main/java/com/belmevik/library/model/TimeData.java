package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Current server time, used to tell whether the device clock is set wrong.
 */
public class TimeData {

    @Expose
    @SerializedName("currentDateTime")
    private Date currentDateTime;

    public Date getCurrentDateTime() {
        return currentDateTime;
    }
}
