package com.belmevik.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmevik.library.Belmevik;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's general key-value store: one private SharedPreferences file, separate from the
 * one behind SharedPrefController. Objects and lists are kept as Gson JSON. Missing keys read as
 * 0, false, "" or an empty list unless the caller gives its own default; a missing or unreadable
 * object reads as null.
 */
public class AppPreferenceManager {

    private static final String PREF_FILE_NAME = "com.belmevik.library.AppPreferences";
    private static final Object lock = new Object();
    private static AppPreferenceManager manager;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private AppPreferenceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The shared instance, created on first use from the given context's application context.
     */
    public static AppPreferenceManager get(Context context) {
        synchronized (lock) {
            if (manager == null) {
                manager = new AppPreferenceManager(context);
            }
            return manager;
        }
    }

    /**
     * The shared instance, built from the application given to Belmevik.initialize.
     */
    public static AppPreferenceManager getManager() {
        synchronized (lock) {
            if (manager == null) {
                manager = new AppPreferenceManager(Belmevik.getInstance().application);
            }
            return manager;
        }
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Stores the object as JSON; a null object removes the key.
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            removeFromSharedPreferences(key);
            return;
        }
        putString(key, gson.toJson(object));
    }

    /**
     * The object stored under key as an instance of classOfT, or null if none or unreadable.
     */
    public Object getObject(String key, Class<?> classOfT) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putListInt(String key, List<Integer> list) {
        putString(key, gson.toJson(list));
    }

    /**
     * A fresh modifiable list; empty when nothing is stored.
     */
    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> list = readList(key, new TypeToken<ArrayList<Integer>>() {
        });
        return list != null ? list : new ArrayList<Integer>();
    }

    public void putListString(String key, List<String> list) {
        putString(key, gson.toJson(list));
    }

    /**
     * A fresh modifiable list; empty when nothing is stored.
     */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> list = readList(key, new TypeToken<ArrayList<String>>() {
        });
        return list != null ? list : new ArrayList<String>();
    }

    public void removeFromSharedPreferences(String key) {
        preferences.edit().remove(key).apply();
    }

    private <T> ArrayList<T> readList(String key, TypeToken<ArrayList<T>> type) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
