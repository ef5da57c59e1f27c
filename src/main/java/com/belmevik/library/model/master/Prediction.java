/*
 * Carries the prediction-game settings that Gson reads from JSON: amounts, referral text and
 * links, banner and invite lists, wallet flags, counters and popup data, each field bound to its
 * JSON key by @SerializedName. The accessors only store and return values, so every typing rule
 * comes from the field declarations. String amounts are kept as text, and wrapper types and lists
 * are null when their key is missing. Primitives fall back to 0 unless they have an initializer,
 * and the two Object fields hold whatever Gson builds for the JSON value.
 */
package com.belmevik.library.model.master;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * this is Prediction model of sdk.
 */

public class Prediction {

    /**
     * Integer rather than int, so a missing id reads as null and not 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * minimum amount of the prediction game.
     */
    @SerializedName("minAmount")
    @Expose
    private String minAmount;

    /**
     * maximum amount of the prediction game.
     */

    @SerializedName("maxAmount")
    @Expose
    private String maxAmount;


    /**
     * referral amount of the prediction game.
     */
    @SerializedName("referralAmount")
    @Expose
    private String referralAmount;


    @SerializedName("lang")
    @Expose
    private String lang;


    /**
     * dynamic prediction banner from platform.
     */

    @SerializedName("banners")
    @Expose
    private List<Banner> banners = null;


    /**
     * Like banners above, explicitly null and left so when the key is missing, so callers must
     * check before iterating rather than expecting an empty list.
     */
    @SerializedName("invites")
    @Expose
    private List<Invite> invites = null;

    /**
     * Typed as Object, so Gson chooses the Java type from the JSON value: a string stays a String,
     * a number becomes a Double, an object becomes a map and an array becomes a list. Code reading
     * it must check the type before casting; updatedOn below is a plain String instead.
     */
    @SerializedName("createdOn")
    @Expose
    private Object createdOn;


    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("refFlag")
    @Expose
    private Boolean refFlag;

    @SerializedName("refText")
    @Expose
    private String refText;

    @SerializedName("appName")
    @Expose
    private String appName;

    /**
     * A primitive int, so a missing key leaves 0, which can't be told apart from a bonus of zero
     * sent by the server.
     */
    @SerializedName("introcoinbonus")
    @Expose
    private int introcoinbonus;

    @SerializedName("splashDynamicText")
    @Expose
    private String splashDynamicText;

    /**
     * Returns the raw Object built for popupEndDate, under the same typing rule as createdOn;
     * nothing here converts it to a date.
     */
    public Object getPopupEndDate() {
        return popupEndDate;
    }

    public void setPopupEndDate(Object popupEndDate) {
        this.popupEndDate = popupEndDate;
    }

    @SerializedName("popupEndDate")
    @Expose
    private Object popupEndDate;

    @SerializedName("yestWinners")
    @Expose
    private String yestWinners;


    @SerializedName("yestAmount")
    @Expose
    private String yestAmount;

    /**
     * The amount fields here are Strings. Gson stores a JSON string as is and also accepts a JSON
     * number, keeping its text, so 500 arrives as "500"; no parsing or range check happens in this
     * class.
     */
    @SerializedName("predictionAmount")
    @Expose
    private String predictionAmount;

    @SerializedName("refurl")
    @Expose
    private String refurl;


    /**
     * Integer, unlike the String amounts, so a missing key gives null and a caller that unboxes it
     * would throw.
     */
    @SerializedName("battleWinningAmount")
    @Expose
    private Integer battleWinningAmount;


    @SerializedName("youtubekey")
    @Expose
    private String youtubekey;

    /**
     * Null when the key is missing, otherwise the strings in the order the JSON array lists them.
     */
    @SerializedName("dynamicTab")
    @Expose
    private List<String> dynamicTab = null;

    @SerializedName("popupcoins")
    @Expose
    private int popupcoins;

    public int getWordPowerPlayCount() {
        return wordPowerPlayCount;
    }

    public void setWordPowerPlayCount(int wordPowerPlayCount) {
        this.wordPowerPlayCount = wordPowerPlayCount;
    }

    /**
     * Declared after its accessors; Gson binds by field, so placement doesn't change the mapping,
     * and a missing key leaves 0.
     */
    @SerializedName("wordPowerPlayCount")
    @Expose
    private int wordPowerPlayCount;



    @SerializedName("examPreparationCount")
    @Expose
    private int examPreparationCount;

    public int getExamPreparationCount() {
        return examPreparationCount;
    }

    public void setExamPreparationCount(int examPreparationCount) {
        this.examPreparationCount = examPreparationCount;
    }

    /**
     * Starts at 10 and keeps that value when the JSON has no x key, because Gson builds the object
     * through the implicit no-argument constructor, which runs this initializer. Any sent value,
     * even 0, replaces it, and y and z work the same way.
     */
    @SerializedName("x")
    @Expose
    private int x=10;
    @SerializedName("y")
    @Expose
    private int y=10;
    @SerializedName("z")
    @Expose
    private int z=10;

    /**
     * The three wallet flags are Boolean, so each is null when its key is absent; code testing
     * them with if must handle null to avoid an unboxing NullPointerException.
     */
    @SerializedName("coinWalletEnabled")
    @Expose
    private Boolean coinWalletEnabled;
    @SerializedName("gameWalletEnabled")
    @Expose
    private Boolean gameWalletEnabled;
    @SerializedName("reffWalletEnabled")
    @Expose
    private Boolean reffWalletEnabled;

    /**
     * The Java name keeps the JSON key's underscores, and so do its getter and setter.
     */
    @SerializedName("default_landing_tab")
    @Expose
    private String default_landing_tab;


