/*
 * Holds one quiz's schedule, prize, entry and bonus amounts, four video URL and length pairs,
 * status flags and join-related fields, and can be flattened into an Android Parcel and rebuilt
 * from one. writeToParcel and the Parcel constructor are a pair: they must write and read the same
 * fields in the same order. Start and end times are not part of the parcel, so a rebuilt copy has
 * null dates. The four video-length getters turn an empty length into "0" and store it back into
 * the field. fromTimestamp turns a nullable epoch value into a Date.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Quiz implements Parcelable {

    /**
     * Public key string; keeping it as a shared constant means whatever writes and reads the
     * stored value agree on one spelling.
     */
    public static final String QUIZ_LIST_LAST_REFRESHED_KEY = "quiz_list_last_refreshed_key";
    /**
     * Computed as 1000 * 60 * 10 = 600,000, which read as milliseconds is ten minutes; the product
     * is formed in int arithmetic, fits far below Integer.MAX_VALUE, and then widens to long.
     */
    public static final long QUIZ_MIN_REFRESH_TIME = 1000 * 60 * 10;
    private static final String COLUMN_USER_JOINED_GAME = "joined_this_game";

    private static final String COLUMN_BRUTAL = "COLUMN_BRUTAL";
    private static final String COLUMN_NO_BRAIN = "COLUMN_NO_BRAIN";
    private static final String COLUMN_NO_BRAIN_SEQ = "COLUMN_NO_BRAIN_SEQ";
    private static final String COLUMN_BRUTAL_SEQ = "COLUMN_BRUTAL_SEQ";
    /**
     * Table and column names are compile-time constants, so Java inlines their values into code
     * that uses them; changing a value here needs a rebuild of those users.
     */
    public static final String TABLE_NAME = "quiz";
    public static final String COLUMN_QUIZ_NAME = "name";
    public static final String COLUMN_QUIZ_START_TIME = "start_time";
    public static final String COLUMN_QUIZ_END_TIME = "end_time";
    public static final String COLUMN_QUIZ_PRIZE_MONEY = "prize_money";
    public static final String COLUMN_QUIZ_THEME = "theme";
    public static final String COLUMN_QUIZ_TYPE = "quiz_type";
    public static final String COLUMN_QUIZ_IMAGE_URL = "image_url";
    public static final String COLUMN_QUIZ_QUESTION_COUNT = "q_count";
    public static final String COLUMN_QUIZ_NO_OF_BONUS = "no_of_bonus";
    public static final String COLUMN_QUIZ_BONUS_AMOUNT = "bonus_amount";
    public static final String COLUMN_ENTRY_AMOUNT = "entry_amount";
    public static final String COLUMN_QUIZ_IS_COIN_ONLY = "coin_only";
    public static final String COLUMN_QUIZ_IS_ACTIVE = "is_active";
    public static final String COLUMN_QUIZ_IS_DELETED = "is_deleted";
    public static final String COLUMN_QUIZ_ALARM = "quiz_alarm";
    public static final String COLUMN_QUIZ_FORCE_ALARM = "force_alarm";

    public static final String COLUMN_IS_USER_JOINED = "is_user_joined";
    public static final String COLUMN_USER_JOINED_TIME = "joined_time";
    public static final String COLUMN_JOINED_ON = "is_user_joined_late";
    public static final String COLUMN_INTRO_CARD_ID = "q_in_cr_id";
    public static final String COLUMN_RULE_ID = "q_rule_id";

    /**
     * Each of the four video slots has a URL column and a length column, matching the four
     * videoUrl/videoLength field pairs below.
     */
    public static final String COLUMN_VIDEO_ONE_URL = "one_url";
    public static final String COLUMN_VIDEO_ONE_LENGTH = "one_length";
    public static final String COLUMN_VIDEO_TWO_URL = "two_url";
    public static final String COLUMN_VIDEO_TWO_LENGTH = "two_length";
    public static final String COLUMN_VIDEO_THREE_URL = "three_url";
    public static final String COLUMN_VIDEO_THREE_LENGTH = "three_length";
    public static final String COLUMN_VIDEO_FOUR_URL = "four_url";
    public static final String COLUMN_VIDEO_FOUR_LENGTH = "four_length";
    public static final String COLUMN_ID = "id";
    /**
     * id is a primitive long, so an unset quiz reads 0 rather than null.
     */
    private long id;
    private String name;
    /**
     * startTime and endTime are the only Date fields; toString prints them, but writeToParcel does
     * not write them, so they do not survive a Parcel round trip.
     */
    private Date startTime;
    private Date endTime;
    private long prizeMoney;
    private String imageUrl;
    private int noOfQuestions;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrlOne;
    /**
     * Same mapping for the JSON key videoLength; the value stays a string, and getVideoLengthOne
     * replaces an empty one with "0".
     */
    @Expose
    @SerializedName("videoLength")
    private String videoLengthOne;
    /**
     * Slots two to four carry no annotations, so Gson, where it handles them, uses the Java field
     * names as keys.
     */
    private String videoUrlTwo;
    private String videoLengthTwo;
    private String videoUrlThree;
    private String videoLengthThree;
    private String videoUrlFour;
    private String videoLengthFour;
    private long noOfBonus;
    private long bonusAmount;
    private long entryAmount;
    private String quizType;
    private String quizTheme;
    private boolean isCoinOnly;
    private boolean isActive;
    private boolean deleted;
    private boolean alarm;
    private boolean forceAlarm;
    private boolean isUserJoined;
    /**
     * A long that goes through the Parcel with writeLong and readLong, unlike the two Date fields.
     */
    private long userJoinedTimeMillis;
    private boolean userJoinedThisGame;
    private int joinedOn;
    private long introCardId;
    private long ruleId;
    private boolean noBraine;
    private boolean brutal;
    private int noBraineQuestionSeq;
    private int brutalQuestionSeq;

    /**
     * Leaves every field at its Java default (0, false or null), so callers fill the quiz through
     * the setters; a video length still null here makes its getter throw.
     */
    public Quiz() {

    }

    /**
     * Rebuilds a quiz by reading fields in exactly the order writeToParcel wrote them: longs with
     * readLong, strings with readString, ints with readInt, and booleans as single bytes. Adding,
     * removing or reordering a field here without the same change in writeToParcel shifts every
     * later read onto the wrong bytes.
     */
    protected Quiz(Parcel in) {
        id = in.readLong();
        name = in.readString();
        prizeMoney = in.readLong();
        quizTheme = in.readString();
        quizType = in.readString();
        imageUrl = in.readString();
        noOfQuestions = in.readInt();
        videoUrlOne = in.readString();
        videoLengthOne = in.readString();
        videoUrlTwo = in.readString();
        videoLengthTwo = in.readString();
        videoUrlThree = in.readString();
        videoLengthThree = in.readString();
        videoUrlFour = in.readString();
        videoLengthFour = in.readString();
        noOfBonus = in.readLong();
        bonusAmount = in.readLong();
        entryAmount = in.readLong();
        // A byte counts as true when it is not 0; writeToParcel writes 1 for true, and 1 != 0
        // gives true back.
        isCoinOnly = in.readByte() != 0;
        isActive = in.readByte() != 0;
        deleted = in.readByte() != 0;
        alarm = in.readByte() != 0;
        forceAlarm = in.readByte() != 0;
        isUserJoined = in.readByte() != 0;
        userJoinedTimeMillis = in.readLong();
        userJoinedThisGame = in.readByte() != 0;
        joinedOn = in.readInt();
        introCardId = in.readLong();
        ruleId = in.readLong();
        noBraine = in.readByte() != 0;
        brutal = in.readByte() != 0;
        noBraineQuestionSeq = in.readInt();
        brutalQuestionSeq = in.readInt();
    }

    /**
     * Android looks up this factory by the CREATOR name when unparcelling; createFromParcel
     * delegates to the Parcel constructor, so the read order is kept in one place.
     */
    public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
        @Override
        public Quiz createFromParcel(Parcel in) {
            return new Quiz(in);
        }

        @Override
        public Quiz[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill when it unparcels an array of quizzes.
            return new Quiz[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this quiz's
     * start time.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public long getPrizeMoney() {
        return prizeMoney;
    }

    public void setPrizeMoney(long prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public String getQuizTheme() {
        return quizTheme;
    }

    public void setQuizTheme(String quizTheme) {
        this.quizTheme = quizTheme;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public String getVideoUrlOne() {
        return videoUrlOne;
    }

    public void setVideoUrlOne(String videoUrlOne) {
        this.videoUrlOne = videoUrlOne;
    }

    /**
     * Turns an empty length into "0" before returning it and writes that back into the field, so
     * later reads, toString and writeToParcel also see "0". A null length throws
     * NullPointerException at length().
     */
    public String getVideoLengthOne() {
        if(videoLengthOne.length()==0) videoLengthOne = "0";
        return videoLengthOne;
    }

    public void setVideoLengthOne(String videoLengthOne) {
        this.videoLengthOne = videoLengthOne;
    }

    public String getVideoUrlTwo() {
        return videoUrlTwo;
    }

    public void setVideoUrlTwo(String videoUrlTwo) {
        this.videoUrlTwo = videoUrlTwo;
    }

    /**
     * Same empty-to-"0" rule as slot one, also stored back into the field.
     */
    public String getVideoLengthTwo() {
        if(videoLengthTwo.length()==0) videoLengthTwo = "0";
        return videoLengthTwo;
    }

    public void setVideoLengthTwo(String videoLengthTwo) {
        this.videoLengthTwo = videoLengthTwo;
    }

    public String getVideoUrlThree() {
        return videoUrlThree;
    }

    public void setVideoUrlThree(String videoUrlThree) {
        this.videoUrlThree = videoUrlThree;
    }

    /**
     * Same empty-to-"0" rewrite, persisted in the field.
     */
    public String getVideoLengthThree() {
        if(videoLengthThree.length()==0) videoLengthThree = "0";
        return videoLengthThree;
    }

    public void setVideoLengthThree(String videoLengthThree) {
        this.videoLengthThree = videoLengthThree;
    }

    public String getVideoUrlFour() {
        return videoUrlFour;
    }

    public void setVideoUrlFour(String videoUrlFour) {
        this.videoUrlFour = videoUrlFour;
    }

    /**
     * Same empty-to-"0" rewrite, persisted in the field.
     */
    public String getVideoLengthFour() {
        if(videoLengthFour.length()==0) videoLengthFour = "0";
        return videoLengthFour;
    }

    public void setVideoLengthFour(String videoLengthFour) {
        this.videoLengthFour = videoLengthFour;
    }

    public long getNoOfBonus() {
        return noOfBonus;
    }

    public void setNoOfBonus(long noOfBonus) {
        this.noOfBonus = noOfBonus;
    }

    public long getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(long bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public long getEntryAmount() {
        return entryAmount;
    }

    public void setEntryAmount(long entryAmount) {
        this.entryAmount = entryAmount;
    }

    public boolean isCoinOnly() {
        return isCoinOnly;
    }

    public void setCoinOnly(boolean coinOnly) {
        isCoinOnly = coinOnly;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isForceAlarm() {
        return forceAlarm;
    }

    public void setForceAlarm(boolean forceAlarm) {
        this.forceAlarm = forceAlarm;
    }

    public boolean isUserJoined() {
        return isUserJoined;
    }

    public void setUserJoined(boolean userJoined) {
        isUserJoined = userJoined;
    }

    public long getIntroCardId() {
        return introCardId;
    }

    public void setIntroCardId(long introCardId) {
        this.introCardId = introCardId;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public long getUserJoinedTimeMillis() {
        return userJoinedTimeMillis;
    }

    public void setUserJoinedTimeMillis(long userJoinedTimeMillis) {
        this.userJoinedTimeMillis = userJoinedTimeMillis;
    }

    public int getJoinedOn() {
        return joinedOn;
    }

    public void setJoinedOn(int joinedOn) {
        this.joinedOn = joinedOn;
    }

    public boolean isUserJoinedThisGame() {
        return userJoinedThisGame;
    }

    public void setUserJoinedThisGame(boolean userJoinedThisGame) {
        this.userJoinedThisGame = userJoinedThisGame;
    }

    public boolean isNoBraine() {
        return noBraine;
    }

    public void setNoBraine(boolean noBraine) {
        this.noBraine = noBraine;
    }

    public boolean isBrutal() {
        return brutal;
    }

    public void setBrutal(boolean brutal) {
        this.brutal = brutal;
    }

    public int getNoBraineQuestionSeq() {
        return noBraineQuestionSeq;
    }

    public void setNoBraineQuestionSeq(int noBraineQuestionSeq) {
        this.noBraineQuestionSeq = noBraineQuestionSeq;
    }

    public int getBrutalQuestionSeq() {
        return brutalQuestionSeq;
    }

    public void setBrutalQuestionSeq(int brutalQuestionSeq) {
        this.brutalQuestionSeq = brutalQuestionSeq;
    }

    /**
     * 0 means none of the parcelled contents are file descriptors, which holds because only longs,
     * ints, strings and bytes are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the quiz in the fixed order the Parcel constructor reads: id, name, money and text
     * fields, the four video pairs, the amounts, the flags as bytes, the join data and the two
     * sequence ints. flags is not consulted. Values go out as stored, so an empty video length is
     * written empty unless its getter has already run.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(prizeMoney);
        dest.writeString(quizTheme);
        dest.writeString(quizType);
        dest.writeString(imageUrl);
        dest.writeInt(noOfQuestions);
        dest.writeString(videoUrlOne);
        dest.writeString(videoLengthOne);
        dest.writeString(videoUrlTwo);
        dest.writeString(videoLengthTwo);
        dest.writeString(videoUrlThree);
        dest.writeString(videoLengthThree);
        dest.writeString(videoUrlFour);
        dest.writeString(videoLengthFour);
        dest.writeLong(noOfBonus);
        dest.writeLong(bonusAmount);
        dest.writeLong(entryAmount);
        // Each boolean takes one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isCoinOnly ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (alarm ? 1 : 0));
        dest.writeByte((byte) (forceAlarm ? 1 : 0));
        dest.writeByte((byte) (isUserJoined ? 1 : 0));
        dest.writeLong(userJoinedTimeMillis);
        dest.writeByte((byte) (userJoinedThisGame ? 1 : 0));
        dest.writeInt(joinedOn);
        dest.writeLong(introCardId);
        dest.writeLong(ruleId);
        dest.writeByte((byte) (noBraine ? 1 : 0));
        dest.writeByte((byte) (brutal ? 1 : 0));
        dest.writeInt(noBraineQuestionSeq);
        dest.writeInt(brutalQuestionSeq);
    }

    /**
     * Lists every field, including the two Dates, which print through Date.toString or as null.
     * Video lengths are concatenated as stored, without the getters' empty-to-"0" rule.
     */
    @Override
    public String toString() {
        return "Quiz{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", prizeMoney=" + prizeMoney +
                ", quizTheme='" + quizTheme + '\'' +
                ", quizType='" + quizType + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", noOfQuestions=" + noOfQuestions +
                ", videoUrlOne='" + videoUrlOne + '\'' +
                ", videoLengthOne='" + videoLengthOne + '\'' +
                ", videoUrlTwo='" + videoUrlTwo + '\'' +
                ", videoLengthTwo='" + videoLengthTwo + '\'' +
                ", videoUrlThree='" + videoUrlThree + '\'' +
                ", videoLengthThree='" + videoLengthThree + '\'' +
                ", videoUrlFour='" + videoUrlFour + '\'' +
                ", videoLengthFour='" + videoLengthFour + '\'' +
                ", noOfBonus=" + noOfBonus +
                ", bonusAmount=" + bonusAmount +
                ", entryAmount=" + entryAmount +
                ", isCoinOnly=" + isCoinOnly +
                ", isActive=" + isActive +
                ", deleted=" + deleted +
                ", alarm=" + alarm +
                ", forceAlarm=" + forceAlarm +
                ", isUserJoined=" + isUserJoined +
                ", userJoinedTimeMillis=" + userJoinedTimeMillis +
                ", userJoinedThisGame=" + userJoinedThisGame +
                ", joinedOn=" + joinedOn +
                ", introCardId=" + introCardId +
                ", ruleId=" + ruleId +
                ", noBraine=" + noBraine +
                ", brutal=" + brutal +
                ", noBraineQuestionSeq=" + noBraineQuestionSeq +
                ", brutalQuestionSeq=" + brutalQuestionSeq +
                '}';
    }

    /**
     * Static and independent of any instance: converts a nullable epoch-millisecond Long to a Date
     * and returns null for null, so a missing value stays missing. For example, 0L gives the epoch
     * instant itself.
     */
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);

    }

}
