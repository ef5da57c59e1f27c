/*
 * Static helpers for an Android app that start activities and services, read and write text views,
 * format numbers and dates, report device and network details, and persist user, wallet, game and
 * master data. Context-free methods reach the app through Belmevik.getInstance().application.
 * Persistent state is shared through SharedPrefController, which holds the launch counter, and
 * through AppPreferenceManager, which holds objects under the fixed keys "Sdk_user", "userWallet",
 * "gameDetails", "masterData", "googleAdId" and "timeOfServer". Quiz date text flows from
 * megaQuizDateTime to getMasterData and then to getTime. The day-based formatters all pass the
 * two-digit day through getDayOfMonthSuffix.
 */
package com.belmevik.library.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.model.GameDetailData;
import com.belmevik.library.model.NavDrawerItem;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.service.MasterDataService;
import com.belmevik.library.service.UserProfileIntentService;
import com.belmevik.library.service.UserProfileJobService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AndroidUtils {

    /**
     * Log tag, taken from the simple class name, so it reads "AndroidUtils".
     */
    private static String TAG = AndroidUtils.class.getSimpleName();
    /**
     * One minute in milliseconds: 60 * 1000 = 60000.
     */
    public static final long ONE_MINUTE = 60 * 1000;

    /**
     * Any exception from the launch, such as an unregistered activity, is swallowed, so the caller
     * gets no signal that nothing started.
     */
    public static void startActivity(Context context, Class<?> intenttClass) {

        try {

            Intent activityIntent = new Intent(context, intenttClass);
            context.startActivity(activityIntent);
        } catch (Exception ignored) {
        }
    }

    public static void startActivityNew(Context context, Class<?> intenttClass) {

        try {

            Intent activityIntent = new Intent(context, intenttClass);
            // NEW_TASK together with CLEAR_TASK drops the activities already in the task, so the
            // started activity becomes the root and Back cannot return to the old screens.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(activityIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * flagValue replaces every flag on the intent through setFlags instead of adding to it; 0
     * means no flags.
     */
    public static void startActivityFlag(Context context, Class<?> intentClass, int flagValue) {

        try {

            Intent activityIntent = new Intent(context, intentClass);
            activityIntent.setFlags(flagValue);
            context.startActivity(activityIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the stored launch count and writes it back one higher, for example 3 becomes 4. The
     * read and the write are two separate steps, so two calls running at once could both write the
     * same value.
     */
    public static void loadCountLaunchFromSharedPref() {
        int value = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getInt(AppConstant.UserCountLaunch);
        SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setInt(AppConstant.UserCountLaunch, ++value);
    }

    @SuppressLint("MissingPermission")
    public static boolean isInternetOn(Context context) {

        // A null context, a missing ConnectivityManager, no active network, or any exception all
        // lead to the final false.
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getState() != null) {
                    try {
                        // Types 0 and 1 are the mobile and Wi-Fi network types. getNetworkInfo
                        // returns null on a device without that radio, which counts as not
                        // connected for that type.
                        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // Connecting counts the same as connected, so the method can return true
                        // before traffic can actually flow.
                        return (mobileInfo != null && (mobileInfo.getState() == NetworkInfo.State.CONNECTED || mobileInfo.getState() == NetworkInfo.State.CONNECTING))
                                || (wifiInfo != null && (wifiInfo.getState() == NetworkInfo.State.CONNECTING
                                || wifiInfo.getState() == NetworkInfo.State.CONNECTED));
                    } catch (NullPointerException e) {
                        // A NullPointerException while reading the per-type states means not
                        // connected.
                        return false;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Wraps the value in a Bundle under requestKey, so the started activity reads it with
     * getString(requestKey) from its extras.
     */
    public static void startActivityBundle(Context context, Class<?> intenttClass, String requestValue, String requestKey) {

        try {
            Intent activityIntent = new Intent(context, intenttClass);
            Bundle b = new Bundle();
            b.putString(requestKey, requestValue);
            activityIntent.putExtras(b);
            context.startActivity(activityIntent);
        } catch (Exception ignored) {
        }
    }

    public static void setText(Activity activity, int viewID, String text) {

        // A null text leaves the view unchanged. An id that is not found gives a null view, which
        // fails every instanceof test, so nothing happens.
        if (text == null) return;
        View v = activity.findViewById(viewID);

        if (v instanceof EditText) ((EditText) v).setText(text);
        else if (v instanceof TextView) ((TextView) v).setText(text);
        else if (v instanceof Button) ((Button) v).setText(text);
    }

    /**
     * This is a prefix check only, and it is case-sensitive. "https..." passes because it starts
     * with "http", while "HTTP..." and "ftp..." fail.
     */
    public static boolean isStringUrl(String url) {

        if (url == null) return false;
        return url.startsWith("http") || url.startsWith("www");
    }

    /**
     * Returns null when the id is not found or the view is not a text view, so callers must check
     * for null before using the result.
     */
    public static String getText(Activity activity, int viewID) {

        View v = activity.findViewById(viewID);

        if (v instanceof EditText) return ((EditText) v).getText().toString();
        if (v instanceof TextView) return ((TextView) v).getText().toString();

        return null;
    }

    /**
     * Same lookup as getText, but searched under the given root view, such as a fragment's layout,
     * instead of an activity.
     */
    public static String getFragmentText(View fragmentView, int viewID) {

        View v = fragmentView.findViewById(viewID);

        if (v instanceof EditText) return ((EditText) v).getText().toString();
        if (v instanceof TextView) return ((TextView) v).getText().toString();

        return null;
    }

    /**
     * Null text is ignored. Views that are not text views are left untouched.
     */
    public static void setFragmentText(View fragmentView, int viewID, String text) {

        if (text == null) return;
        View v = fragmentView.findViewById(viewID);

        if (v instanceof EditText) ((EditText) v).setText(text);
        else if (v instanceof TextView) ((TextView) v).setText(text);
    }

    public static String getInstallerPackageName(Context context) {
        String meta_market_id = null;

        try {
            // Asks for the installer of this app's own package.
            // Returns null when that package has no recorded installer or the lookup throws.
            meta_market_id = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return meta_market_id;
    }

    /**
     * Build.MODEL is a static field, so the empty-string fallback applies only if reading it
     * throws.
     */
    public static String getDeviceModelName() {
        String deviceModelName;
        try {
            deviceModelName = Build.MODEL;
        } catch (Exception e) {
            deviceModelName = "";
        }
        return deviceModelName;
    }

    public static String getDeviceBrandName() {
        String deviceBrandName;
        try {
            deviceBrandName = Build.BRAND;
        } catch (Exception e) {
            deviceBrandName = "";
        }
        return deviceBrandName;
    }

    /**
     * The expression is compiled on every call. The part after @ needs one or more dot-terminated
     * labels followed by a final label of at least two letters, so a single-letter ending fails.
     * Case is ignored. A null email makes pattern.matcher throw.
     */
    public static boolean isEmailValid(String email) {

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    /**
     * Returns "" when the package info cannot be read. It can also return null if the manifest
     * sets no versionName.
     */
    public static String getAppVersion(Context context) {

        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Uses the current display density. For example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float getPxfromDP(Context context, float dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static void hideKeyboard(View view, Context context) {
        // The view's window token tells the input method which window's keyboard to close; flag 0
        // requests no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String formatDoubleData(Double data) {
        // DecimalFormat uses only the last grouping interval, which is 3 here, and up to two
        // fraction digits with HALF_EVEN rounding. 1234567.891 becomes "1,234,567.89". The pattern
        // has no required integer digit, so 0.5 becomes ".5".
        DecimalFormat formatter = new DecimalFormat("##,##,###.##");
        return formatter.format(data);
    }

    /**
     * Same pattern as formatDoubleData. A whole number never shows fraction digits, so 1234567
     * becomes "1,234,567".
     */
    public static String formatLongData(Long data) {
        DecimalFormat formatter = new DecimalFormat("##,##,###.##");
        return formatter.format(data);
    }

    public static String formatDouble(Double data) {
        // Rounds to a whole number with HALF_EVEN, so 2.5 becomes "2", 3.5 becomes "4" and 2.6
        // becomes "3".
        DecimalFormat formatter = new DecimalFormat("#");
        return formatter.format(data);
    }

    public static String formatBitcoinData(Double data) {
        // Groups by 3 and keeps up to nine fraction digits, dropping trailing zeros, so 1234.5
        // becomes "1,234.5".
        DecimalFormat formatter = new DecimalFormat("##,##,###.#########");
        return formatter.format(data);
    }

    public static String formatUserWallet(Double data) {
        // Always shows exactly two decimals, so 3.14159 becomes "3.14". It uses the default
        // locale, so the separator may be a comma on some devices.
        return String.format("%.2f", data);
    }

    /**
     * Returns null if the settings lookup throws.
     */
    public static String getAndroidId(Context context) {
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * The array is returned at once and still holds "" at that point. When the background lookup
     * finishes, onPostExecute writes the id, which may be null, into element 0 on the main thread
     * and saves it under "googleAdId". Callers needing the value must read the array or that
     * preference later.
     */
    public static String[] googleAdId(final Context context) {
        final String[] googleID = {""};
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @SuppressLint("MissingPermission")
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.AdInfo adInfo = null;
                String id = null;
                try {

                    // getAdvertisingIdInfo blocks and may not run on the main thread, which is why
                    // the lookup sits in doInBackground. Any failure leaves adInfo null, so the
                    // task returns null.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (adInfo != null) {
                    try {
                        id = adInfo.getId();
                    } catch (NullPointerException excep) {
                        excep.printStackTrace();
                    }
                }
                return id;
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                googleID[0] = advertisingId;

                if (advertisingId != null)
                    Logger.e(TAG, "advert id " + advertisingId);

                // The id is stored even when it is null, replacing any earlier saved value.
                AppPreferenceManager.getManager().putString("googleAdId", advertisingId);
            }
        };

        task.execute();
        return googleID;
    }


    public static boolean isHUAWEI() {
        // A match on either the manufacturer HUAWEI or the brand Honor counts, ignoring case.
        return (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") ||
                Build.BRAND.equalsIgnoreCase("Honor"));
    }

    public static int getToolbarHeight(Context context) {

        // Resolves the theme's actionBarSize attribute. getDimension converts it to pixels and
        // falls back to 0 when the theme does not set it.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray must be recycled, and only after the value has been read from it.
        styledAttributes.recycle();

        return toolbarHeight;
    }

    public static int getUserLaunchCount() {
        return SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getInt(AppConstant.UserCountLaunch);
    }

    /**
     * Spins the image once around its vertical axis, from 0 to 360 degrees over duration ms. A
     * positive repetition adds that many extra runs; otherwise the animation plays once. A null
     * view throws before any animator is built.
     */
    public static void rotateImage(ImageView ivImage, int repetition, long duration) throws NullPointerException {
        if (ivImage == null) {
            throw new NullPointerException();
        }
        ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(ivImage, "rotationY", 0.0f, 360f);
        if (repetition > 0) {
            imageViewObjectAnimator.setRepeatCount(repetition);
        }
        imageViewObjectAnimator.setDuration(duration);
        imageViewObjectAnimator.start();
    }

    public static void rotateView(View view, int repetition, long duration) throws NullPointerException {
        if (view == null) {
            throw new NullPointerException();
        }
        // The repeat count is fixed at 4 with RESTART mode, so the view turns five times in total,
        // each turn lasting duration ms.
        ObjectAnimator imageViewObjectAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 360f);
        imageViewObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        imageViewObjectAnimator.setRepeatCount(4);
        imageViewObjectAnimator.setDuration(duration);
        imageViewObjectAnimator.start();
    }

    /**
     * Builds the side-menu entries for one language code: "en", "ta", "kn", "hi", "te" or "bn".
     * Any other code returns an empty list, and a null code throws. In every branch, each numeric
     * id keeps the same icon, but the set of entries differs. "en" and "hi" include 180 and 190.
     * "ta", "te" and "bn" include 110 and 120, and "kn" adds 100 as well. List order is the menu
     * order.
     */
    public static ArrayList<NavDrawerItem> getNavDrawerItems(String currentLanguage, Context context) {
        ArrayList<NavDrawerItem> getNavDrawerItems = new ArrayList<>();

        if (currentLanguage.equals("en")) {
            getNavDrawerItems.add(new NavDrawerItem(90, R.drawable.ic_coin, "Get Free Coins"));
            getNavDrawerItems.add(new NavDrawerItem(30, R.drawable.sdk_contest, "Contest Win Extra"));
            getNavDrawerItems.add(new NavDrawerItem(40, R.drawable.sdk_ic_share, "Share app"));
            getNavDrawerItems.add(new NavDrawerItem(180, R.drawable.security_measures, "Security Measures"));
            getNavDrawerItems.add(new NavDrawerItem(50, R.drawable.sdk_languagemenu, "Language"));
            getNavDrawerItems.add(new NavDrawerItem(60, R.drawable.sdk_fbk, "Feedback"));
            getNavDrawerItems.add(new NavDrawerItem(190, R.drawable.legal, "Terms & Conditions"));
            getNavDrawerItems.add(new NavDrawerItem(80, R.drawable.sdk_fb, "Facebook"));
            getNavDrawerItems.add(new NavDrawerItem(130, R.drawable.sdk_instagram, "Instagram"));

        } else if (currentLanguage.equals("ta")) {
            getNavDrawerItems.add(new NavDrawerItem(90, R.drawable.ic_coin, "\u0b87\u0bb2\u0bb5\u0b9a \u0b95\u0bbe\u0baf\u0bbf\u0ba9\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bc6\u0bb1\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd"));
            getNavDrawerItems.add(new NavDrawerItem(110, R.drawable.sdk_cricket_prediction_menu, "\u0b95\u0bbf\u0bb0\u0bbf\u0b95\u0bcd\u0b95\u0bc6\u0b9f\u0bcd \u0b95\u0ba3\u0bbf\u0baa\u0bcd\u0baa\u0bc1 \u0bb5\u0bbf\u0ba4\u0bbf\u0b95\u0bb3\u0bcd"));
            getNavDrawerItems.add(new NavDrawerItem(120, R.drawable.sdk_point_system_menu, "\u0b95\u0bbf\u0bb0\u0bbf\u0b95\u0bcd\u0b95\u0bc6\u0b9f\u0bcd \u0b95\u0ba3\u0bbf\u0baa\u0bcd\u0baa\u0bc1 \u0baa\u0bc1\u0bb3\u0bcd\u0bb3\u0bbf \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"));
            getNavDrawerItems.add(new NavDrawerItem(30, R.drawable.sdk_contest, "\u0baa\u0bc7\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf - \u0b95\u0bc2\u0b9f\u0bc1\u0ba4\u0bb2\u0bcd \u0bb5\u0bc6\u0bb1\u0bcd\u0bb1\u0bbf"));
            getNavDrawerItems.add(new NavDrawerItem(40, R.drawable.sdk_ic_share, "\u0b85\u0bb4\u0bc8\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd & \u0b9a\u0bae\u0bcd\u0baa\u0bbe\u0ba4\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd"));
            getNavDrawerItems.add(new NavDrawerItem(50, R.drawable.sdk_languagemenu, "\u0bae\u0bc6\u0bbe\u0bb4\u0bbf"));
            getNavDrawerItems.add(new NavDrawerItem(60, R.drawable.sdk_fbk, "\u0baa\u0bbf\u0ba9\u0bcd\u0ba9\u0bc2\u0b9f\u0bcd\u0b9f\u0bae\u0bcd"));
            getNavDrawerItems.add(new NavDrawerItem(80, R.drawable.sdk_fb, "Facebook"));
            getNavDrawerItems.add(new NavDrawerItem(130, R.drawable.sdk_instagram, "Instagram"));

        } else if (currentLanguage.equals("kn")) {
            getNavDrawerItems.add(new NavDrawerItem(90, R.drawable.ic_coin, "\u0c89\u0c9a\u0cbf\u0ca4 \u0ca8\u0cbe\u0ca3\u0ccd\u0caf\u0c97\u0cb3\u0ca8\u0ccd\u0ca8\u0cc1 \u0caa\u0ca1\u0cc6\u0caf\u0cbf\u0cb0\u0cbf"));
            getNavDrawerItems.add(new NavDrawerItem(100, R.drawable.sdk_rulesmenu, "\u0cb2\u0cc8\u0cb5\u0ccd \u0cb0\u0cb8\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cc6 \u0ca8\u0cbf\u0caf\u0cae\u0c97\u0cb3\u0cc1"));
            getNavDrawerItems.add(new NavDrawerItem(110, R.drawable.sdk_cricket_prediction_menu, "\u0c95\u0ccd\u0cb0\u0cbf\u0c95\u0cc6\u0c9f\u0ccd \u0caa\u0ccd\u0cb0\u0cbf\u0ca1\u0cbf\u0c95\u0ccd\u0cb7\u0ca8\u0ccd \u0ca8\u0cbf\u0caf\u0cae\u0c97\u0cb3\u0cc1"));
            getNavDrawerItems.add(new NavDrawerItem(120, R.drawable.sdk_point_system_menu, "\u0c95\u0ccd\u0cb0\u0cbf\u0c95\u0cc6\u0c9f\u0ccd \u0caa\u0ccd\u0cb0\u0cbf\u0ca1\u0cbf\u0c95\u0ccd\u0cb7\u0ca8\u0ccd \u0caa\u0cbe\u0caf\u0cbf\u0c82\u0c9f\u0ccd \u0caa\u0ca6\u0ccd\u0ca7\u0ca4\u0cbf"));
            getNavDrawerItems.add(new NavDrawerItem(30, R.drawable.sdk_contest, "\u0cad\u0cbe\u0c97\u0cb5\u0cb9\u0cbf\u0cb8\u0cbf-\u0c97\u0cc6\u0cb2\u0ccd\u0cb2\u0cbf\u0cb0\u0cbf \u0cb9\u0cc6\u0c9a\u0ccd\u0c9a\u0cc1\u0cb5\u0cb0\u0cbf"));
            getNavDrawerItems.add(new NavDrawerItem(40, R.drawable.sdk_ic_share, "\u0c86\u0cae\u0c82\u0ca4\u0ccd\u0cb0\u0cbf\u0cb8\u0cbf & \u0cb8\u0c82\u0caa\u0cbe\u0ca6\u0cbf\u0cb8\u0cbf"));
            getNavDrawerItems.add(new NavDrawerItem(50, R.drawable.sdk_languagemenu, "\u0cad\u0cbe\u0cb7\u0cc6"));
            getNavDrawerItems.add(new NavDrawerItem(60, R.drawable.sdk_fbk, "\u0caa\u0ccd\u0cb0\u0ca4\u0cbf\u0c95\u0ccd\u0cb0\u0cbf\u0caf\u0cc6"));
            getNavDrawerItems.add(new NavDrawerItem(80, R.drawable.sdk_fb, "Facebook"));
            getNavDrawerItems.add(new NavDrawerItem(130, R.drawable.sdk_instagram, "Instagram"));

        } else if (currentLanguage.equals("hi")) {
            getNavDrawerItems.add(new NavDrawerItem(90, R.drawable.ic_coin, "\u092a\u093e\u090f\u0902 \u092b\u094d\u0930\u0940 \u0915\u0949\u0907\u0928"));
            getNavDrawerItems.add(new NavDrawerItem(30, R.drawable.sdk_contest, "\u0915\u093e\u0902\u091f\u0947\u0938\u094d\u091f-\u0905\u0927\u093f\u0915 \u091c\u0940\u0924\u0947\u0902"));
            getNavDrawerItems.add(new NavDrawerItem(40, R.drawable.sdk_ic_share, "\u0910\u092a \u0936\u0947\u092f\u0930 \u0915\u0930\u0947\u0902"));
            getNavDrawerItems.add(new NavDrawerItem(180, R.drawable.security_measures, "\u0938\u0941\u0930\u0915\u094d\u0937\u093e \u0909\u092a\u093e\u092f"));
            getNavDrawerItems.add(new NavDrawerItem(50, R.drawable.sdk_languagemenu, "\u092d\u093e\u0937\u093e"));
            getNavDrawerItems.add(new NavDrawerItem(60, R.drawable.sdk_fbk, "\u092b\u0940\u0921\u092c\u0948\u0915"));
            getNavDrawerItems.add(new NavDrawerItem(190, R.drawable.legal, "\u0928\u093f\u092f\u092e \u090f\u0935\u0902 \u0936\u0930\u094d\u0924\u0947\u0902"));
            getNavDrawerItems.add(new NavDrawerItem(80, R.drawable.sdk_fb, "Facebook"));
            getNavDrawerItems.add(new NavDrawerItem(130, R.drawable.sdk_instagram, "Instagram"));

        } else if (currentLanguage.equals("te")) {
            getNavDrawerItems.add(new NavDrawerItem(90, R.drawable.ic_coin, "\u0c17\u0c46\u0c1f\u0c4d \u0c2b\u0c4d\u0c30\u0c40 \u0c15\u0c3e\u0c2f\u0c3f\u0c28\u0c4d\u0c38\u0c4d"));
            getNavDrawerItems.add(new NavDrawerItem(110, R.drawable.sdk_cricket_prediction_menu, "\u0c15\u0c4d\u0c30\u0c3f\u0c15\u0c46\u0c1f\u0c4d \u0c2a\u0c4d\u0c30\u0c3f\u0c21\u0c3f\u0c15\u0c4d\u0c37\u0c28\u0c4d \u0c30\u0c42\u0c32\u0c4d\u0c38\u0c4d"));
            getNavDrawerItems.add(new NavDrawerItem(120, R.drawable.sdk_point_system_menu, " \u0c15\u0c4d\u0c30\u0c3f\u0c15\u0c46\u0c1f\u0c4d \u0c2a\u0c4d\u0c30\u0c3f\u0c21\u0c3f\u0c15\u0c4d\u0c37\u0c28\u0c4d \u0c2a\u0c3e\u0c2f\u0c3f\u0c02\u0c1f\u0c4d \u0c38\u0c3f\u0c38\u0c4d\u0c1f\u0c02"));
            getNavDrawerItems.add(new NavDrawerItem(30, R.drawable.sdk_contest, "\u0c2a\u0c4b\u0c1f\u0c40-\u0c05\u0c26\u0c28\u0c02\u0c17\u0c3e \u0c17\u0c46\u0c32\u0c35\u0c02\u0c21\u0c3f"));
            getNavDrawerItems.add(new NavDrawerItem(40, R.drawable.sdk_ic_share, "\u0c06\u0c39\u0c4d\u0c35\u0c3e\u0c28\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f & \u0c38\u0c02\u0c2a\u0c3e\u0c26\u0c3f\u0c02\u0c1a\u0c41"));
            getNavDrawerItems.add(new NavDrawerItem(50, R.drawable.sdk_languagemenu, "\u0c2d\u0c3e\u0c37"));
            getNavDrawerItems.add(new NavDrawerItem(60, R.drawable.sdk_fbk, "\u0c05\u0c2d\u0c3f\u0c2a\u0c4d\u0c30\u0c3e\u0c2f\u0c02"));
            getNavDrawerItems.add(new NavDrawerItem(80, R.drawable.sdk_fb, "Facebook"));
            getNavDrawerItems.add(new NavDrawerItem(130, R.drawable.sdk_instagram, "Instagram"));

        } else if (currentLanguage.equals("bn")) {
            getNavDrawerItems.add(new NavDrawerItem(90, R.drawable.ic_coin, "\u09ac\u09bf\u09a8\u09be\u09ae\u09c2\u09b2\u09cd\u09af\u09c7 \u0995\u09af\u09bc\u09c7\u09a8 \u09aa\u09be\u09a8"));
            getNavDrawerItems.add(new NavDrawerItem(110, R.drawable.sdk_cricket_prediction_menu, "\u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f \u09aa\u09cd\u09b0\u09c7\u09a1\u09bf\u0995\u09b6\u09a8\u09c7\u09b0 \u09a8\u09bf\u09df\u09ae\u09be\u09ac\u09b2\u09c0"));
            getNavDrawerItems.add(new NavDrawerItem(120, R.drawable.sdk_point_system_menu, "\u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f \u09aa\u09cd\u09b0\u09c7\u09a1\u09bf\u0995\u09b6\u09a8 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae"));
            getNavDrawerItems.add(new NavDrawerItem(30, R.drawable.sdk_contest, "\u0995\u09a8\u099f\u09c7\u09b8\u09cd\u099f-\u0985\u09a4\u09bf\u09b0\u09bf\u0995\u09cd\u09a4 \u099c\u09bf\u09a4\u09c1\u09a8"));
            getNavDrawerItems.add(new NavDrawerItem(40, R.drawable.sdk_ic_share, "\u0986\u09ae\u09a8\u09cd\u09a4\u09cd\u09b0\u09a3 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u0989\u09aa\u09be\u09b0\u09cd\u099c\u09a8 \u0995\u09b0\u09c1\u09a8"));
            getNavDrawerItems.add(new NavDrawerItem(50, R.drawable.sdk_languagemenu, "\u09ad\u09be\u09b7\u09be"));
            getNavDrawerItems.add(new NavDrawerItem(60, R.drawable.sdk_fbk, "\u09ae\u09a4\u09be\u09ae\u09a4"));
            getNavDrawerItems.add(new NavDrawerItem(80, R.drawable.sdk_fb, "Facebook"));
            getNavDrawerItems.add(new NavDrawerItem(130, R.drawable.sdk_instagram, "Instagram"));
        }
        return getNavDrawerItems;
    }

    public static void startUserWalletService(Context applicationContext) {
    }

    /**
     * Returns null when no user has been stored under "Sdk_user".
     */
    public static String getUserId(Context context) {
        User sdk_user = (User) AppPreferenceManager.get(context).getObject("Sdk_user", User.class);
        if (sdk_user != null) {
            return sdk_user.getId();
        }

        return null;
    }

    public static User getUser(Context context) {
        return (User) AppPreferenceManager.get(context).getObject("Sdk_user", User.class);
    }

    /**
     * Overwrites the object stored under "Sdk_user", the key that getUser and getUserId read.
     */
    public static void setUser(Context context,User user) {
        AppPreferenceManager.get(context).putObject("Sdk_user", user);

    }

    /**
     * Falls back to 5 when the stored master data, its quiz part or its video time is missing, or
     * when reading it throws.
     */
    public static int getVideoTime(Context appCompatActivity) {
        try {
            MasterDataHolder masterDataHolder = (MasterDataHolder) AppPreferenceManager.get(appCompatActivity).getObject("masterData", MasterDataHolder.class);
            if (masterDataHolder != null && masterDataHolder.getQuiz() != null && masterDataHolder.getQuiz().getVideoTimeDiff() != null) {
                return masterDataHolder.getQuiz().getVideoTimeDiff();
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        } catch (Exception ne) {
            ne.printStackTrace();
        }
        return 5;
    }

    public static void showToastMessages(Context appCompatActivity, int messagesId, String message) {
        // A non-zero string resource id wins over message. A null context shows nothing.
        if (appCompatActivity != null)
            if (messagesId != 0)
                Toast.makeText(appCompatActivity, messagesId, Toast.LENGTH_LONG).show();
            else
                Toast.makeText(appCompatActivity, message, Toast.LENGTH_LONG).show();

    }

    /**
     * Reads the object cached under "masterData" through the shared manager. Returns null when it
     * is absent or when reading it throws.
     */
    public static MasterDataHolder getMasterData(Context appCompatActivity) {
        MasterDataHolder masterDataHolder = null;
        try {
            masterDataHolder = (MasterDataHolder) AppPreferenceManager.getManager().getObject("masterData", MasterDataHolder.class);
            if (masterDataHolder != null) {
                return masterDataHolder;
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        } catch (IllegalStateException is) {
            is.printStackTrace();
        } catch (Exception ne) {
            ne.printStackTrace();
        }
        return null;
    }


    public static void saveUserWallet(UserWallet userWallet, Context context) {
        if (userWallet != null) {

            // A negative coin balance is clamped to zero on the caller's object before saving, so
            // -20 is stored as 0.
            if (userWallet.getCoinBalance() < 0) {
                userWallet.setCoinBalance(0L);
            }

            AppPreferenceManager.get(context).putObject("userWallet", userWallet);

        } else {
            Logger.e(TAG, "unable to save user wallet");
        }
    }

    public static UserWallet getUserWallet(Context context) {
        return (UserWallet) AppPreferenceManager.get(context).getObject("userWallet", UserWallet.class);
    }

    /**
     * A null game detail object is only logged, and the previously stored value stays.
     */
    public static void saveGameDetails(GameDetailData gameDetailData, Context context) {
        if (gameDetailData != null) {
            AppPreferenceManager.get(context).putObject("gameDetails", gameDetailData);
        } else {
            Logger.e(TAG, "unable to save game details");
        }
    }
    public static GameDetailData getGameDetails(Context context) {
        return (GameDetailData) AppPreferenceManager.get(context).getObject("gameDetails", GameDetailData.class);
    }
    public static void startMasterData() {

        // Starts MasterDataService with the application context, so no activity has to be alive.
        Application application = Belmevik.getInstance().application;
        Intent intent = new Intent(application, MasterDataService.class);
        application.startService(intent);
    }

    public static void startUpdateUserProfile() {
        Application application = Belmevik.getInstance().application;

        // From Android 8.0, background service starts are restricted, so the work is queued
        // through the job service there and started as an intent service on older releases.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UserProfileJobService.enqueueWork(application, true);
        } else {
            UserProfileIntentService.startService(true);
        }
    }


    private void updateTime(int hours, int mins) {
        String timeSet = "";
        // Converts a 24-hour hour to 12-hour form. 0 becomes 12 AM, 12 stays 12 PM, and 15 becomes
        // 3 PM.
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";
        String minutes = "";
        // Pads single-digit minutes, so 15:07 builds "3:07 PM".
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();
        if (aTime == null || aTime.isEmpty()) ;
        return;
    }


    /**
     * Returns "" when the master data, its quiz part or the quiz date is missing. Otherwise the
     * date text comes from getTime.
     */
    public static String megaQuizDateTime(Context context, boolean isDashBoard) {
        MasterDataHolder masterDataHolder = getMasterData(context);
        if (masterDataHolder != null && masterDataHolder.getQuiz() != null) {
            Date megaQuizTime = masterDataHolder.getQuiz().getMegaQuizDate();
            return megaQuizTime == null ? "" : getTime(megaQuizTime, isDashBoard);
        }
        return "";
    }

    public static String getTime(Date megaQuizDate, boolean isDashBoard) {

        String strDate = "";

        if (megaQuizDate != null) {

            // The dashboard shows only the day and short month. Other screens append ",hh:mm:a",
            // so 14:05 on day 1 reads "01" plus the month abbreviation, then ",02:05:PM".
            String pattern = "dd MMM";
            if (!isDashBoard)
                pattern += ",hh:mm:a";

            // Locale.US keeps month abbreviations and AM/PM in English whatever the device locale
            // is.
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(pattern, Locale.US);

            strDate = simpleDateFormat.format(megaQuizDate);
            System.out.println("converted Date to String: " + strDate);
        }
        return strDate;
    }


    public static String getTimeStr(Date megaQuizDate) {

        if (megaQuizDate == null)
            return "";
        // "dd" yields a two-digit day, so the suffix is added to the padded form: day 1 gives
        // "01st" and day 22 gives "22nd".
        SimpleDateFormat replaceFormatDate = new SimpleDateFormat("dd", Locale.US);
        String day = replaceFormatDate.format(megaQuizDate);
         day = getDayOfMonthSuffix(day);

        // The leading space separates the suffixed day from the month. The output looks like
        // "01st" followed by the month abbreviation and "02:05:PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat(" MMM hh:mm:a", Locale.US);
        return day + dateFormat.format(megaQuizDate);
    }


    public static String getBrainTimeStr(Date megaQuizDate) {

        if (megaQuizDate == null)
            return "";
        SimpleDateFormat replaceFormatDate = new SimpleDateFormat("dd", Locale.US);
        String day = replaceFormatDate.format(megaQuizDate);
        day = getDayOfMonthSuffix(day);

        // Only the 12-hour time is returned, for example 14:05 gives "02:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        return dateFormat.format(megaQuizDate);
    }


    public static String getBrainTimeDateStr(Date megaQuizDate) {

        if (megaQuizDate == null)
            return "";
        SimpleDateFormat replaceFormatDate = new SimpleDateFormat("dd", Locale.US);
        String day = replaceFormatDate.format(megaQuizDate);
        day = getDayOfMonthSuffix(day);

        // The time comes before a plain day and month, for example "02:05 PM, 01" followed by the
        // month abbreviation.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a, dd MMM", Locale.US);
        return dateFormat.format(megaQuizDate);
    }


    public static String getDayStr(Date megaQuizDate) {
        if (megaQuizDate == null)
            return "";
        SimpleDateFormat replaceFormatDate = new SimpleDateFormat("dd", Locale.US);
        String day = replaceFormatDate.format(megaQuizDate);

        day = getDayOfMonthSuffix(day);

        // Produces a suffixed day plus the month abbreviation, such as "03rd" followed by the
        // month.
        SimpleDateFormat dateFormat = new SimpleDateFormat(" MMM", Locale.US);
        return day + dateFormat.format(megaQuizDate);
    }

    public static String getTime(Date megaQuizDate) {

        if (megaQuizDate == null)
            return "";
        // 12-hour time with a colon before the marker, so 14:05 gives "02:05:PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:a", Locale.US);
        return dateFormat.format(megaQuizDate);
    }

    /**
     * day must be numeric, or parseInt throws NumberFormatException. 11, 12 and 13 take "th".
     * Other days go by their last digit: 1 gives "st", 2 gives "nd", 3 gives "rd" and everything
     * else gives "th". So "21" becomes "21st" and "12" becomes "12th".
     */
    static String getDayOfMonthSuffix(final String day) {
        int n = Integer.parseInt(day);
        if (n >= 11 && n <= 13) {
            return day + "th";
        }
        switch (n % 10) {
            case 1:
                return day + "st";
            case 2:
                return day + "nd";
            case 3:
                return day + "rd";
            default:
                return day + "th";
        }
    }

    public static long getMobileTimeInMillis() {

        // The stored "timeOfServer" value defaults to 0 when absent.
        long differenceS = AppPreferenceManager.getManager().getLong("timeOfServer", 0);
        long timeOfMobile = 0;
        if (differenceS > 0)
            timeOfMobile = System.currentTimeMillis();
        else
            timeOfMobile = System.currentTimeMillis();

        // Subtracts the stored offset from the device clock. An offset of 5000 gives a time 5
        // seconds earlier, and with no stored offset the device time is returned as is.
        return timeOfMobile - differenceS;
    }


    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // A BitmapDrawable already has a bitmap, so that bitmap is returned directly and nothing
        // is drawn.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a color drawable that reports -1, are
        // clamped to 1, so they render into a 1x1 bitmap instead of making createBitmap fail.
        width = width > 0 ? width : 1;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 1;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole canvas before draw, or the drawable paints into whatever
        // bounds it last had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Extracts each entry of the archive at path + zipname into path. Both joins are plain string
     * concatenation, so path is expected to end with a separator. Returns false on the first
     * IOException.
     */
    private boolean unpackZip(String path, String zipname) {
        InputStream is;
        ZipInputStream zis;
        try {
            String filename;
            is = new FileInputStream(path + zipname);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File fmd = new File(path + filename);
                    fmd.mkdirs();
                    continue;
                }

                // A file entry is written directly. Its parent folder must already exist, for
                // example from an earlier directory entry; otherwise the open throws and the
                // method returns false.
                FileOutputStream fout = new FileOutputStream(path + filename);

                // Copies the entry in 1024-byte chunks; read returns -1 at the end of the current
                // entry, not the end of the archive.
                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();
            }

            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Matches four names, ignoring case, to font files under assets/fonts. Any other name returns
     * null.
     */
    public static Typeface setTypeFace(Context context, String typeface) {

        Typeface typefaceObj = null;
        if (typeface.equalsIgnoreCase("roboto.light"))
            typefaceObj = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.light.ttf");
        else if (typeface.equalsIgnoreCase("roboto.bold"))
            typefaceObj = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.bold.ttf");
        else if (typeface.equalsIgnoreCase("roboto.medium"))
            typefaceObj = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.medium.ttf");
        else if (typeface.equalsIgnoreCase("roboto.regular"))
            typefaceObj = Typeface.createFromAsset(context.getAssets(), "fonts/roboto.regular.ttf");
        return typefaceObj;

    }


    public static boolean checkServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for one fixed service class name among running services. On newer Android
        // releases, getRunningServices lists only this app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.belmevik.library.brainGames.gameHelper.GameDownloader".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    // Code to check service already running
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) { // this will get list of running service.
            // Compares fully qualified class names, so the class must be the exact service class
            // that was started.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;

    }

    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Converts pixels to dp by dividing by density and then rounds, so 1080 px at density
        // 2.625 gives 411.43, which becomes 411.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return Math.round(dpWidth);
    }


    public static int getScreenHeightInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Same conversion as the width, using the display's pixel height.
        float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
        return Math.round(dpHeight);
    }


    public static void initPokkt(Activity activity) {
    }

    public static Drawable getDrawable(String filter, Context context) {
        // Drawable resource names are lowercase, so the name is lowercased before the lookup;
        // "Math" is looked up as "math".
        filter = filter.toLowerCase();
        int resourceId = context.getResources().getIdentifier(filter, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable of that name exists in this package, and the
        // default image is used instead.
        if (resourceId == 0) {
            // set placeholder image
            return context.getResources().getDrawable(R.drawable.exam_prep_default);
        } else {
            return context.getResources().getDrawable(resourceId);
        }

    }
}
