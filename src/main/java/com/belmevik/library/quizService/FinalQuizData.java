/*
 * Holds one player's end-of-quiz figures. Each figure is set through its setter, then Gson writes
 * the object into a JSON body. Gson reads the fields, not the accessors, so each key is the
 * @SerializedName text exactly as written. Primitive fields that were never set are still sent, as
 * 0 or false, while String fields that were never set stay null.
 */
package com.belmevik.library.quizService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A winner's final result of a live quiz, as FinalSubmissionService sends it to the server: the
 * player, the quiz, whether the player is in the money, the coin count before and after with the
 * coins used for a life and earned, the answers given and right, and the average answer time in
 * milliseconds.
 */
public class FinalQuizData {

    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("quizId")
    private long quizId;
    @Expose
    @SerializedName("quizType")
    private String quizType;
    /**
     * Starts false, so a payload built without calling setInMoneyGame reports the player as not in
     * the money.
     */
    @Expose
    @SerializedName("inMoneyGame")
    private boolean inMoneyGame;
    /**
     * The four coin counts are separate fields, and nothing here works one out from the others.
     * The final count agrees with the initial count, the coins used and the coins earned only if
     * the caller sets them that way.
     */
    @Expose
    @SerializedName("initialCoinCount")
    private long initialCoinCount;
    @Expose
    @SerializedName("totalCoinUsed")
    private long totalCoinUsed;
    @Expose
    @SerializedName("totalCoinEarned")
    private long totalCoinEarned;
    @Expose
    @SerializedName("finalCoinCount")
    private long finalCoinCount;
    @Expose
    @SerializedName("isLastAnsweredCorrect")
    private boolean isLastAnsweredCorrect;
    /**
     * Both counts are ints that start at 0. A player who answered 10 questions and got 8 right
     * carries 8 here and 10 in totalAnswered.
     */
    @Expose
    @SerializedName("totalCorrectAnsweres")
    private int totalCorrectAnsweres;
    @Expose
    @SerializedName("totalAnswered")
    private int totalAnswered;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    /**
     * Sent under "profileImage", unlike the "profile_image" key that User and OldUser read.
     */
    @Expose
    @SerializedName("profileImage")
    private String profileImage;
    /**
     * As a long it holds whole milliseconds only, so an average such as 1234.6 ms has to become a
     * long, such as 1234 or 1235, before setAverageTime accepts it.
     */
    @Expose
    @SerializedName("averageTime")
    private long averageTime;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public boolean isInMoneyGame() {
        return inMoneyGame;
    }

    public void setInMoneyGame(boolean inMoneyGame) {
        this.inMoneyGame = inMoneyGame;
    }

    public long getInitialCoinCount() {
        return initialCoinCount;
    }

    public void setInitialCoinCount(long initialCoinCount) {
        this.initialCoinCount = initialCoinCount;
    }

    public long getTotalCoinUsed() {
        return totalCoinUsed;
    }

    public void setTotalCoinUsed(long totalCoinUsed) {
        this.totalCoinUsed = totalCoinUsed;
    }

    public long getTotalCoinEarned() {
        return totalCoinEarned;
    }

    public void setTotalCoinEarned(long totalCoinEarned) {
        this.totalCoinEarned = totalCoinEarned;
    }

    public long getFinalCoinCount() {
        return finalCoinCount;
    }

    public void setFinalCoinCount(long finalCoinCount) {
        this.finalCoinCount = finalCoinCount;
    }

    public boolean isLastAnsweredCorrect() {
        return isLastAnsweredCorrect;
    }

    public void setIsLastAnsweredCorrect(boolean isLastAnsweredCorrect) {
        this.isLastAnsweredCorrect = isLastAnsweredCorrect;
    }

    public int getTotalCorrectAnsweres() {
        return totalCorrectAnsweres;
    }

    public void setTotalCorrectAnsweres(int totalCorrectAnsweres) {
        this.totalCorrectAnsweres = totalCorrectAnsweres;
    }

    public int getTotalAnswered() {
        return totalAnswered;
    }

    public void setTotalAnswered(int totalAnswered) {
        this.totalAnswered = totalAnswered;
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

    public long getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(long averageTime) {
        this.averageTime = averageTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