    @SerializedName("popupImageUrl")
    @Expose
    private String popupImageUrl;

    /**
     * Reads 0 when popupcoins was missing from the JSON.
     */
    public int getPopupcoins() {
        return popupcoins;
    }

    public void setPopupcoins(int popupcoins) {
        this.popupcoins = popupcoins;
    }


    public String getSplashDynamicText() {
        return splashDynamicText;
    }

    public void setSplashDynamicText(String splashDynamicText) {
        this.splashDynamicText = splashDynamicText;
    }

    public int getIntrocoinbonus() {
        return introcoinbonus;
    }

    public void setIntrocoinbonus(int introcoinbonus) {
        this.introcoinbonus = introcoinbonus;
    }

    public String getYoutubekey() {
        return youtubekey;
    }

    public void setYoutubekey(String youtubekey) {
        this.youtubekey = youtubekey;
    }


    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    /**
     * @return The id.
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * @return the minimum amount of prediction game.
     */
    public String getMinAmount() {
        return minAmount;
    }


    /**
     * @param minAmount
     */
    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }


    /**
     * @return the Maximum amount of prediction game.
     */
    public String getMaxAmount() {
        return maxAmount;
    }


    /**
     * @param maxAmount
     */
    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }


    /**
     * @return the referral amount of prediction game.
     */
    public String getReferralAmount() {
        return referralAmount;
    }

    /**
     * @param referralAmount
     */
    public void setReferralAmount(String referralAmount) {
        this.referralAmount = referralAmount;
    }


    /**
     * @return The language for prediction game.
     */
    public String getLang() {
        return lang;
    }

    /**
     * This method use for set the  prediction language.
     *
     * @param lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }


    /**
     * this method use for dynamic prediction banner from platform.
     *
     * @return The banner list of prediction games.
     */
    public List<Banner> getBanners() {
        // Hands back the field's own list, not a copy, so a caller changing it changes this object
        // too; null when no banners were sent.
        return banners;
    }

    /**
     * this method use for dynamic prediction banner from platform.
     *
     * @param banners
     */
    public void setBanners(List<Banner> banners) {
        // Stores the given reference as is, so the caller's later changes to that list show
        // through getBanners.
        this.banners = banners;
    }

    /**
     * @return The invitation list.
     */
    public List<Invite> getInvites() {
        return invites;
    }

    /**
     * @param invites
     */
    public void setInvites(List<Invite> invites) {
        this.invites = invites;
    }

    /**
     * @return The createdOn is the date or timestamp.
     */
    public Object getCreatedOn() {
        return createdOn;
    }

    /**
     * @param createdOn
     */
    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * @return The updatedOn is the date or timestamp.
     */
    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     * @param updatedOn
     */
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * @return The link.
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @return The refFlag of prediction game.
     */
    public Boolean getRefFlag() {
        // Can be null when refFlag was not sent, and unboxing it in a condition then throws.
        return refFlag;
    }

    /**
     * @param refFlag
     */
    public void setRefFlag(Boolean refFlag) {
        this.refFlag = refFlag;
    }

    /**
     * @return The refText of prediction game.
     */
    public String getRefText() {
        return refText;
    }

    /**
     * @param refText
     */
    public void setRefText(String refText) {
        this.refText = refText;
    }

    /**
     * @return The appName of prediction game.
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getYestWinners() {
        return yestWinners;
    }

    public void setYestWinners(String yestWinners) {
        this.yestWinners = yestWinners;
    }


    public String getYestAmount() {
        return yestAmount;
    }

    public void setYestAmount(String yestAmount) {
        this.yestAmount = yestAmount;
    }


    public String getPredictionAmount() {
        return predictionAmount;
    }

    public void setPredictionAmount(String predictionAmount) {
        this.predictionAmount = predictionAmount;
    }


    public String getRefurl() {
        return refurl;
    }

    public void setRefurl(String refurl) {
        this.refurl = refurl;
    }


    /**
     * @return The the Amount of battle game.
     */
    public Integer getBattleWinningAmount() {
        return battleWinningAmount;
    }


    /**
     * @param battleWinningAmount
     */
    public void setBattleWinningAmount(Integer battleWinningAmount) {
        this.battleWinningAmount = battleWinningAmount;
    }

    public List<String> getDynamicTab() {
        // Returns the stored list itself, or null, under the same rule as getBanners.
        return dynamicTab;
    }

    public void setDynamicTab(List<String> dynamicTab) {
        this.dynamicTab = dynamicTab;
    }


    /*
     * this method is use for default landing Tab*/
    public String getDefault_landing_tab() {
        return default_landing_tab;
    }

    /*
     * this method is use for default landing Tab*/
    public void setDefault_landing_tab(String default_landing_tab) {
        this.default_landing_tab = default_landing_tab;
    }

    public Boolean getCoinWalletEnabled() {
        return coinWalletEnabled;
    }

    public void setCoinWalletEnabled(Boolean coinWalletEnabled) {
        this.coinWalletEnabled = coinWalletEnabled;
    }

    public Boolean getGameWalletEnabled() {
        return gameWalletEnabled;
    }

    public void setGameWalletEnabled(Boolean gameWalletEnabled) {
        this.gameWalletEnabled = gameWalletEnabled;
    }

    public Boolean getReffWalletEnabled() {
        return reffWalletEnabled;
    }

    public void setReffWalletEnabled(Boolean reffWalletEnabled) {
        this.reffWalletEnabled = reffWalletEnabled;
    }

    public String getPopupImageUrl() {
        return popupImageUrl;
    }

    public void setPopupImageUrl(String popupImageUrl) {
        this.popupImageUrl = popupImageUrl;
    }
}
