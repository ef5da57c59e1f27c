/*
 * Describes one click on a campaign as plain strings plus a campaign id, so that it can be put
 * into an Intent extra and posted to the server. The three nested enums hold the fixed wire
 * strings that callers copy into the type, event and action fields. The Parcel constructor and
 * writeToParcel must list the five fields in the same order.
 */
package com.belmevik.library.campaign;

import android.os.Parcel;
import android.os.Parcelable;

public class CampaignClick implements Parcelable{

    private String type;
    /**
     * Holds the campaign's numeric id, not a Campaign object.
     */
    private long campaign;
    private String appUser;
    private String event;
    private String action;


    public CampaignClick(){
    }

    /**
     * The read order type, campaign, appUser, event, action must mirror writeToParcel exactly,
     * because a Parcel carries no field names.
     */
    protected CampaignClick(Parcel in) {
        type = in.readString();
        campaign = in.readLong();
        appUser = in.readString();
        event = in.readString();
        action = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeLong(campaign);
        dest.writeString(appUser);
        dest.writeString(event);
        dest.writeString(action);
    }

    public static final Creator<CampaignClick> CREATOR = new Creator<CampaignClick>() {
        @Override
        public CampaignClick createFromParcel(Parcel in) {
            return new CampaignClick(in);
        }

        @Override
        public CampaignClick[] newArray(int size) {
            return new CampaignClick[size];
        }
    };

    /**
     * Screens are matched by their value string, not by ordinal. CampaignClickTracker maps
     * initiator 4 to ExamPrepQuiz and 5 to CircketQuizHourly, while their ordinals are 5 and 4, so
     * changing that mapping to ordinal() would swap the two.
     */
    public enum EventInitiator{

        EarnCoinScreen ("earnCoin"),
        MatchEntryInstallScreen ("matchEntry"),
        BrainGamesEntryInstallScreen ("brainGamesEntry"),
        HourlyQuizInstallQuiz ("hourlyQuizInstallQuiz"),
        CircketQuizHourly ("CircketQuizHourly"),
        ExamPrepQuiz ("ExamPrepQuiz");
        /**
         * The value field is package-private and not final, and CampaignClickTracker reads it
         * directly from the same package.
         */
        String value;

        EventInitiator(String value) {
            this.value = value;
        }
    }

    /**
     * Event and Action each have a single constant, so every click built by CampaignClickTracker
     * carries "ClickCampaign" and "InstallAction".
     */
    public enum Event{
        ClickCampaign ("ClickCampaign");
        String value;
        Event(String value) {
            this.value = value;
        }
    }

    public enum Action{
        InstallAction ("InstallAction");
        String value;
        Action(String value) {
            this.value = value;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCampaign() {
        return campaign;
    }

    public void setCampaign(long campaign) {
        this.campaign = campaign;
    }

    public String getAppUser() {
        return appUser;
    }

    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "CampaignClick{" +
                "type='" + type + '\'' +
                ", campaign=" + campaign +
                ", appUser='" + appUser + '\'' +
                ", event='" + event + '\'' +
                ", action='" + action + '\'' +
                '}';
    }

    /**
     * The value 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
