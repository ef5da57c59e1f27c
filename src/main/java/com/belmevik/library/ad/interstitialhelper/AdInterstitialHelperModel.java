/*
 * Holds the settings for one interstitial request: the context, one unit id per network, a screen
 * value that is returned to the caller, and the ordered list of network names that
 * AdCallBackHelper consumes from the front.
 */
package com.belmevik.library.ad.interstitialhelper;

import android.content.Context;

import com.belmevik.library.admob.AdMobController;

import java.util.ArrayList;

public class AdInterstitialHelperModel {
    /**
     * Starts empty. The init methods only append to it, so calling two of them, or one twice,
     * repeats names and the helper would try a network again.
     */
    private ArrayList<String> adList = new ArrayList<>();

    AdMobController.ADScreen type;
    private int viewId;
    /**
     * Both controllers load with this context. AdMobInterstitialController casts it to Activity,
     * so it must be one whenever "AdMob" is in the list.
     */
    private Context context;
    private String FanAdId;
    private String AdMObAdId;
    private String MobVistaAdId;
    private boolean isBackFillRequired;


    /**
     * Stored in field type and handed back to the caller through AdCallBackListener.onAdEnd.
     */
    public AdMobController.ADScreen getScreenName() {
        return type;
    }

    public void setScreenName(AdMobController.ADScreen type) {
        this.type = type;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getFanAdId() {
        return FanAdId;
    }

    public void setFanAdId(String fanAdId) {
        FanAdId = fanAdId;
    }

    public String getAdMObAdId() {
        return AdMObAdId;
    }

    public void setAdMObAdId(String adMObAdId) {
        AdMObAdId = adMObAdId;
    }

    public boolean isBackFillRequired() {
        return isBackFillRequired;
    }

    public void setBackFillRequired(boolean backFillRequired) {
        isBackFillRequired = backFillRequired;
    }

    public String getMobVistaAdId() {
        return MobVistaAdId;
    }

    public void setMobVistaAdId(String mobVistaAdId) {
        MobVistaAdId = mobVistaAdId;
    }

    /**
     * Fan is tried first, with AdMob as the fallback.
     */
    public void initAdFirst() {
        adList.add("Fan");
        adList.add("AdMob");
    }

    public void initAdFirstADMOB() {
        adList.add("AdMob");
        adList.add("Fan");

    }

    public void initAdmobOnly() {
        adList.add("AdMob");


    }

    /**
     * Returns the live list, not a copy. This is how the helper's removals persist between
     * callbacks.
     */
    public ArrayList<String> getAdList() {
        return adList;
    }

    /**
     * Replaces the list reference, and the helper then consumes the supplied list itself.
     */
    public void setAdList(ArrayList<String> adList) {
        this.adList = adList;
    }
}
