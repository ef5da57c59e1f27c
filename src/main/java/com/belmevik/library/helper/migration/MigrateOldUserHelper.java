/*
 * Reads sign-in state, user id and language for a migration from SessionManager, Preferences and a
 * content-provider key-value table. Each session call builds a fresh SessionManager on the
 * application context, so nothing is held beyond the Context given to the constructor.
 */
package com.belmevik.library.helper.migration;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class MigrateOldUserHelper {


    public static final String USER_MOBILE = "USER_MOBILE";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_CITY = "USER_CITY";
    public static final String PANCARD_NO ="PANCARD_NO" ;
    private Context context;


    public MigrateOldUserHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns exactly what SessionManager.isLoggedIn reports.
     */
    public boolean isUserAlreadySignedUp()
    {

        SessionManager sessionManager=new SessionManager(context.getApplicationContext());

        if(sessionManager.isLoggedIn())
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    public String getUserId(Context mContext)
    {
        SessionManager sessionManager=new SessionManager(mContext.getApplicationContext());

        return sessionManager.getUserId();

    }

    /**
     * A stored value of 97 maps to "en"; any other value maps to "hi".
     */
    public String getLanguage(){
        int language = Preferences.getLanguage(context);
        if (language == 97) {
            return "en";
        }
        return "hi";
    }



    /**
     * Queries the preference provider for rows whose key equals title. No row, no value column or
     * any exception gives an empty string. The finally block closes the cursor in every case,
     * including the return from inside the loop.
     */
    public static String getDataFromDb(Context context,String title)
    {

        Cursor cur = null;
        try {

            String SELECTION = "key=?";
            Uri preferenceUri =  BelmevikContract.PreferenceTable.getPrefValue();
            cur = context.getContentResolver().query(preferenceUri, null, SELECTION, new String[]{title}, null);

            if (null != cur) {
                // returns the first row that has a value column
                while(cur.moveToNext()) {

                    if (cur.getColumnIndex("value") != -1) {

                        return cur.getString(cur.getColumnIndexOrThrow("value"));

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cur) {
                cur.close();
            }
        }

        return "";

    }

}
