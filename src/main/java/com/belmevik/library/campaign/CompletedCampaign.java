/*
 * Holds the user id, campaign id and mappedBy label that CampaignCompletedService sends when it
 * reports a finished campaign; the user id is read and written through the appUserId accessors.
 */
package com.belmevik.library.campaign;

public class CompletedCampaign {
    private long campaignId;
    private String userId;
    private String mappedBy;
    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public String getAppUserId() {
        return userId;
    }

    public void setAppUserId(String appUserId) {
        this.userId = appUserId;
    }

    public String getMappedBy() {
        return mappedBy;
    }

    public void setMappedBy(String mappedBy) {
        this.mappedBy = mappedBy;
    }
}
