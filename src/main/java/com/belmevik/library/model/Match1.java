/*
 * Holds one match record that Gson fills from the JSON keys given in each @SerializedName, and
 * that Android passes between components as a Parcelable. The Parcel constructor reads fields back
 * in exactly the order writeToParcel writes them, so the two must change together. The score,
 * result, toss, tour and batting-team strings and the isJoined/isPending flags have no JSON key
 * and are not parcelled, so they must be set again after unparcelling. Helper methods map
 * matchType to an AppMatchType, test whether the match is finished, find the pre-match question
 * set and build a score key from the team short names and start date.
 */
package com.belmevik.library.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sorts by id alone through compareTo, while equals is not overridden, so two matches with the
 * same id compare as 0 without being equal.
 */
public class Match1 implements Parcelable, Comparable<Match1> {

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
    @SerializedName("entryAmount")
    private long entryAmount;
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
    @SerializedName("matchCompeleted")
    private boolean matchCompeleted;
    @Expose
    @SerializedName("prizeMatrixExist")
    private boolean prizeMatrixExist;
    @Expose
    @SerializedName("rewardVideo")
    private boolean rewardVideo;
    @Expose
    @SerializedName("questionSets")
    private List<QuestionSet> questionSets = new ArrayList<QuestionSet>();
    @Expose
    @SerializedName("updatedOn")
    private String updatedOn;
    @Expose
    @SerializedName("user_count")
    private long userCount;
    /**
     * Public flags with no JSON key that are left out of the parcel; of this class's methods, only
     * toString reads them.
     */
    public boolean isJoined;
    public boolean isPending;
    /**
     * These strings are filled only through their setters and are neither mapped from JSON nor
     * written to the parcel.
     */
    String teamAScore;
    String teamBScore;
    String result;
    String tossResult;
    String tourName;
    String currentBattingTeam;

