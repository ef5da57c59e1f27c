/*
 * Holds one team's display details, filled by Gson from a Match payload and moved between Android
 * components by parcelling it as three strings.
 */
package com.belmevik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Team A of a Match: name, short name and flag image URL. Parcelable so that it travels inside a
 * parcelled Match.
 */
public class TeamA implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("shortName")
    private String shortName;
    @Expose
    @SerializedName("flagUrl")
    private String flagUrl;

    public TeamA() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected TeamA(Parcel in) {
        // Each readString takes the next string in the parcel, so changing the order here without
        // changing writeToParcel the same way would swap name, short name and flag URL. A null
        // that was written comes back as null.
        name = in.readString();
        shortName = in.readString();
        flagUrl = in.readString();
    }

    /**
     * Android finds the creator through this public static field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<TeamA> CREATOR = new Creator<TeamA>() {
        @Override
        public TeamA createFromParcel(Parcel in) {
            return new TeamA(in);
        }

        @Override
        public TeamA[] newArray(int size) {
            return new TeamA[size];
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
