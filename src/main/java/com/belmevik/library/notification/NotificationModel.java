/*
 * Holds one notification's data, filled either by Gson from the JSON keys named in @SerializedName
 * or by code through the no-argument constructor and setters, and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must move the same fields
 * in the same order, since the Parcel records no names. CREATOR is how Android rebuilds the object
 * from that stream. Only some of the fields travel through a Parcel, so the rest reach the
 * receiving side as null or 0.
 */
package com.belmevik.library.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModel implements Parcelable {


    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("wallet")
    @Expose
    private String wallet;

    /**
     * The long fields from here on read 0 when their key is missing, so 0 can mean either unset or
     * a sent zero.
     */
    @SerializedName("priceMoney")
    @Expose
    private long priceMoney;

    @SerializedName("quizId")
    @Expose
    private long quizId;

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Like hourlyQuiz_id, game_id and the other snake_case names, this Java name matches its JSON
     * key exactly, underscores included.
     */
    @SerializedName("contest_id")
    @Expose
    private long contest_id;

    @SerializedName("quizWinnerMoney")
    @Expose
    private String quizWinnerMoney;

    @SerializedName("matchId")
    @Expose
    private long matchId;

    /**
     * The JSON key is all lower case (imageheading) while the Java name is camel case; the
     * annotation is what ties them together.
     */
    @SerializedName("imageheading")
    @Expose
    private String imageHeading;

    @SerializedName("hourlyQuiz_id")
    @Expose
    private long hourlyQuiz_id;

    @SerializedName("stripUrl")
    @Expose
    private String stripUrl;

    @SerializedName("cricketQuiz_id")
    @Expose
    private long cricketQuiz_id;

    @SerializedName("examPrep_id")
    @Expose
    private long examPrep_id;

    @SerializedName("game_id")
    @Expose
    private long game_id;

    @SerializedName("wordPower_id")
    @Expose
    private long wordPower_id;

    @SerializedName("rank")
    @Expose
    private long rank;

    private String gameName;

    public long getHourlyQuiz_id() {
        return hourlyQuiz_id;
    }

    public void setHourlyQuiz_id(long hourlyQuiz_id) {
        this.hourlyQuiz_id = hourlyQuiz_id;
    }

    public long getWordPower_id() {
        return wordPower_id;
    }

    public void setWordPower_id(long wordPower_id) {
        this.wordPower_id = wordPower_id;
    }

    public long getCricketQuiz_id() {
        return cricketQuiz_id;
    }

    public void setCricketQuiz_id(long cricketQuiz_id) {
        this.cricketQuiz_id = cricketQuiz_id;
    }

    public long getExamPrep_id() {
        return examPrep_id;
    }

    public void setExamPrep_id(long examPrep_id) {
        this.examPrep_id = examPrep_id;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getContest_id() {
        return contest_id;
    }

    public void setContest_id(long contest_id) {
        this.contest_id = contest_id;
    }

    public long getGame_id() {
        return game_id;
    }

    public void setGame_id(long game_id) {
        this.game_id = game_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageHeading() {
        return imageHeading;
    }

    public void setImageHeading(String imageHeading) {
        this.imageHeading = imageHeading;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getPriceMoney() {
        return priceMoney;
    }

    public void setPriceMoney(long priceMoney) {
        this.priceMoney = priceMoney;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getQuizWinnerMoney() {
        return quizWinnerMoney;
    }

    public void setQuizWinnerMoney(String quizWinnerMoney) {
        this.quizWinnerMoney = quizWinnerMoney;
    }

    public String getStripUrl() {
        return stripUrl;
    }

    public void setStripUrl(String stripUrl) {
        this.stripUrl = stripUrl;
    }

    /**
     * Used by Gson to build the object and by code that fills only a few fields, such as the quiz
     * alarm in NotificationRegisterationReciever, which sets only the category.
     */
    public NotificationModel(){

    }

    @Override
    public String toString() {
        // Prints 14 of the 21 fields, leaving out quizWinnerMoney, userId, contest_id, game_id,
        // wordPower_id, rank and gameName.
        return "NotificationModel{" +
                "language='" + language + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", category='" + category + '\'' +
                ", content='" + content + '\'' +
                ", heading='" + heading + '\'' +
                ", wallet='" + wallet + '\'' +
                ", priceMoney=" + priceMoney +
                ", quizId=" + quizId +
                ", matchId=" + matchId +
                ", imageHeading='" + imageHeading + '\'' +
                ", hourlyQuiz_id='" + hourlyQuiz_id + '\'' +
                ", cricketQuiz_id='" + cricketQuiz_id + '\'' +
                ",examPrep_id='" + examPrep_id +'\''+
                ",stripUrl='" + stripUrl + '\'' +
                '}';
    }

    /**
     * Reads exactly the 15 fields that writeToParcel wrote, in the same order and with the same
     * read method for each type; reading out of step shifts every later value. userId, contest_id,
     * game_id, wordPower_id, rank and gameName are not read and stay null or 0.
     */
    protected NotificationModel(Parcel in) {
        language = in.readString();
        imageUrl = in.readString();
        category = in.readString();
        content = in.readString();
        heading = in.readString();
        wallet = in.readString();
        priceMoney = in.readLong();
        quizId = in.readLong();
        quizWinnerMoney = in.readString();
        matchId = in.readLong();
        imageHeading = in.readString();
        hourlyQuiz_id = in.readLong();
        cricketQuiz_id = in.readLong();
        examPrep_id = in.readLong();
        stripUrl = in.readString();
    }

    /**
     * Defines the Parcel layout: strings with writeString and numbers with writeLong, in this
     * order. Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(imageUrl);
        dest.writeString(category);
        dest.writeString(content);
        dest.writeString(heading);
        dest.writeString(wallet);
        dest.writeLong(priceMoney);
        dest.writeLong(quizId);
        dest.writeString(quizWinnerMoney);
        dest.writeLong(matchId);
        dest.writeString(imageHeading);
        dest.writeLong(hourlyQuiz_id);
        dest.writeLong(cricketQuiz_id);
        dest.writeLong(examPrep_id);
        dest.writeString(stripUrl);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the Parcel code to
            // fill.
            return new NotificationModel[size];
        }
    };

}
