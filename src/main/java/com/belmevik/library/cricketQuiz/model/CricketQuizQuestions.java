/*
 * A Gson-mapped question holder that is also written to and read back from a Parcel by hand. Gson
 * fills the fields from the JSON keys in @SerializedName. writeToParcel writes all nine fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The accessors only pass values through.
 */
package com.belmevik.library.cricketQuiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a cricket quiz, with four options. Fetched as a list, saved in preferences as
 * JSON together with the user's answer, and passed to the question screen as a Parcelable.
 */
public class CricketQuizQuestions implements Parcelable {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("optionA")
    @Expose
    private String optionA;
    @SerializedName("optionB")
    @Expose
    private String optionB;
    @SerializedName("optionC")
    @Expose
    private String optionC;
    @SerializedName("optionD")
    @Expose
    private String optionD;
    /**
     * Letter of the correct option.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * Letter the user picked; null until answered.
     */
    @SerializedName("myAnswer")
    @Expose
    private String myAnswer;
    /**
     * Set on the history screen when this answer completed a run of three right answers.
     */
    @SerializedName("hattrick")
    @Expose
    private boolean hattrick;

    /**
     * Gson can build the object through this no-arg constructor; keys missing from the JSON leave
     * their fields at 0, null or false.
     */
    public CricketQuizQuestions() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CricketQuizQuestions(Parcel in) {
        id = in.readLong();
        question = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        answer = in.readString();
        myAnswer = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        hattrick = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel, such as one carried in an Intent.
     */
    public static final Creator<CricketQuizQuestions> CREATOR = new Creator<CricketQuizQuestions>() {
        @Override
        public CricketQuizQuestions createFromParcel(Parcel in) {
            return new CricketQuizQuestions(in);
        }

        @Override
        public CricketQuizQuestions[] newArray(int size) {
            // Returns an array of the requested size with every slot starting null.
            return new CricketQuizQuestions[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public boolean getHattrick() {
        return hattrick;
    }

    public void setHattrick(boolean hattrick) {
        this.hattrick = hattrick;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor. A field added, removed
        // or moved in one must change in the other, or every later read gets the wrong value.
        dest.writeLong(id);
        dest.writeString(question);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeString(answer);
        // myAnswer is null until the user answers; writeString stores null and readString returns
        // it as null.
        dest.writeString(myAnswer);
        dest.writeByte((byte) (hattrick ? 1 : 0));
    }
}
