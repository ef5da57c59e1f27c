/*
 * Carries the second team's name, short name and flag URL, read from JSON by Gson and passed
 * between Android components as a parcel of three strings.
 */
package com.belmevik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Team B of a Match: name, short name and flag image URL. Parcelable so that it travels inside a
 * parcelled Match.
 */
public class TeamB implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("shortName")
    private String shortName;
    @Expose
    @SerializedName("flagUrl")
    private String flagUrl;

    public TeamB() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TeamB(Parcel in) {
        // A parcel carries no keys, so these reads must follow writeToParcel field for field; a
        // mismatch would quietly put the flag URL into another field. Null strings come back as
        // null.
        name = in.readString();
        shortName = in.readString();
        flagUrl = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR. newArray only sizes an array, and its slots
     * start as null.
     */
    public static final Creator<TeamB> CREATOR = new Creator<TeamB>() {
        @Override
        public TeamB createFromParcel(Parcel in) {
            return new TeamB(in);
        }

        @Override
        public TeamB[] newArray(int size) {
            return new TeamB[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(flagUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
