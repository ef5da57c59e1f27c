/*
 * Stores one strip data response as JSON under the key "stripData" in the app's default shared
 * preferences and reads it back, using the context passed to the constructor for both calls.
 */
package com.belmevik.library.chromecustomtab;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class SharePref {

    Context context;

    public SharePref(Context context){
        this.context = context;
    }

    public void saveObject(StripDataResponse myObject) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        Gson gson = new Gson();
        String json = gson.toJson(myObject);
        editor.putString("stripData", json);
        editor.apply();

    }

    public StripDataResponse getObj(){
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // When nothing has been saved yet, Gson is given the default empty text to parse; each
        // saveObject call overwrites this same key.
        String json = appSharedPrefs.getString("stripData", "");

        return gson.fromJson(json, StripDataResponse.class);


    }
}
