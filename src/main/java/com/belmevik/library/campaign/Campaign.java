/*
 * Holds one campaign record, filled partly from JSON and partly by app code, and able to travel
 * between Android components as a Parcelable. Gson fills the five annotated fields from server
 * keys, and the other fields are set through setters. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, and CREATOR is how Android rebuilds an instance
 * from a Parcel.
 */
package com.belmevik.library.campaign;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Campaign implements Parcelable {

    /**
     * Android looks up this public static CREATOR by name when it unparcels a Campaign;
     * createFromParcel hands the Parcel to the protected constructor, and newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("campaignImageUrl")
    private String iconImageUrl;
    @Expose
    @SerializedName("name")
    private String appName;
    /**
     * The fields from here down have no Gson annotation; they hold app-side state that is set
     * through setters and carried only through the Parcel.
     */
    private long installTime;
    private int campaignInitiator;
    private boolean isCompleted;
    private int coins;
    private String clickId;
    private long matchId;
    private long gameGameId;
    private long gameContestId;
    private boolean isApkCampaign;
    private long hourlyQuizId;
    private long currentAffairId;
    private long CricketQuizId;
    private long ExamPrepId;

    public long getCurrentAffairId() {
        return currentAffairId;
    }

    public void setCurrentAffairId(long currentAffairId) {
        this.currentAffairId = currentAffairId;
    }

    public long getExamPrepId() {
        return ExamPrepId;
    }

    /**
     * The field name differs from the parameter only in case, so the assignment needs no this
     * qualifier; the same holds for setCricketQuizId.
     */
    public void setExamPrepId(long examPrepId) {
        ExamPrepId = examPrepId;
    }

    public long getCricketQuizId() {
        return CricketQuizId;
    }

    public void setCricketQuizId(long cricketQuizId) {
        CricketQuizId = cricketQuizId;
    }


    /**
     * A Parcel is read positionally with no field names, so each read here must match
     * writeToParcel in both type and order. If one read is moved or dropped, every later field
     * gets shifted bytes; for example, swapping the reads at gameContestId and gameGameId would
     * silently exchange the two ids.
     */
    protected Campaign(Parcel in) {
        id = in.readLong();
        appId = in.readString();
        url = in.readString();
        iconImageUrl = in.readString();
        appName = in.readString();
        clickId = in.readString();
        installTime = in.readLong();
        campaignInitiator = in.readInt();
        // Booleans are carried as a single byte: any nonzero byte reads back as true, and
        // writeToParcel only ever writes 1 or 0.
        isCompleted = in.readByte() != 0;
        coins = in.readInt();
        matchId = in.readLong();
        gameContestId = in.readLong();
        isApkCampaign = in.readByte() != 0;
        hourlyQuizId = in.readLong();
        currentAffairId = in.readLong();
        gameGameId = in.readLong();
        CricketQuizId = in.readLong();
        ExamPrepId = in.readLong();
    }

    /**
     * Write order is id, appId, url, iconImageUrl, appName, clickId, installTime, initiator,
     * completed flag, coins, matchId, gameContestId, apk flag, hourlyQuizId, currentAffairId,
     * gameGameId, CricketQuizId, ExamPrepId.
     * String fields may be null, and Parcel.writeString keeps null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(appId);
        dest.writeString(url);
        dest.writeString(iconImageUrl);
        dest.writeString(appName);
        dest.writeString(clickId);
        dest.writeLong(installTime);
        dest.writeInt(campaignInitiator);
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeInt(coins);
        dest.writeLong(matchId);
        dest.writeLong(gameContestId);
        dest.writeByte((byte) (isApkCampaign ? 1 : 0));
        dest.writeLong(hourlyQuizId);
        dest.writeLong(currentAffairId);
        dest.writeLong(gameGameId);
        dest.writeLong(CricketQuizId);
        dest.writeLong(ExamPrepId);

    }

    public long getGameContestId() {
        return gameContestId;
    }

    public void setGameContestId(long gameContestId) {
        this.gameContestId = gameContestId;
    }

    public long getGameGameId() {
        return gameGameId;
    }

    public void setGameGameId(long gameGameId) {
        this.gameGameId = gameGameId;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    /**
     * The no-argument constructor leaves every long and int at 0, both booleans false and every
     * String null until a setter or Gson fills them.
     */
    public Campaign() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * The string shows only part of the state; coins, clickId, matchId, the game ids, the APK flag
     * and the cricket and exam-prep ids are left out, so a log line built from it does not show
     * them.
     */
    @Override
    public String toString() {
        return "Campaign{" +
                "id=" + id +
                ", appId='" + appId + '\'' +
                ", url='" + url + '\'' +
                ", iconImageUrl='" + iconImageUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", installTime=" + installTime +
                ", campaignInitiator=" + campaignInitiator +
                ", isCompleted=" + isCompleted + ", hourlyQuizId=" + hourlyQuizId + ",currentAffairId=" + currentAffairId +
                '}';
    }

    public int getCampaignInitiator() {
        return campaignInitiator;
    }

    public void setCampaignInitiator(int campaignInitiator) {
        this.campaignInitiator = campaignInitiator;
    }

    /**
     * The value 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public boolean isApkCampaign() {
        return isApkCampaign;
    }

    public void setApkCampaign(boolean apkCampaign) {
        isApkCampaign = apkCampaign;
    }

    public long getHourlyQuizId() {
        return hourlyQuizId;
    }

    public void setHourlyQuizId(long hourlyQuizId) {
        this.hourlyQuizId = hourlyQuizId;
    }


}
