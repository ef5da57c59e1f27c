/*
 * Holds the user shown in a winner row, filled by Gson from the listed JSON keys, and packs it
 * into a Parcel as four strings. The Parcel constructor and writeToParcel must keep the same field
 * order. CREATOR is how Android rebuilds a User when a Winner reads its user back.
 */
package com.belmevik.library.activity.winner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The player shown in a winner row: id, name, picture and city. Parceled along with its Winner.
 */
public class User implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Gson can fill the fields through this constructor; a key missing from the JSON leaves its
     * field null.
     */
    public User() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected User(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        profileImage = in.readString();
        city = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild a User from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        // 0, because the fields hold only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written with a marker that readString turns back into null, so absent
        // fields stay null.
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(profileImage);
        dest.writeString(city);
    }
}
