package com.belmevik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One set of questions of a Match, flagged when it is the pre-match set. Parcelable so that it
 * travels inside a parcelled Match.
 */
public class QuestionSet implements Parcelable {

    @Expose
    @SerializedName("isPreMatch")
    private boolean isPreMatch;
    /**
     * Starts as an empty list, so a payload without this key still gives a non-null list.
     */
    @Expose
    @SerializedName("questions")
    private List<Question> questions = new ArrayList<>();

    public QuestionSet() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected QuestionSet(Parcel in) {
        isPreMatch = in.readByte() != 0;
        questions = in.createTypedArrayList(Question.CREATOR);
    }

    public static final Creator<QuestionSet> CREATOR = new Creator<QuestionSet>() {
        @Override
        public QuestionSet createFromParcel(Parcel in) {
            return new QuestionSet(in);
        }

        @Override
        public QuestionSet[] newArray(int size) {
            return new QuestionSet[size];
        }
    };

    public boolean getIsPreMatch() {
        return isPreMatch;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPreMatch ? 1 : 0));
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
