/*
 * Holds one match as loaded from JSON through Gson and passed between Android components as a
 * Parcelable. Gson fills the @Expose fields by their serialized names. The score, result, toss,
 * tour and batting-team strings and the join and pending flags are set through setters or direct
 * field access instead. writeToParcel and the Parcel constructor must keep the same field order,
 * since a parcel carries no field names. Helpers built on the data map the matchType string to a
 * sport, pick the pre-match question set, test whether the match has finished, build a score key
 * from team names and start date, and order matches by id.
 */
package com.belmevik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Match implements Parcelable, Comparable<Match> {

    /**
     * Gson uses a no-argument constructor when one exists, so field initialisers still run and
     * questionSets starts as an empty list unless the JSON supplies one.
     */
    public Match() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * value onto the wrong field. startDate, alarmTime and item_type_load_more are not read, so a
     * copy rebuilt here holds null, null and false for them.
     */
    protected Match(Parcel in) {
        id = in.readLong();
        name = in.readString();
        // Each team is read with its own class's loader so the parcel can instantiate the concrete
        // TeamA and TeamB types.
        teamA = in.readParcelable(TeamA.class.getClassLoader());
        teamB = in.readParcelable(TeamB.class.getClassLoader());
        addedOn = in.readString();
        // Booleans are stored as single bytes, and any nonzero byte reads back as true.
        isActive = in.readByte() != 0;
        matchType = in.readString();
        day = in.readLong();
        resultStatus = in.readLong();
        rewardVideo = in.readByte() != 0;
        session = in.readLong();
        innings = in.readLong();
        host = in.readString();
        venue = in.readString();
        priceMoney = in.readLong();
        description = in.readString();
        preMatchExist = in.readByte() != 0;
        matchCompeleted = in.readByte() != 0;
        prizeMatrixExist = in.readByte() != 0;
        // Rebuilds the list element by element through QuestionSet.CREATOR, pairing with
        // writeTypedList on the writing side.
        questionSets = in.createTypedArrayList(QuestionSet.CREATOR);
        updatedOn = in.readString();
        userCount = in.readLong();
        entryAmount = in.readLong();
        isAlarm = in.readByte() != 0;
        teamAScore = in.readString();
        teamBScore = in.readString();
        result = in.readString();
        tossResult = in.readString();
        tourName = in.readString();
        currentBattingTeam = in.readString();
        coins = in.readLong();
        isJoined = in.readByte() != 0;
        isPending = in.readByte() != 0;
        singleTeam = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild Match objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    @Expose
    @SerializedName("coins")

    private long coins;
    @Expose
    @SerializedName("alarmTime")
    private Date alarmTime;

    @Expose
    @SerializedName("isAlarm")
    private boolean isAlarm;

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("teamA")
    private TeamA teamA;

    @Expose
    @SerializedName("teamB")
    private TeamB teamB;

    @Expose
    @SerializedName("startDate")
    private Date startDate;

    @Expose
    @SerializedName("addedOn")
    private String addedOn;

    @Expose
    @SerializedName("isActive")
    private boolean isActive;

    @Expose
    @SerializedName("matchType")
    private String matchType;

    @Expose
    @SerializedName("day")
    private long day;

    @Expose
    @SerializedName("resultStatus")
    private long resultStatus;

    @Expose
    @SerializedName("rewardVideo")
    private boolean rewardVideo;

    @Expose
    @SerializedName("session")
    private long session;

    @Expose
    @SerializedName("innings")
    private long innings;

    @Expose
    @SerializedName("host")
    private String host;

    @Expose
    @SerializedName("venue")
    private String venue;

    @Expose
    @SerializedName("priceMoney")
    private long priceMoney;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("preMatchExist")
    private boolean preMatchExist;

    @Expose
    @SerializedName("matchCompleted")
    private boolean matchCompeleted;

    @Expose
    @SerializedName("prizeMatrixExist")
    private boolean prizeMatrixExist;

    /**
     * Starts empty so that getPreMatchQuestionSet can loop without a null check when the JSON has
     * no questionSets key. A call to setQuestionSets(null) replaces it with null.
     */
    @Expose
    @SerializedName("questionSets")
    private List<QuestionSet> questionSets = new ArrayList<>();

    @Expose
    @SerializedName("updatedOn")
    private String updatedOn;

    @Expose
    @SerializedName("user_count")
    private long userCount;

    @Expose
    @SerializedName("entryAmount")
    private long entryAmount;

    String teamAScore;
    String teamBScore;
    String result;
    String tossResult;
    String tourName;
    String currentBattingTeam;

    public boolean isJoined;

    public boolean isPending;
    @Expose
    @SerializedName("singleTeam")
    private boolean singleTeam;
    private boolean item_type_load_more;

    public boolean isItem_type_load_more() {
        return item_type_load_more;
    }

    public void setItem_type_load_more(boolean item_type_load_more) {
        this.item_type_load_more = item_type_load_more;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getCoins() {
        return coins;
    }

    public void setCoins(Long coins) {
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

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

    public TeamA getTeamA() {
        return teamA;
    }

    public void setTeamA(TeamA teamA) {
        this.teamA = teamA;
    }

    public TeamB getTeamB() {
        return teamB;
    }

    public void setTeamB(TeamB teamB) {
        this.teamB = teamB;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getSession() {
        return session;
    }

    public void setSession(long session) {
        this.session = session;
    }

    public long getInnings() {
        return innings;
    }

    public void setInnings(long innings) {
        this.innings = innings;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public long getPriceMoney() {
        return priceMoney;
    }

    public void setPriceMoney(long priceMoney) {
        this.priceMoney = priceMoney;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getPreMatchExist() {
        return preMatchExist;
    }

    public void setPreMatchExist(boolean preMatchExist) {
        this.preMatchExist = preMatchExist;
    }

    public boolean getMatchCompeleted() {
        return matchCompeleted;
    }

    public void setMatchCompeleted(boolean matchCompeleted) {
        this.matchCompeleted = matchCompeleted;
    }

    public boolean getPrizeMatrixExist() {
        return prizeMatrixExist;
    }

    public void setPrizeMatrixExist(boolean prizeMatrixExist) {
        this.prizeMatrixExist = prizeMatrixExist;
    }

    public List<QuestionSet> getQuestionSets() {
        return questionSets;
    }

    public void setQuestionSets(List<QuestionSet> questionSets) {
        this.questionSets = questionSets;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }

    public long getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(long resultStatus) {
        this.resultStatus = resultStatus;
    }

    public boolean isRewardVideo() {
        return rewardVideo;
    }

    public void setRewardVideo(boolean rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    public long getEntryAmount() {
        return entryAmount;
    }

    public void setEntryAmount(long entryAmount) {
        this.entryAmount = entryAmount;
    }

    public boolean isSingleTeam() {
        return singleTeam;
    }

    public void setSingleTeam(boolean singleTeam) {
        this.singleTeam = singleTeam;
    }

    public enum AppMatchType {

        CRICKET,
        FOOTBALL,
        HOCKEY,
        TENNIS,
        BASEBALL,
        KABADDI,
        F1;

        /**
         * Matching ignores case, so "football" gives FOOTBALL. Anything not listed, including
         * "cricket" or an unknown sport, falls through to CRICKET. matchTypeStr must not be null,
         * because equalsIgnoreCase is called on it.
         */
        public static AppMatchType getAppMatchTypeByName(final String matchTypeStr) {
            if (matchTypeStr.equalsIgnoreCase(AppMatchType.FOOTBALL.name())) {
                return AppMatchType.FOOTBALL;
            } else if (matchTypeStr.equalsIgnoreCase(AppMatchType.TENNIS.name())) {
                return AppMatchType.TENNIS;
            } else if (matchTypeStr.equalsIgnoreCase(AppMatchType.KABADDI.name())) {
                return AppMatchType.KABADDI;
            } else if (matchTypeStr.equalsIgnoreCase(AppMatchType.F1.name())) {
                return AppMatchType.F1;
            } else if (matchTypeStr.equalsIgnoreCase(AppMatchType.BASEBALL.name())) {
                return AppMatchType.BASEBALL;
            } else if (matchTypeStr.equalsIgnoreCase(AppMatchType.HOCKEY.name())) {
                return AppMatchType.HOCKEY;
            } else {
                return AppMatchType.CRICKET;
            }
        }
    }

    /**
     * Unlike getAppMatchTypeByName, this switch is case-sensitive: "FOOTBALL" returns FOOTBALL but
     * "football" returns CRICKET. The null check comes first because switching on a null String
     * throws NullPointerException.
     */
    public AppMatchType getAppMatchType() {

        if (matchType == null) {
            return AppMatchType.CRICKET;
        }

        switch (matchType) {

            case "FOOTBALL":
                return AppMatchType.FOOTBALL;

            case "TENNIS":
                return AppMatchType.TENNIS;

            case "F1":
                return AppMatchType.F1;

            case "BASEBALL":
                return AppMatchType.BASEBALL;

            case "KABADDI":
                return AppMatchType.KABADDI;

            case "HOCKEY":
                return AppMatchType.HOCKEY;

            // These cricket formats share the default branch and map to CRICKET, as any
            // unrecognised value does.
            case "ONEDAY":
            case "T20":
            case "TEST":
            default:
                return AppMatchType.CRICKET;
        }
    }

    /**
     * Defines the parcel layout and must mirror the Parcel constructor field for field. A new
     * field has to go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeParcelable(teamA, flags);
        dest.writeParcelable(teamB, flags);
        dest.writeString(addedOn);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(matchType);
        dest.writeLong(day);
        dest.writeLong(resultStatus);
        dest.writeByte((byte) (rewardVideo ? 1 : 0));
        dest.writeLong(session);
        dest.writeLong(innings);
        dest.writeString(host);
        dest.writeString(venue);
        dest.writeLong(priceMoney);
        dest.writeString(description);
        dest.writeByte((byte) (preMatchExist ? 1 : 0));
        dest.writeByte((byte) (matchCompeleted ? 1 : 0));
        dest.writeByte((byte) (prizeMatrixExist ? 1 : 0));
        // writeTypedList records the size and then each element, or a null marker when the list is
        // null.
        dest.writeTypedList(questionSets);
        dest.writeString(updatedOn);
        dest.writeLong(userCount);
        dest.writeLong(entryAmount);
        dest.writeByte((byte) (isAlarm ? 1 : 0));
        dest.writeString(teamAScore);
        dest.writeString(teamBScore);
        dest.writeString(result);
        dest.writeString(tossResult);
        dest.writeString(tourName);
        dest.writeString(currentBattingTeam);
        dest.writeLong(coins);
        dest.writeByte((byte) (isJoined ? 1 : 0));
        dest.writeByte((byte) (isPending ? 1 : 0));
        dest.writeByte((byte) (singleTeam ? 1 : 0));
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when matchCompeleted is set and resultStatus equals 1. A completed match with
     * resultStatus 2 gives false.
     */
    public boolean isMatchFinished() {
        try {

            return getMatchCompeleted() && getResultStatus() == 1;

        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns the first set, in list order, whose getIsPreMatch is true. It returns null when none
     * qualifies or the list is empty, so callers must handle null.
     */
    public QuestionSet getPreMatchQuestionSet() {

        for (QuestionSet questionSet : getQuestionSets()) {
            if (questionSet.getIsPreMatch()) {
                return questionSet;
            }
        }
        return null;
    }

    /**
     * Match score key built from the teams' short names and the start date.
     */
    public String getMatchScoreIdFirst() {
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared. It uses the default locale and time zone, so the day can differ between
        // devices for a start time near midnight. Day and month are zero-padded: short names AAA
        // and BBB with day 5 of month 3 give AAA_BBB_05_03_ followed by the four-digit year.
        // startDate, teamA and teamB must be non-null.
        String currentDate = new SimpleDateFormat("dd_MM_yyyy").format(getStartDate());
        return teamA.getShortName() + "_" + teamB.getShortName() + "_" + currentDate;
    }

    /**
     * Builds the same string as getMatchScoreIdFirst from the same inputs, with the same non-null
     * requirements.
     */
    public String getMatchScoreIdSecond() {
        String currentDate = new SimpleDateFormat("dd_MM_yyyy").format(getStartDate());
        return teamA.getShortName() + "_" + teamB.getShortName() + "_" +currentDate;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public void setTeamAScore(String teamAScore) {
        this.teamAScore = teamAScore;
    }

    public String getTeamBScore() {
        return teamBScore;
    }

    public void setTeamBScore(String teamBScore) {
        this.teamBScore = teamBScore;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTossResult() {
        return tossResult;
    }

    public void setTossResult(String tossResult) {
        this.tossResult = tossResult;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getCurrentBattingTeam() {
        return currentBattingTeam;
    }

    public void setCurrentBattingTeam(String currentBattingTeam) {
        this.currentBattingTeam = currentBattingTeam;
    }

    /**
     * Orders by id alone, ascending: ids 5 and 9 give -1. Comparing instead of subtracting avoids
     * overflow when narrowing a long difference to int. Two matches with equal ids compare as 0,
     * so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(Match match) {
        if (this.id > match.id) {
            return 1;
        }

        if (this.id < match.id) {
            return -1;
        }

        return 0;
    }

    @Override
    public String toString() {
        // Prints most fields for logging. coins, isAlarm, alarmTime and item_type_load_more are
        // left out.
        return "Match{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", teamA=" + teamA +
                ", teamB=" + teamB +
                ", startDate=" + startDate +
                ", addedOn='" + addedOn + '\'' +
                ", isActive=" + isActive +
                ", matchType='" + matchType + '\'' +
                ", day=" + day +
                ", resultStatus=" + resultStatus +
                ", rewardVideo=" + rewardVideo +
                ", session=" + session +
                ", innings=" + innings +
                ", host='" + host + '\'' +
                ", venue='" + venue + '\'' +
                ", priceMoney=" + priceMoney +
                ", description='" + description + '\'' +
                ", preMatchExist=" + preMatchExist +
                ", matchCompeleted=" + matchCompeleted +
                ", prizeMatrixExist=" + prizeMatrixExist +
                ", questionSets=" + questionSets +
                ", updatedOn='" + updatedOn + '\'' +
                ", userCount=" + userCount +
                ", entryAmount=" + entryAmount +
                ", teamAScore='" + teamAScore + '\'' +
                ", teamBScore='" + teamBScore + '\'' +
                ", result='" + result + '\'' +
                ", tossResult='" + tossResult + '\'' +
                ", tourName='" + tourName + '\'' +
                ", currentBattingTeam='" + currentBattingTeam + '\'' +
                ", isJoined=" + isJoined +
                ", isPending=" + isPending +
                ", singleTeam=" + singleTeam +
                '}';
    }
}
