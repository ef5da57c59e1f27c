package com.belmevik.library.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.belmevik.library.Belmevik;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Shared pref controller.
 */
public class SharedPrefController {
    /**
     * The constant lock.
     */
    static final Object lock = new Object();
    /**
     * The constant QUIZ_STARTED_LAST_NOTIFICATION_TIME.
     */
    public static final String QUIZ_STARTED_LAST_NOTIFICATION_TIME = "QUIZ_STARTED_LAST_NOTIFICATION_TIME";
    /**
     * The constant LANGUAGE_KEY.
     */
    public static final String LANGUAGE_KEY = "com.belmevik.library.langauge.Language";
    /**
     * The constant USER_KEY.
     */
    public static final String USER_KEY = "com.belmevik.library.User";
    /**
     * The constant Game_Downloaded.
     */
    public static final String Game_Downloaded = "com.belmevik.library.Game_Downloaded";
    /**
     * The constant QUIZ_USER_PLAYING_UPDATED_ON.
     */
    public static final String QUIZ_USER_PLAYING_UPDATED_ON = "com.belmevik.library.user_playing_updatedON";
    /**
     * The constant QUIZ_USER_PLAYING.
     */
    public static final String QUIZ_USER_PLAYING = "com.belmevik.library.users_playing";
    /**
     * The constant MASTER_DATA_KEY.
     */
    public static final String MASTER_DATA_KEY = "com.belmevik.library.MasterDataHolder";
    /**
     * The constant COIN_WALLET_KEY.
     */
    public static final String COIN_WALLET_KEY = "com.belmevik.library.Coins";
    /**
     * The Pref file name.
     */
    private static final String PREF_FILE_NAME = "android.content.SharedPreferences";
    /**
     * The constant IS_ALTERNET.
     */
    public static final String IS_ALTERNET = "is_alternet";


    /**
     * Single shared instance for the process, created lazily by getSharedPreferencesController
     * under lock.
     */
    static SharedPrefController sharedPreferencesController;
    User user;
    /**
     * The Preferences.
     */
    private final SharedPreferences preferences;
    private String TAG = SharedPrefController.class.getSimpleName();

