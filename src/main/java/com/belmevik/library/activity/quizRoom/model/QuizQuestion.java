/*
 * Holds one question's text, its options A to C, the correct letter and the user's pick, and moves
 * them two ways: Gson maps the SerializedName keys to and from JSON, and the Parcelable methods
 * write and read the same eleven fields in one fixed order. The no-arg constructor and setters
 * serve Gson and callers; the Parcel constructor is reached only through CREATOR.
 */
package com.belmevik.library.activity.quizRoom.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a live quiz, with three options. Read with Gson from the quiz's question data,
 * passed to the quiz room fragments as a Parcelable and saved as JSON with the user's progress.
 */
public class QuizQuestion implements Parcelable {

    /**
     * Primitive, so a JSON object without "id" leaves it at 0.
     */
    @Expose
    @SerializedName("id")
    private long id;
    /**
     * 1-based position of the question in its quiz.
     */
    @Expose
    @SerializedName("sequence")
    private long sequence;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("optionA")
    private String optionA;
    @Expose
    @SerializedName("optionB")
    private String optionB;
    @Expose
    @SerializedName("optionC")
    private String optionC;
    /**
     * Letter of the correct option: "A", "B" or "C".
     */
    @Expose
    @SerializedName("answer")
    private String answer;
    @Expose
    @SerializedName("funFact")
    private String funFact;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Name of the question's theme, matched against the master data categories.
     */
    @Expose
    @SerializedName("categoryId")
    private String categoryId;
    /**
     * Letter the user picked; null until the user answers.
     */
    @Expose
    @SerializedName("myAnswer")
    private String myAnswer;

    /**
     * Gives Gson a constructor to build an instance with before it fills the fields from JSON.
     */
    public QuizQuestion() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected QuizQuestion(Parcel in) {
        // Each read must match the write at the same place in writeToParcel: two longs, then nine
        // strings; reordering or adding a field on one side only shifts every later value into the
        // wrong field.
        id = in.readLong();
        sequence = in.readLong();
        question = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        answer = in.readString();
        funFact = in.readString();
        imageUrl = in.readString();
        categoryId = in.readString();
        myAnswer = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild a QuizQuestion from a Parcel,
     * for example when the question is passed in a fragment's arguments.
     */
    public static final Creator<QuizQuestion> CREATOR = new Creator<QuizQuestion>() {
        @Override
        public QuizQuestion createFromParcel(Parcel in) {
            return new QuizQuestion(in);
        }

        @Override
        public QuizQuestion[] newArray(int size) {
            // Gives an array of the right element type for a Parcel that holds several questions;
            // its slots start as null.
            return new QuizQuestion[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFunFact() {
        return funFact;
    }

    public void setFunFact(String funFact) {
        this.funFact = funFact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs are written first, then strings; writeString accepts null and readString gives it
        // back as null, so a myAnswer that is still null stays null after the round trip.
        dest.writeLong(id);
        dest.writeLong(sequence);
        dest.writeString(question);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(answer);
        dest.writeString(funFact);
        dest.writeString(imageUrl);
        dest.writeString(categoryId);
        dest.writeString(myAnswer);
    }
}
