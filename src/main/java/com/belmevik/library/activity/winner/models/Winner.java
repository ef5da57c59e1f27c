package com.belmevik.library.activity.winner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One winner of a quiz: the user and what they won. Money is the text sent (callers parse it as a
 * number, and an empty text means a coin prize); coins is 0 when absent. Parcelable, so a winner
 * list can travel in a Bundle.
 */
public class Winner implements Parcelable {

    @SerializedName("money")
    @Expose
    private String money;
    @SerializedName("coins")
    @Expose
    private int coins;
    @SerializedName("user")
    @Expose
    private User user;

    public Winner() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Winner(Parcel in) {
        money = in.readString();
        coins = in.readInt();
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Winner> CREATOR = new Creator<Winner>() {
        @Override
        public Winner createFromParcel(Parcel in) {
            return new Winner(in);
        }

        @Override
        public Winner[] newArray(int size) {
            return new Winner[size];
        }
    };

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeInt(coins);
        dest.writeParcelable(user, flags);
    }
}