    /**
     * Every instance reads and writes the same private preferences file named by PREF_FILE_NAME.
     */
    private SharedPrefController(Context context) {
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gets shared preferences controller.
     *
     * @param context the context
     * @return the shared preferences controller
     */
    public static SharedPrefController getSharedPreferencesController(Context context) {

        try {

            // Holding lock makes concurrent first calls create one instance only. The context from
            // the first successful call is the one kept, and later contexts are ignored.
            synchronized (lock) {
                if (sharedPreferencesController == null) {
                    sharedPreferencesController = new SharedPrefController(context);
                }
                return sharedPreferencesController;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Returns whatever the field holds at this point, which is null if construction never
            // succeeded.
            return sharedPreferencesController;
        } catch (StackOverflowError soe) {
            soe.printStackTrace();
            return sharedPreferencesController;
        }


    }

    /**
     * Remove from shared preferences.
     *
     * @param mContext the m context
     * @param key      the key
     */
    public void removeFromSharedPreferences(Context mContext, String key) {
        // mContext is only checked for null and is not otherwise used.
        if (mContext != null && preferences != null) {
            // commit writes synchronously, so the removal is on disk before this returns.
            preferences.edit().remove(key).commit();
        }
    }

    /**
     * Sets string.
     *
     * @param key   the key
     * @param value the value
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Sets boolean.
     *
     * @param key   the key
     * @param value the value
     */
    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Sets int.
     *
     * @param key   the key
     * @param value the value
     */
    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Gets int.
     *
     * @param key the key
     * @return the int
     */
    public int getInt(String key) {
        // Returns 0 when the key is absent.
        return preferences.getInt(key, 0);
    }

    /**
     * Gets default int.
     *
     * @param key        the key
     * @param defVlaue   the def vlaue
     * @return the default int
     */
    public int getDefaultInt(String key, int defVlaue) {
        return preferences.getInt(key, defVlaue);
    }

    /**
     * Gets string value.
     *
     * @param key the key
     * @return the string value
     */
    public String getStringValue(String key) {
        // Returns null when the key is absent, which callers such as getDataByKey rely on.
        return preferences.getString(key, null);
    }

    /**
     * Gets boolean value.
     *
     * @param key the key
     * @return the boolean value
     */
    public Boolean getBooleanValue(String key) {
        // Returns false when the key is absent.
        return preferences.getBoolean(key, false);
    }

    /**
     * Gets long value.
     *
     * @param key the key
     * @return the long value
     */
    public long getLongValue(String key) {
        // Returns 0 when the key is absent.
        return preferences.getLong(key, 0);
    }

    /**
     * Put long.
     *
     * @param key   the key
     * @param value the value
     */
    public void putLong(String key, long value) {
        // Throws NullPointerException for a null key before anything is written.
        checkForNullKey(key);
        // apply updates memory at once and writes to disk in the background, unlike the commit
        // used by the other setters.
        preferences.edit().putLong(key, value).apply();
        try {
            // Logs only for this one key; other keys are stored silently.
            if(key.equals("quiz_list_last_refreshed_key")){
                Logger.e(TAG,"time save +"+value);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Gets long value 1.
     *
     * @param key the key
     * @return the long value 1
     */
    public long getLongValueOne(String key) {
        // Defaults to 1, not 0, when the key is absent.
        return preferences.getLong(key, 1);
    }

    /**
     * Gets a stored object.
     *
     * @param key the key
     * @param clas the class
     */
    public <T> T getDataByKey(String key, Class<T> clas) {

        Gson gson = null;
        String json = getStringValue(key);

        // A missing or empty value gives null without parsing. Parse failures below also give
        // null, so callers must handle null.
        if (json == null || json.length() == 0) {
            return null;
        } else {
            try {
                gson = new Gson();
                return gson.fromJson(json, clas);
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * Method to store a list of questions for cricket quiz.
     * @param key the key
     * @param matchQuizQuestions the questions, stored only if not empty
     */
    public void setCricketQuiz(String key, ArrayList<CricketQuizQuestions> matchQuizQuestions) {
        // An empty list leaves any previously stored value unchanged. A null list throws
        // NullPointerException.
        if (matchQuizQuestions.size() > 0) {
            String json = new Gson().toJson(matchQuizQuestions);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, json);
            editor.commit();
        }
    }

    /**
     * Clears the value stored under the key.
     *
     * @param key the key
     */
    public void removeALLImageQuiz(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // Per SharedPreferences.Editor, putting a null string is the same as removing the key.
        editor.putString(key, null);
        editor.commit();
    }

    /**
     * Gets cricket quiz question list.
     *
     * @param key the key
     * @return the cricket quiz questions list
     */
    public ArrayList<CricketQuizQuestions> getCricketQuizList(String key) {
        // Returned unchanged if reading or parsing throws.
        ArrayList<CricketQuizQuestions> questions = new ArrayList<>();
        try {
            Type token = new TypeToken<ArrayList<CricketQuizQuestions>>() {
            }.getType();
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            if (token != null) {
                questions = gson.fromJson(json, token);
            }
        } catch (NumberFormatException ntx) {
            ntx.printStackTrace();
        } catch (JsonSyntaxException jsx) {
            jsx.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return questions;
    }

    /**
     * Get the cricket quiz data.
     * @param key the key
     * @return the cricket quiz list
     */
    public ArrayList<CricketQuiz> getCricketQuizData(String key) {
        // Returned unchanged if reading or parsing throws.
        ArrayList<CricketQuiz> cricketQuizArrayList = new ArrayList<>();
        try {
            Type token = new TypeToken<ArrayList<CricketQuiz>>() {
            }.getType();
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            if (token != null) {
                cricketQuizArrayList = gson.fromJson(json, token);
            }
        } catch (NumberFormatException ntx) {
            ntx.printStackTrace();
        } catch (JsonSyntaxException jsx) {
            jsx.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cricketQuizArrayList;
    }

    /**
     * Method to save the current matches in the shared preference
     * @param key the key
     * @param resultMatches the matches
     */
    public void saveList(String key, List<Match> resultMatches) {
        String json = new Gson().toJson(resultMatches);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Method to get the current matches from the shared preference
     * @param key the key
     * @return the matches
     */
    public List<Match> getList(String key) {
        ArrayList<Match> resultMatchesArrayList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            Type token = new TypeToken<ArrayList<Match>>() {
            }.getType();
            if (token != null) {
                resultMatchesArrayList = gson.fromJson(json, token);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resultMatchesArrayList;
    }

    /**
     * Sets long value.
     *
     * @param key        the key
     * @param value the value
     */
    public void setLongValue(String key, long value) {
        // For the coin wallet key, the balance is also written into the stored UserWallet. The raw
        // long is stored below either way.
        Application mApplication = Belmevik.getInstance().application;
        // Matches the key case-insensitively. A null key throws NullPointerException here.
        if (key.equalsIgnoreCase(COIN_WALLET_KEY)) {
            UserWallet userWallet = AndroidUtils.getUserWallet(mApplication);
            // With no stored wallet, only the raw long is saved.
            if (userWallet != null) {
                userWallet.setCoinBalance(value);
                AndroidUtils.saveUserWallet(userWallet, mApplication);
                Logger.e(TAG, "user coin " + userWallet.getCoinBalance());
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Stores an object as JSON.
     *
     * @param key   the key
     * @param value the value
     */
    public void putObject(String key, Object value) {
        // The key is checked before the write, so a null key throws instead of storing anything.
        String json = new Gson().toJson(value);
        checkForNullKey(key);
        checkForNullValue(json);
        preferences.edit().putString(key, json).apply();
    }

    /**
     * Gets an object stored as JSON.
     *
     * @param key the key
     * @param cls the cls
     * @return object
     */
    public Object getObject(String key, Class<?> cls) {
        // Returns null when cls is null or the key is absent. Malformed JSON throws here, unlike
        // getDataByKey, which returns null.
        Object obj = null;
        if (cls != null) {
            Gson gson = new Gson();
            obj = gson.fromJson(getStringValue(key), cls);
        }
        return obj;
    }

    /**
     * Check for null key.
     *
     * @param key the key
     */
    public void checkForNullKey(String key) {
        // getClass() is used only to force a NullPointerException on null; it has no other effect.
        key.getClass();
    }

    /**
     * Check for null value.
     *
     * @param value the value
     */
    public void checkForNullValue(String value) {
        // Same null check as checkForNullKey, applied to the serialized value.
        value.getClass();
    }

    /**
     * Gets scroll int.
     *
     * @param keyPref the key pref
     * @return the scroll int
     */
    public int getScrollInt(String keyPref) {
        int numbert = 0;
        try {
            // Defaults to 20 when absent. 0 is returned only if the read throws, for example when
            // the key holds another type.
            numbert = preferences.getInt(keyPref, 20);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return numbert;
    }

    /**
     * Gets frequency count int.
     *
     * @param keyPref the key pref
     * @return the frequency count int
     */
    public int getFrequencyCountInt(String keyPref) {
        int count = 0;
        try {
            // Defaults to 2 when absent. 0 is returned only if the read throws.
            count = preferences.getInt(keyPref, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Gets is alternet.
     *
     * @param keyPref the key pref
     * @return the is alternet
     */
    public boolean getIsAlternet(String keyPref) {
        // Each call returns the stored flag and saves its inverse. Starting from an absent key,
        // calls return false, true, false, and so on.
        boolean alt = preferences.getBoolean(keyPref,false);
        setIsAlternet(keyPref,!alt);
        return alt;
    }

    /**
     * Sets is alternet.
     *
     * @param key the key
     * @param b   the b
     */
    private void setIsAlternet(String key, Boolean b) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    /**
     * To save the deshboard priority list.
     *
     * @param key the key
     * @param priorityList the priority list
     */
    public void saveDeshboardList(String key, List<String> priorityList) {
        String json = new Gson().toJson(priorityList);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * To get the deshboard priority list
     *
     * @param key the key
     * @return the priority list
     */
    public List<String> getDeshboardList(String key) {
        // Returned unchanged if reading or parsing throws.
        ArrayList<String> priorityList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            Type token = new TypeToken<List<String>>() {
            }.getType();
            if (token != null) {
                priorityList = gson.fromJson(json, token);
            }
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (NumberFormatException ntx) {
            ntx.printStackTrace();
        } catch (JsonSyntaxException jsx) {
            jsx.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return priorityList;
    }

    /**
     * Method to store a list of recent winner cricket quiz.
     *
     * @param key the key
     * @param resultMatches the matches, stored only if not empty
     */
    public void setRecentWinnerData(String key, List<Match> resultMatches) {
        // An empty list leaves the stored value unchanged. A null list throws
        // NullPointerException.
        if (resultMatches.size() > 0) {
            String json = new Gson().toJson(resultMatches);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, json);
            editor.commit();
        }
    }

    /**
     * Method to get recent winners
     * @param key the key
     * @return the recent winner matches
     */
    public ArrayList<Match> getRecentWinnerData(String key) {
        // Returned unchanged if reading or parsing throws.
        ArrayList<Match> recentWinners = new ArrayList<>();
        try {
            Type token = new TypeToken<ArrayList<Match>>() {
            }.getType();
            Gson gson = new Gson();
            String json = preferences.getString(key, "");
            if (token != null) {
                recentWinners = gson.fromJson(json, token);
            }
        } catch (NumberFormatException ntx) {
            ntx.printStackTrace();
        } catch (JsonSyntaxException jsx) {
            jsx.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return recentWinners;
    }
}
