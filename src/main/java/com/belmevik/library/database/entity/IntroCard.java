/*
 * Holds a card with an id, a parent id, a name, an image string, a language and a cached flag,
 * read from JSON by Gson and passed between Android components as a Parcel. Only cardName and
 * cardImage carry Gson annotations, and toString lists all six fields.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IntroCard implements Parcelable {

    /**
     * Table and column name strings that no method in this class reads.
     */
    public static final String TABLE_NAME = "IntroCard";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PARENT_ID = "parentId";
    public static final String COLUMN_CARD_NAME = "cardName";
    public static final String COLUMN_CARD_IMAGE = "cardImage";
    public static final String COLUMN_LANGUAGE = "cardLanguage";
    public static final String COLUMN_CACHED = "isCached";

    private long id;

    private long parentId;

    @SerializedName("card_name")
    @Expose
    private String cardName;

    @SerializedName("card_image")
    @Expose
    private String cardImage;

    private String lang;

    private boolean isCached;

    public IntroCard() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The boolean travels as one byte, so
     * any nonzero byte becomes true.
     */
    protected IntroCard(Parcel in) {
        id = in.readLong();
        parentId = in.readLong();
        cardName = in.readString();
        cardImage = in.readString();
        lang = in.readString();
        isCached = in.readByte() != 0;
    }

    public static final Creator<IntroCard> CREATOR = new Creator<IntroCard>() {
        @Override
        public IntroCard createFromParcel(Parcel in) {
            return new IntroCard(in);
        }

        @Override
        public IntroCard[] newArray(int size) {
            return new IntroCard[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String card_name) {
        this.cardName = card_name;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String card_image) {
        this.cardImage = card_image;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isCached() {
        return isCached;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeString(cardName);
        dest.writeString(cardImage);
        dest.writeString(lang);
        // Writes true as byte 1 and false as byte 0, which matches the != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (isCached ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IntroCard{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", cardName='" + cardName + '\'' +
                ", cardImage='" + cardImage + '\'' +
                ", lang='" + lang + '\'' +
                ", isCached=" + isCached +
                '}';
    }
}
