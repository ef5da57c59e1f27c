/*
 * Decides which popup dialog to show on an activity and keeps every dialog it shows in a list so
 * that some of them can be closed later. showLaunchPop reads a stored step and two daily
 * timestamps, moves the step on by one per launch, and passes it to openWelcomePopUp.
 * openWelcomePopUp closes the tracked popups and then calls showPopUp, which turns an integer
 * position into a dialog, records it and shows it. openClickDialog and onDialogDismiss use the
 * same close-then-show path, and openForceUpdateDialog acts on maintenance and update flags read
 * from Belmevik. Most paths cast the Context to Activity, so callers must pass an Activity.
 */
package com.belmevik.library.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.UpgradedActivity;
import com.belmevik.library.ad.LaunchIntersititialHelper;
import com.belmevik.library.calender.CalenderHelper;
import com.belmevik.library.dialog.DialogFeedback;
import com.belmevik.library.dialog.DialogInvite;
import com.belmevik.library.dialog.DialogInviteFriends;
import com.belmevik.library.dialog.DialogMegaGame;
import com.belmevik.library.dialog.DialogPointSystem;
import com.belmevik.library.dialog.DialogReferal;
import com.belmevik.library.dialog.DialogUpdate;
import com.belmevik.library.dialog.DialogWatchandEarnCoins;
import com.belmevik.library.dialog.DialogWelcome;
import com.belmevik.library.dialog.DialogWhatsUpShare;
import com.belmevik.library.dialog.DynamicDialog;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.rewardedvideocasha.CheckFlexibleUpdate;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.PermissonHelper;
import com.belmevik.library.utils.SharedPrefController;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DialogHelper {

    /**
     * Each dialog shown through this helper is added here, and nothing in this class removes
     * entries, so dismissPopUp walks every dialog this instance has ever shown.
     */
    private ArrayList<Dialog> dialogs = new ArrayList<Dialog>();
    DialogUpdate dialogForceUpdate;

    /**
     * Holds the CheckFlexibleUpdate most recently created by openForceUpdateDialog.
     */
    CheckFlexibleUpdate checkFlexibleUpdate;
    private String TAG = "DialogHelper";
    private boolean firstLaunch = false;
    private LaunchIntersititialHelper launchIntersititialHelper;
    MasterDataHolder masterdataHolder;
    /**
     * Pattern keeps day, month, year and a 12-hour time with an AM/PM marker, so round-tripping a
     * Date through it drops seconds and milliseconds.
     */
    SimpleDateFormat dateFormat;
    private String DATE_FORMAT = "dd/MM/yyyy hh:mmaa";

    /**
     * Runs on a launch and shows one step of the popup cycle per call until the cycle completes
     * for the day. Worked day: a stored -1 becomes 0 (nothing shown), then 1 (no showPopUp branch
     * matches), then 2 (welcome), 3 (dynamic dialog), 4 (invite), and on the next call the
     * watch-video dialog appears and launchPopTime is stamped, which stops the cycle until the
     * next calendar day.
     */
    public void showLaunchPop(Context context) {

        System.out.println("=======4========");
        masterdataHolder = AndroidUtils.getMasterData(context);
        SharedPrefController sharedPrefController = SharedPrefController
                .getSharedPreferencesController(context);

        firstLaunch = SharedPrefController.getSharedPreferencesController(context).getBooleanValue("hidebattery");
        System.out.println("=======ram firstLaunch========" + firstLaunch);
        // A value of -1 means no step has been stored yet.
        int status = sharedPrefController.getDefaultInt("lastShowPopUp", -1);
        long launchPopTime = sharedPrefController.getLongValue("launchPopTime");
        long welcomePopTime = sharedPrefController.getLongValue("welcomePOPUPtime");
        Logger.e(TAG, "status " + status);

        // launchPopTime is stamped only when the cycle reaches step 4, so after that this block is
        // skipped for the rest of the calendar day.
        if (!isToday(launchPopTime)) {
            // On the first launch of a new day the welcome stamp is stale, so the cycle is forced
            // back to -1 and the branch below turns it into step 0.
            if (!isToday(welcomePopTime)) {
                sharedPrefController.setLongValue("welcomePOPUPtime", System.currentTimeMillis());
                status = -1;
            }
            // the launch popups cycle; after step 4 the watch-video popup is shown and the cycle restarts
            if (status == 4) {
                sharedPrefController.setLongValue("launchPopTime", System.currentTimeMillis());
                openWatchVideo(context);
                // After the watch-video dialog, -1 goes to openWelcomePopUp, which closes the
                // tracked popups and shows nothing more. DialogWatchandEarnCoins is not among the
                // types dismissPopUp closes, so it stays on screen.
                status = -1;
            } else {
                if (status == -1) {
                    sharedPrefController.setLongValue("welcomePOPUPtime", System.currentTimeMillis());
                    status = 0;
                } else {
                    status++;
                }
            }

            openWelcomePopUp(context, status);
            // The step is saved after the popup is shown, so the next launch continues from the
            // following step.
            sharedPrefController.setInt("lastShowPopUp", status);
        }
    }

    private void launchIntersititial(Context context, boolean forceShow) {
        // The interstitial helper is created on first use and then reused for the life of this
        // DialogHelper.
        if (launchIntersititialHelper == null) {
            launchIntersititialHelper = new LaunchIntersititialHelper(context);
        }
        launchIntersititialHelper.showIntersititialOnQuizNotComing(forceShow);
    }

    private void openWatchVideo(Context context) {
        showPopUp(context, 6);
    }

    private void openSocialLogin(Context context) {
        showPopUp(context, -2);
    }

    /**
     * On API 26 and up, checks whether the app is exempt from battery optimizations and calls
     * showPopUp(0) only when it is not. If calendar permission has been granted, calendar events
     * are queried first. Any exception is printed and the method returns without a popup.
     */
    public void showDisableBatteryPopUp(Context context) {
        try {
            CalenderHelper calenderHelper = new CalenderHelper(context);
            PermissonHelper permissonHelper = new PermissonHelper(context);
            boolean isCalanerGiven = permissonHelper.isCalandarPermissionGiven();
            if (isCalanerGiven) {
                Cursor cursor = calenderHelper.getCalenderEvents();
                // The cursor is closed straight away; its rows are not read here.
                if (cursor != null)
                    cursor.close();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                boolean result = false;
                try {
                    // If the reflective lookup throws NoSuchMethodException, the catch below skips
                    // the whole check. If invoke fails instead, result stays false and the direct
                    // call below decides.
                    Method method = pm.getClass().getMethod("isIgnoringBatteryOptimizations", String.class);
                    try {
                        result = (Boolean) method.invoke(pm, context.getPackageName());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    if (!result) {
                        Logger.e(TAG, "result battery oops " + result);
                        // The direct API call repeats the check whenever the reflective result was
                        // false or could not be obtained.
                        boolean isIgnoringOptimizations = pm.isIgnoringBatteryOptimizations(context.getPackageName());
                        Logger.e(TAG, "isBatteryOptimizationGiven " + isIgnoringOptimizations);
                        if (!isIgnoringOptimizations)
                            showPopUp(context, 0);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always closes the tracked popups first. Position 0 marks a freshly restarted cycle and shows
     * nothing on that launch.
     */
    private void openWelcomePopUp(Context context, int itemPosition) {
        Log.d(TAG, "openWelcomePopUp: "+itemPosition);
        if (context != null && !((Activity) context).isFinishing())
            dismissPopUp(context);
        if (context != null && !((Activity) context).isFinishing()) {
            System.out.println("====status===" + itemPosition);
            System.out.println("====firstLaunch===" + firstLaunch);

            if (itemPosition != 0)
                showPopUp(context, itemPosition);
        }
    }
    /**
     * On-demand entry point. It uses the same order as the launch cycle: tracked popups of the
     * dismissable types are closed before the requested position is shown.
     */
    public void openClickDialog(Context context, int clickType) {
        if (context != null && !((Activity) context).isFinishing())
            dismissPopUp(context);
        if (context != null && !((Activity) context).isFinishing()) {
            showPopUp(context, clickType);
        }
    }

    /**
     * Position 2 shows DialogWhatsUpShare and position 3 shows DialogReferal; any other value does
     * nothing.
     */
    private void showClickPopUp(Context context, int itemPosition){
        if (itemPosition == 2) {
            DialogWhatsUpShare dialogWhatsUpShare = new DialogWhatsUpShare(context);
            dialogs.add(dialogWhatsUpShare);
            dialogWhatsUpShare.show();
        } else if(itemPosition == 3){
            DialogReferal refferalDialog = new DialogReferal(context);
            dialogs.add(refferalDialog);
            refferalDialog.show();
        }
    }


    /**
     * Only six types are closed: DialogWelcome, DialogInviteFriends, DialogWhatsUpShare,
     * DialogReferal, DialogMegaGame and DynamicDialog. DialogWatchandEarnCoins, DialogInvite,
     * DialogPointSystem and DialogFeedback stay open. Dialogs that are already hidden are skipped
     * by the isShowing check.
     */
    private void dismissPopUp(Context context) {


        if (context != null && !((Activity) context).isFinishing()) {
            for (Dialog dialog : dialogs) {
                if(dialog instanceof DialogWelcome){
                    if (dialog.isShowing())
                        dialog.dismiss();
                }else if(dialog instanceof DialogInviteFriends){
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                if(dialog instanceof DialogWhatsUpShare){
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                if(dialog instanceof DialogReferal){
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                if(dialog instanceof DialogMegaGame){
                    if (dialog.isShowing())
                        dialog.dismiss();
                }if(dialog instanceof DynamicDialog){
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            }
        }
    }

    /**
     * Maps a position to a dialog: 2 welcome, 3 dynamic, 6 watch-video, 4 invite, 22 point system,
     * 19 feedback, 12 invite friends, 13 referral, and 0 a battery-timestamp check. Any other
     * value, including 1, matches no branch and does nothing.
     */
    private void showPopUp(Context context, int itemPosition) {
        if (context != null && !((Activity) context).isFinishing()) {

             if (itemPosition == 2) {

                // This class reads welcomePopUpTime but does not write it. Example: with a stored
                // 10:00, a call at 10:30 gives 1,800,000 ms, which is not over the limit, so
                // nothing is shown; a call at 11:01 shows the dialog.
                long welcomePopUpTime = AppPreferenceManager.getManager().getLong("welcomePopUpTime", 0);
                long currentTime = System.currentTimeMillis();
                // the welcome popup is shown at most once an hour
                if (welcomePopUpTime == 0 || currentTime - welcomePopUpTime > 3600000L) {
                    Logger.e(TAG, "AppConstant.PreferenceKey.WELCOME_POP_TIME," + welcomePopUpTime);
                    try {

                        // The isFinishing check is repeated inside the try, and any exception from
                        // building or showing the dialog is printed instead of propagating.
                        if (!((Activity) context).isFinishing()) {
                            DialogWelcome dialogWelcome = new DialogWelcome(context);
                            dialogs.add(dialogWelcome);
                            dialogWelcome.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
             else if(itemPosition == 3){

                showDyanimicDialog(context);

            }
            else if (itemPosition == 6) {
                Logger.e(TAG, "AppConstant.LaunchPopUp.WATCH_VIDEO 6");
                try {

                    if (!((Activity) context).isFinishing()) {
                        DialogWatchandEarnCoins dialogWatchandEarnCoins = new DialogWatchandEarnCoins(context);
                        dialogs.add(dialogWatchandEarnCoins);
                        dialogWatchandEarnCoins.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  else if (itemPosition == 4) {
                // A BadTokenException thrown when the window can no longer take a dialog is
                // swallowed, so the invite is silently skipped.
                if (context != null &&!((Activity) context).isFinishing()) {
                    try {
                        DialogInvite dialogInvite = new DialogInvite(context);
                        dialogs.add(dialogInvite);
                        dialogInvite.show();
                    }catch (WindowManager.BadTokenException  e){
                    }
                }
            }
            else if (itemPosition == 22){
                if (!((Activity) context).isFinishing()) {
                    DialogPointSystem dialogPointSystem = new DialogPointSystem(context);
                    dialogs.add(dialogPointSystem);
                    dialogPointSystem.show();
                }
            } else if (itemPosition == 19) {
                if (!((Activity) context).isFinishing()) {
                    DialogFeedback dialogFeedback = new DialogFeedback(context);
                    dialogs.add(dialogFeedback);
                    dialogFeedback.show();
                }
            } else if (itemPosition == 12) {
                if (!((Activity) context).isFinishing()) {
                    DialogInviteFriends dialogInviteFriends = new DialogInviteFriends(context);
                    dialogs.add(dialogInviteFriends);
                    dialogInviteFriends.show();
                }
            }else if (itemPosition == 0) {
                // When b_time is 0, sameDay stays true, but the first condition below still
                // passes, so an unset timestamp is handled the same as one from another day.
                long b_time = AppPreferenceManager.getManager().getLong("batteryOptimizationTime", 0);
                boolean sameDay = true;
                if (b_time != 0) {
                    sameDay = isToday(b_time);
                }
                if (b_time == 0 || !sameDay) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ((Activity) context).isFinishing();
                        }


                }
            }  else if (itemPosition == 13) {
                if (!((Activity) context).isFinishing()) {
                    DialogReferal dialogReferal = new DialogReferal(context);
                    dialogs.add(dialogReferal);
                    dialogReferal.show();
                }
            }
        }
    }

    /**
     * Closes any tracked popups of the dismissable types; it is the same as dismissPopUp.
     */
    public void onDialogDismiss(Context context) {
        dismissPopUp(context);

    }

    // true when the given time falls on the current calendar day
    private boolean isToday(long sysTime) {
        // A zero timestamp counts as not today, so a preference that was never set always lets the
        // caller proceed. The comparison uses year and day-of-year in the device's default time
        // zone.
        if (sysTime != 0) {
            Calendar today = Calendar.getInstance();
            Calendar otherTime = Calendar.getInstance();
            otherTime.setTimeInMillis(sysTime);
            if (today.get(Calendar.YEAR) == otherTime.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == otherTime.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maintenance takes priority: it opens UpgradedActivity and finishes the dashboard. Here the
     * context must be a BelmevikDashboard, or the cast throws after the activity has already
     * started, and the outer catch absorbs it.
     */
    public void openForceUpdateDialog(Context context){
        try {
            if (context != null && !((Activity) context).isFinishing())
                dismissPopUp(context);
            if (Belmevik.getInstance().isMaintenance) {
                Intent intent = new Intent(context, UpgradedActivity.class);
                context.startActivity(intent);
                ((BelmevikDashboard) context).finish();
                return;
            }
            // The flag is cleared before the check runs. A later call in the same process
            // therefore takes the force-update branch unless something sets the flag again.
            if (Belmevik.getInstance().isUpdateAvailable) {
                Belmevik.getInstance().isUpdateAvailable = false;
                if (context != null && !((Activity) context).isFinishing()) {

                    SharedPreferences sharedPref =
                            PreferenceManager.getDefaultSharedPreferences(context);
                    // Only the day-of-year is stored, so the flexible check runs at most once per
                    // day-of-year. Example: a stored 45 also skips the check on day 45 of the
                    // following year.
                    int last_time_started = sharedPref.getInt("last_time_started", -1);
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (currentDay!=last_time_started){
                        checkFlexibleUpdate = new CheckFlexibleUpdate(context);
                        checkFlexibleUpdate.checkForUpdate(AppUpdateType.FLEXIBLE);
                        SharedPreferences.Editor editor =
                                sharedPref.edit();
                        editor.putInt("last_time_started", currentDay);
                        editor.apply();
                    }
                }
            } else {
                if (Belmevik.getInstance().isForceUpdate) {
                    if (context != null && !((Activity) context).isFinishing()) {
                        checkFlexibleUpdate = new CheckFlexibleUpdate(context);
                        // 1 is the value of AppUpdateType.IMMEDIATE in Play Core, so this requests
                        // an immediate update instead of a flexible one.
                        checkFlexibleUpdate.checkForUpdate(1);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns true when date equals either bound or lies between them. A null argument makes
     * Date.before or Date.after throw.
     */
    public static boolean isDateInBetweenIncludingEndPoints(final Date minDate,
                                                            final Date maxDate, final Date date) {
        return !(date.before(minDate) || date.after(maxDate));
    }
    /**
     * Shows DynamicDialog while the stored popupEndDate has not yet passed, compared to the
     * minute. If nothing is stored, or either date fails to parse, nothing is shown.
     */
    private void showDyanimicDialog(Context context){
        Date saveDialogEndDate = (Date) AppPreferenceManager.get(context).getObject("popupEndDate", Date.class);
        if (saveDialogEndDate != null){
            try {
                dateFormat = new SimpleDateFormat(DATE_FORMAT);
                Date endDate = null;
                try {
                    Log.d(TAG, "DatesetTimer: " + DateUtil.getFormattedDate(
                            saveDialogEndDate,
                            DATE_FORMAT
                    ));
                    // Formatting and then parsing truncates the stored end date to the minute. If
                    // parsing fails, endDate stays null and the dialog is not shown.
                    endDate = dateFormat.parse(
                            DateUtil.getFormattedDate(
                            saveDialogEndDate,
                            DATE_FORMAT
                    ));

                }   catch (ParseException e) {
                    e.printStackTrace();
                }
                Date currentDate = null;
                try {
                    // The current time is truncated the same way, so both dates have the same
                    // precision.
                    currentDate = dateFormat.parse(
                            dateFormat.format(new Date())
                    );
                    if (currentDate != null && endDate != null) {
                        // Passing currentDate as the minimum and endDate as both the maximum and
                        // the tested date reduces this to endDate >= currentDate. Example: with an
                        // end of 10:30, a call at 10:30:45 truncates to 10:30, the dates are equal
                        // and the dialog shows; at 10:31 it does not.
                        if (isDateInBetweenIncludingEndPoints(
                                currentDate,
                                endDate,
                                endDate
                        )) {
                            if (!((Activity) context).isFinishing()) {
                                DynamicDialog dynamicDialog = new DynamicDialog(context);
                                dialogs.add(dynamicDialog);
                                dynamicDialog.show();
                            }
                        } else {
                            if (currentDate.after(endDate)) {

                            }
                        }
                    }
                }   catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private void showDialogSocialLoginCoins() {}

    private void showSocialLoginWithSpecificCoins() {

    }




}
