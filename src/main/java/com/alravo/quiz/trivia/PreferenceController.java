/*
 * A process-wide wrapper over the private SharedPreferences file "com.belmevik.file". It is
 * created lazily under a lock and then reused. Typed setters commit each value synchronously, and
 * getters return fixed defaults for missing keys.
 */
package com.alravo.quiz.trivia;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceController {

    static final Object lock = new Object();

    SharedPreferences preferences;

    private static PreferenceController controller;


    /**
     * The lock ensures only one instance is created. The first caller's context picks the file,
     * and contexts passed on later calls are ignored.
     */
    public static PreferenceController getSharedPreferencesController(Context context){
        synchronized (lock) {
            if(controller==null)
                controller=new PreferenceController(context);
        }
        return  controller;
    }

    private PreferenceController(Context context) {
        preferences = context.getSharedPreferences("com.belmevik.file", context.MODE_PRIVATE);
    }


    public void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread and blocks until done, so the value is
        // stored when the method returns.
        editor.commit();
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getStringValue(String key) {
        return preferences.getString(key, null);
    }

    public Boolean getBooleanValue(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public long getLongValue(String key) {
        return preferences.getLong(key, 0);
    }
    public long getLongValueOne(String key) {
        // A missing key reads as 1 here instead of the 0 that getLongValue returns for the same
        // key.
        return preferences.getLong(key, 1);
    }

    /**
     * Decodes a JSON string stored under the key into c. It returns null when the key is missing,
     * when the stored string is empty, or when Gson fails to parse it, because that exception is
     * swallowed.
     */
    public <T>T getDataByKey(String key, Class<T> c) {
        T tt = null;
        String value = getStringValue(key);
        try {
            if (value != null && value.length() != 0) {
                Gson gson = new Gson();
                tt = gson.fromJson(value, c);
            }
        } catch (Exception e) {
        }
        return tt;
    }

    public void setLongValue(String key,long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }



}
