/*
 * A Gson-mapped holder with no logic of its own: each field is read from the JSON key named in its
 * @SerializedName, and the getters and setters only pass values through, so a key missing from the
 * reply leaves its field null.
 */
package com.belmevik.library.chromecustomtab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "Cricket Quiz" list of StripDataResponse. An entry whose name contains
 * "Banner" describes the banner (image, link); any other describes the strip (text, image,
 * button text, link). CricketDashboardFragment copies them into preferences.
 */
public class CricketQuizResponse {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Boolean rather than boolean, so it is null when the key is absent; compare it with
     * Boolean.TRUE or check for null before unboxing it, since unboxing null throws a
     * NullPointerException.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("bannerImageUrl")
    @Expose
    private String bannerImageUrl;
    @SerializedName("bannerLink")
    @Expose
    private String bannerLink;
    /**
     * stripText, stripImageUrl, stripButtonText and stripLink are read together for a strip entry;
     * nothing here checks that a strip entry has them or that a banner entry lacks them.
     */
    @SerializedName("stripText")
    @Expose
    private String stripText;
    @SerializedName("stripImageUrl")
    @Expose
    private String stripImageUrl;
    @SerializedName("stripButtonText")
    @Expose
    private String stripButtonText;
    @SerializedName("stripLink")
    @Expose
    private String stripLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public String getStripText() {
        return stripText;
    }

    public void setStripText(String stripText) {
        this.stripText = stripText;
    }

    public String getStripImageUrl() {
        return stripImageUrl;
    }

    public void setStripImageUrl(String stripImageUrl) {
        this.stripImageUrl = stripImageUrl;
    }

    public String getStripButtonText() {
        return stripButtonText;
    }

    public void setStripButtonText(String stripButtonText) {
        this.stripButtonText = stripButtonText;
    }

    public String getStripLink() {
        return stripLink;
    }

    public void setStripLink(String stripLink) {
        this.stripLink = stripLink;
    }
}
