package com.belmevik.library.activity.winner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson fills the fields by their serialized names. The Parcel form carries every field.
 */
public class WinnerData implements Parcelable {

    @SerializedName("prizeMoney")
    @Expose
    private Object prizeMoney;
    @SerializedName("winners")
    @Expose
    private List<Winner> winners = null;
    @SerializedName("users")
    @Expose
    private Integer users;
    @SerializedName("quizType")
    @Expose
    private String quizType;

    @SerializedName("startTime")
    @Expose
    private Date startTime;

    public WinnerData() {
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: presence byte, optional
     * users int, quizType, start time, winners, prize money. Change both methods together.
     */
    public WinnerData(Parcel in) {
        // A zero byte means users was null and no int follows.
        if (in.readByte() == 0) {
            users = null;
        } else {
            users = in.readInt();
        }
        quizType = in.readString();
        // -1 marks a missing start time
        long startTimeMillis = in.readLong();
        startTime = startTimeMillis == -1L ? null : new Date(startTimeMillis);
        winners = in.createTypedArrayList(Winner.CREATOR);
        prizeMoney = in.readValue(WinnerData.class.getClassLoader());
    }


    public Object getPrizeMoney() {
        return prizeMoney;
    }

    public void setPrizeMoney(Object prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public Integer getUsers() {
        return users;
    }

    public void setUsers(Integer users) {
        this.users = users;
    }

    public List<Winner> getWinners() {
        return winners;
    }

    public void setWinners(List<Winner> winners) {
        this.winners = winners;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public static final Creator<WinnerData> CREATOR = new Creator<WinnerData>() {
        @Override
        public WinnerData createFromParcel(Parcel in) {
            return new WinnerData(in);
        }

        @Override
        public WinnerData[] newArray(int size) {
            return new WinnerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The leading byte lets a null Integer round-trip. For example, users = 5 writes 1 then 5,
        // and null writes only 0.
        if (users == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(users);
        }
        dest.writeString(quizType);
        // -1 stands for a null start time, so a Date of exactly -1 ms reads back as null.
        dest.writeLong(startTime != null ? startTime.getTime() : -1L);
        dest.writeTypedList(winners);
        // Gson gives prizeMoney as a number, string, list or map, which writeValue all take.
        dest.writeValue(prizeMoney);
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
