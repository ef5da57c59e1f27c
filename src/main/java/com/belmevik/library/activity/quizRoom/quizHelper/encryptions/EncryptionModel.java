package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One named encryption key as the dynamicApikey endpoint sends it: the key's lookup name (one of
 * the KeyEncryptionHelper.AESCrypto names) and the key itself.
 */
public class EncryptionModel {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
