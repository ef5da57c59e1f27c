package com.belmevik.library.helper.migration;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;
    private final Context _context;
    // Shared pref mode
    private final int PRIVATE_MODE = 0;
    // Shared preferences file name
    private static final String PREF_NAME = "showmaniaapp";
    private static final String IS_Xiaomi_ACTIVE = "IS_Xiaomi_ACTIVE";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String Key_IsTutorialSeen = "IsTutorialSeen";

    public static final String KEY_TOKEN = "Token";
    public static final String KEY_UID = "UserId";


    public SessionManager(Context context) {
        _context = context;

        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        editor = pref.edit();
    }

    public String getUserId() {
        return pref.getString(KEY_UID, null);
    }

    public String getAuthToken() {
        return pref.getString(KEY_TOKEN, null);
    }

    /**
     * Create login session
     */

    public void createLoginSession(String token, String uid) {
        try {

            // Storing login value as TRUE
            editor.putBoolean(IS_LOGIN, true);

            // Storing token and user id in pref
            editor.putString(KEY_TOKEN, token);
            editor.putString(KEY_UID, uid);

            // commit changes
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }


    /**
     * tutorial screen seen state
     * IsTutorialSeen
     * @param isactive
     */
    public void SetIsTutorialSeen(boolean isactive) {
        try {
            editor.putBoolean(Key_IsTutorialSeen, isactive);

            editor.commit(); // commit changes
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteLoginSession() {
        try {
            // remove key below values from shared pref
            editor.remove(IS_LOGIN);
            editor.remove(KEY_TOKEN);
            editor.remove(KEY_UID);
            editor.commit(); // commit changes

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAllData() {
        try {
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean GetIsTutorialSeen() {
        return pref.getBoolean(Key_IsTutorialSeen, false);
    }

    /**
     * Stores whether the Xiaomi flag is active
     *
     * @param isactive
     */
    public void SetXiaomiACTIVE(Boolean isactive) {

        try {
            editor.putBoolean(IS_Xiaomi_ACTIVE, isactive);


            editor.commit(); // commit changes
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean GetXiaomiACTIVE() {
        return pref.getBoolean(IS_Xiaomi_ACTIVE, false);
    }
}