    public Match1() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; a field added to one method but
     * not the other shifts every later read onto the wrong value, and the cast then fails.
     */
    protected Match1(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        teamA = (TeamA) in.readValue(TeamA.class.getClassLoader());
        teamB = (TeamB) in.readValue(TeamB.class.getClassLoader());
        startDate = (Date) in.readValue(Date.class.getClassLoader());
        addedOn = (String) in.readValue(String.class.getClassLoader());
        isActive = (Boolean) in.readValue(boolean.class.getClassLoader());
        matchType = (String) in.readValue(String.class.getClassLoader());
        day = (Long) in.readValue(Long.class.getClassLoader());
        resultStatus = (Long) in.readValue(Long.class.getClassLoader());
        entryAmount = (Long) in.readValue(Long.class.getClassLoader());
        session = (Long) in.readValue(Long.class.getClassLoader());
        innings = (Long) in.readValue(Long.class.getClassLoader());
        host = (String) in.readValue(String.class.getClassLoader());
        venue = (String) in.readValue(String.class.getClassLoader());
        priceMoney = (Long) in.readValue(Long.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        preMatchExist = (Boolean) in.readValue(boolean.class.getClassLoader());
        matchCompeleted = (Boolean) in.readValue(boolean.class.getClassLoader());
        prizeMatrixExist = (Boolean) in.readValue(boolean.class.getClassLoader());
        rewardVideo = (Boolean) in.readValue(boolean.class.getClassLoader());
        // readList appends into the list created at the field declaration rather than replacing
        // it.
        in.readList(questionSets, QuestionSet.class.getClassLoader());
        updatedOn = (String) in.readValue(String.class.getClassLoader());
        userCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android rebuilds a match from a parcel through this static CREATOR field, which must keep
     * that name.
     */
    public static final Parcelable.Creator<Match1> CREATOR = new Parcelable.Creator<Match1>() {
        @Override
        public Match1 createFromParcel(Parcel in) {
            return new Match1(in);
        }

        @Override
        public Match1[] newArray(int size) {
            return new Match1[size];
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

    /**
     * Writes every value with writeValue, which tags it with its type, so the constructor can read
     * it back with readValue and cast it; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(teamA);
        dest.writeValue(teamB);
        dest.writeValue(startDate);
        dest.writeValue(addedOn);
        dest.writeValue(isActive);
        dest.writeValue(matchType);
        dest.writeValue(day);
        dest.writeValue(resultStatus);
        dest.writeValue(entryAmount);
        dest.writeValue(session);
        dest.writeValue(innings);
        dest.writeValue(host);
        dest.writeValue(venue);
        dest.writeValue(priceMoney);
        dest.writeValue(description);
        dest.writeValue(preMatchExist);
        dest.writeValue(matchCompeleted);
        dest.writeValue(prizeMatrixExist);
        dest.writeValue(rewardVideo);
        // Written with writeList so each QuestionSet is tagged on its own; the constructor reads
        // it back with readList at the same position.
        dest.writeList(questionSets);
        dest.writeValue(updatedOn);
        dest.writeValue(userCount);
    }

    /**
     * A null matchType falls back to CRICKET before the switch, because switching on a null String
     * throws NullPointerException.
     */
    public AppMatchType getAppMatchType() {
        if (matchType == null)
            return AppMatchType.CRICKET;

        // The default label is grouped with the cricket formats, so any value not listed, such as
        // "SNOOKER", yields CRICKET. Matching is case-sensitive: "football" gives CRICKET here but
        // FOOTBALL from getAppMatchTypeByName.
        switch (matchType) {
            default:
            case "ONEDAY":
            case "T20":
            case "TEST":
                return AppMatchType.CRICKET;
            case "FOOTBALL":
                return AppMatchType.FOOTBALL;
            case "HOCKEY":
                return AppMatchType.HOCKEY;
            case "TENNIS":
                return AppMatchType.TENNIS;
            case "BASEBALL":
                return AppMatchType.BASEBALL;
            case "KABADDI":
                return AppMatchType.KABADDI;
            case "F1":
                return AppMatchType.F1;
        }
    }

    /**
     * True only when matchCompeleted is set and resultStatus equals 1; a completed match with
     * resultStatus 0 or 2 gives false.
     */
    public boolean isMatchFinished() {
        boolean isMatchFinished;
        try {
            isMatchFinished = getMatchCompeleted() && getResultStatus() == 1;
        } catch (Exception e) {
            isMatchFinished = false;
        }
        return isMatchFinished;
    }

    /**
     * Returns the first set whose getIsPreMatch is true, or null when the list is empty or has
     * none; the list itself must not be null.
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
     * Joins team A's short name, team B's short name and the start date as dd_MM_yyyy with
     * underscores, so short names "AAA" and "BBB" give "AAA_BBB_" followed by day_month_year.
     * startDate, teamA and teamB must be non-null, and the formatter uses the device's default
     * time zone.
     */
    public String getMatchScoreIdFirst() {
        @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("dd_MM_yyyy").format(getStartDate());
        return teamA.getShortName() + "_" + teamB.getShortName() + "_" + date;
    }

    /**
     * Builds the same key as getMatchScoreIdFirst, in the same way. SimpleDateFormat is not
     * thread-safe, so each call creates its own instance.
     */
    public String getMatchScoreIdSecond() {
        @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("dd_MM_yyyy").format(getStartDate());
        return teamA.getShortName() + "_" + teamB.getShortName() + "_" + date;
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
     * Compares the ids directly instead of subtracting them, because casting a long difference to
     * int can overflow and flip the sign. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(Match1 match) {
        // ascending order by id
        if (this.id > match.id) {
            return 1;
        } else if (this.id < match.id) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Only the values that getAppMatchType and getAppMatchTypeByName return; the cricket formats
     * ONEDAY, T20 and TEST all map to CRICKET.
     */
    public enum AppMatchType {
        CRICKET, FOOTBALL, HOCKEY, TENNIS, BASEBALL, KABADDI, F1;
        /**
         * Compares names ignoring case, so "football" and "Football" both give FOOTBALL. A null
         * argument throws NullPointerException.
         */
        public static AppMatchType getAppMatchTypeByName(String matchTypeStr) {
            if (matchTypeStr.equalsIgnoreCase(FOOTBALL.name()))
                return FOOTBALL;
            else if (matchTypeStr.equalsIgnoreCase(TENNIS.name()))
                return TENNIS;
            else if (matchTypeStr.equalsIgnoreCase(KABADDI.name()))
                return KABADDI;
            else if (matchTypeStr.equalsIgnoreCase(F1.name()))
                return F1;
            else if (matchTypeStr.equalsIgnoreCase(BASEBALL.name()))
                return BASEBALL;
            else if (matchTypeStr.equalsIgnoreCase(HOCKEY.name()))
                return HOCKEY;
            // Any other string, including "CRICKET", "T20" or an empty string, ends up here.
            return CRICKET;
        }
    }

    /**
     * Also prints the fields that are not parcelled, so the output can differ between an object
     * and its unparcelled copy.
     */
    @Override
    public String toString() {
        return "Match1{" +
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
                ",entryAmount=" + entryAmount +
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
                ", teamAScore='" + teamAScore + '\'' +
                ", teamBScore='" + teamBScore + '\'' +
                ", result='" + result + '\'' +
                ", tossResult='" + tossResult + '\'' +
                ", tourName='" + tourName + '\'' +
                ", currentBattingTeam='" + currentBattingTeam + '\'' +
                ", isJoined=" + isJoined +
                ", isPending=" + isPending +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
