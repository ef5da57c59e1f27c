/*
 * Static helpers over one private SharedPreferences file named by PREFS_NAME. Each getter reopens
 * the file and reads one key with a default. Each setter reopens it, puts the value and commits
 * synchronously. The static settings and editor fields are reassigned on every call, so they only
 * keep the most recent handle and editor. Some methods go through getApplicationContext and others
 * use the passed context, but all of them name the same file.
 */
package com.belmevik.library.helper.migration;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static final String PREFS_NAME = "1wr7998fd4123";
    private static SharedPreferences settings;
    private static SharedPreferences.Editor editor;

    /**
     * Clears every key in the file, including all values the setters below write; any exception,
     * such as one from a null context, is printed and swallowed.
     */
    public static void clear(Context context) {
        try {
            settings = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.clear();
            editor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static Long getUnRegUser(Context context) {
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Returns 0 when the value has never been set.
        return settings.getLong("148af97f7d5cd",0);
    }

    public static void setUnRegUser(Context context, Long setValue) {
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();
        // setValue is unboxed for putLong, so a null Long throws NullPointerException before
        // anything is written.
        editor.putLong("148af97f7d5cd", setValue);
        editor.commit();
    }

    public static String getOTPSave(Context context) {
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved.
        return settings.getString("weqeqe", "");
    }

    public static void setOTPSave(Context context, String setValue) {
        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("weqeqe", setValue);
        editor.commit();
    }

    public static int getLanguage(Context context) {
        settings = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Returns 0 when no language has been stored; hvToShowLang below uses the same default.
        return settings.getInt("lang", 0);
    }

    public static void setLanguage(Context context, int setValue) {
        settings = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("lang", setValue);
        editor.commit();
    }

    public static int hvToShowLang(Context context) {
        settings = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return settings.getInt("hvlang", 0);
    }

    public static void setHvToShowLang(Context context, int setValue) {
        settings = context.getApplicationContext().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("hvlang", setValue);
        editor.commit();
    }

}
