package com.belmevik.library.model.master;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dynamic banner from the prediction section of the master data. The screens that show it
 * load its image from bannerUrl.
 */
public class Banner {

    @SerializedName("bannerUrl")
    @Expose
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
