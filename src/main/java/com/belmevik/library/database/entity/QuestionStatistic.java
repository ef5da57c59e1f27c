/*
 * Holds a question id and three option values as boxed Longs that may be null, and maps them to
 * JSON keys through Gson annotations. When parceled, each value is preceded by a presence byte so
 * that null survives the round trip.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionStatistic implements Parcelable {

    public static final String TABLE_NAME = "QuestionStatistic";
    public static final String COLUMN_QUESTION_ID = "question_id";
    public static final String COLUMN_OPTION_A = "optionA";
    public static final String COLUMN_OPTION_B = "optionB";
    public static final String COLUMN_OPTION_C = "optionC";

    /**
     * A boxed Long rather than a long, so an absent JSON key or an unset value stays null instead
     * of 0. Every getter may therefore return null.
     */
    @Expose
    @SerializedName("question_id")
    private Long questionId;

    @Expose
    @SerializedName("optionA")
    private Long optionA;

    @Expose
    @SerializedName("optionB")
    private Long optionB;

    @Expose
    @SerializedName("optionC")
    private Long optionC;


    public QuestionStatistic() {
    }

    /**
     * Each field is preceded by a flag byte: 0 means null and no long follows, and anything else
     * means a long follows. For example, questionId 7 and optionA null are written as byte 1, long
     * 7, byte 0, and the next read starts at optionB's flag.
     */
    protected QuestionStatistic(Parcel in) {
        if (in.readByte() == 0) {
            questionId = null;
        } else {
            questionId = in.readLong();
        }
        if (in.readByte() == 0) {
            optionA = null;
        } else {
            optionA = in.readLong();
        }
        if (in.readByte() == 0) {
            optionB = null;
        } else {
            optionB = in.readLong();
        }
        if (in.readByte() == 0) {
            optionC = null;
        } else {
            optionC = in.readLong();
        }
    }

    public static final Parcelable.Creator<QuestionStatistic> CREATOR = new Parcelable.Creator<QuestionStatistic>() {

        @Override
        public QuestionStatistic createFromParcel(Parcel in) {
            return new QuestionStatistic(in);
        }

        @Override
        public QuestionStatistic[] newArray(int size) {
            return new QuestionStatistic[size];
        }

    };

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getOptionA() {
        return optionA;
    }

    public void setOptionA(Long optionA) {
        this.optionA = optionA;
    }

    public Long getOptionB() {
        return optionB;
    }

    public void setOptionB(Long optionB) {
        this.optionB = optionB;
    }

    public Long getOptionC() {
        return optionC;
    }

    public void setOptionC(Long optionC) {
        this.optionC = optionC;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor field by field. Skipping the flag or the value for any field would
     * make every later read take the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (questionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(questionId);
        }
        if (optionA == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(optionA);
        }
        if (optionB == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(optionB);
        }
        if (optionC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(optionC);
        }
    }
}
