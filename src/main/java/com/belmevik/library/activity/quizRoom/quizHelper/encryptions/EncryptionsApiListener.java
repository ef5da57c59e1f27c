package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import org.json.JSONArray;

/**
 * Result of the encryption key request made by EncryptionApiHelper.
 */
public interface EncryptionsApiListener {

    /**
     * The keys arrived and are stored; the array holds them as received.
     */
    void onSuccess(JSONArray userEncryptionModels);

    /**
     * The request failed: the HTTP status code, or 0 when no answer came.
     */
    void onFailure(int code);
}
