/*
 * Holds one quiz question that Gson fills from the JSON keys given in @SerializedName: its text,
 * four option strings, a fun fact, match and set references, and start and live dates. It is
 * passed between Android components as a Parcelable, and the Parcel constructor reads values in
 * exactly the order writeToParcel writes them. questionAnswer has no JSON key but is the last
 * value written to the parcel, so a set answer survives unparcelling. getFunFact turns an empty
 * fun fact into null, and equals(Question) matches questions by id only.
 */
package com.belmevik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Question implements Parcelable {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("questionSet")
    private String questionSet;
    @Expose
    @SerializedName("question")
    private String question;
    /**
     * Typed as Object, so its runtime type depends on the JSON; writeValue throws a
     * RuntimeException if that type cannot be written to a Parcel.
     */
    @Expose
    @SerializedName("live")
    private Object live;
    @Expose
    @SerializedName("funFact")
    private String funFact;
    @Expose
    @SerializedName("isActive")
    private boolean isActive;
    @Expose
    @SerializedName("match_id")
    private long matchId;
    @Expose
    @SerializedName("option_a")
    private String optionA;
    @Expose
    @SerializedName("option_b")
    private String optionB;
    @Expose
    @SerializedName("option_c")
    private String optionC;
    @Expose
    @SerializedName("option_d")
    private String optionD;
    @Expose
    @SerializedName("start_on")
    private Date startOn;
    @Expose
    @SerializedName("live_on")
    private Date liveOn;
    /**
     * Not mapped from JSON; it is set through setQuestionAnswer and carried through the parcel.
     */
    private String questionAnswer;

    /**
     * Reads values in the order writeToParcel writes them, ending with questionAnswer; adding or
     * reordering a field on only one side breaks every read after it.
     */
    protected Question(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        questionSet = (String) in.readValue(String.class.getClassLoader());
        question = (String) in.readValue(String.class.getClassLoader());
        live = in.readValue(Object.class.getClassLoader());
        funFact = (String) in.readValue(String.class.getClassLoader());
        isActive = (Boolean) in.readValue(boolean.class.getClassLoader());
        matchId = (Long) in.readValue(Long.class.getClassLoader());
        optionA = (String) in.readValue(String.class.getClassLoader());
        optionB = (String) in.readValue(String.class.getClassLoader());
        optionC = (String) in.readValue(String.class.getClassLoader());
        optionD = (String) in.readValue(String.class.getClassLoader());
        startOn = (Date) in.readValue(Date.class.getClassLoader());
        liveOn = (Date) in.readValue(Date.class.getClassLoader());
        questionAnswer = (String) in.readValue(String.class.getClassLoader());
    }

    public Question() {
    }

    /**
     * Android rebuilds a question from a parcel through this static CREATOR field, which must keep
     * that name.
     */
    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestionSet() {
        return questionSet;
    }

    public void setQuestionSet(String questionSet) {
        this.questionSet = questionSet;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Object getLive() {
        return live;
    }

    public void setLive(Object live) {
        this.live = live;
    }

    /**
     * An empty fun fact is returned as null, so callers need only test for null. "" gives null,
     * null stays null, and a string of spaces is returned unchanged.
     */
    public String getFunFact() {
        return (funFact != null && funFact.length() == 0) ? null : funFact;
    }

    public void setFunFact(String funFact) {
        this.funFact = funFact;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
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

    public Date getStartOn() {
        return startOn;
    }

    public void setStartOn(Date startOn) {
        this.startOn = startOn;
    }

    public Date getLiveOn() {
        return liveOn;
    }

    public void setLiveOn(Date liveOn) {
        this.liveOn = liveOn;
    }

    /**
     * Each value is written with writeValue, so the reads cast it back to its type; the order here
     * is the order the constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(questionSet);
        dest.writeValue(question);
        dest.writeValue(live);
        dest.writeValue(funFact);
        dest.writeValue(isActive);
        dest.writeValue(matchId);
        dest.writeValue(optionA);
        dest.writeValue(optionB);
        dest.writeValue(optionC);
        dest.writeValue(optionD);
        dest.writeValue(startOn);
        dest.writeValue(liveOn);
        dest.writeValue(questionAnswer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overloads rather than overrides Object.equals, so List.contains, HashSet and similar
     * collections never call it, and hashCode is not overridden. Only ids are compared, and a null
     * argument throws NullPointerException.
     */
    public boolean equals(Question obj) {
        return this.id == obj.getId();
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }
}
