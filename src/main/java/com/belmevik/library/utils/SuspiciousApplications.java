/*
 * Checks whether any package from a fixed list of names is present on the device, using the
 * package manager passed into each call. localBlockedApp walks that list through
 * isPackageInstalled and returns true as soon as one lookup succeeds. isAppInstalled is a stricter
 * check that also requires the app to be enabled. The class keeps no per-call state; its tag and
 * list are static.
 */
package com.belmevik.library.utils;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class SuspiciousApplications {
    public static String TAG = SuspiciousApplications.class.getSimpleName();

    /**
     * Returns true when getPackageInfo finds the package, whether or not the app is enabled. A
     * missing package is logged through Logger and any other exception has its trace printed; both
     * cases return false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {

        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requires both that the package is found and that its ApplicationInfo is enabled. An
     * installed but disabled app logs a debug line and returns false, and a missing package
     * returns false without logging.
     */
    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, 0);
            if (ai.enabled) {
                return true;
            } else {
                Log.d(TAG, "application is installed but not enable ");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return false;
    }


    private static String[] apps = {
            "app.greyshirts.firewall",
            "biz.bokhorst.xprivacy.installer",
            "com.amphoras.hidemyroot",
            "com.appdroidamy.faketextmessage",
            "com.blogspot.solarflarelabs.faketext",
            "com.faketextmessage.faketextmessage",
            "com.felixheller.sharedprefseditor",
            "com.freeapplication.faketextmessage",
            "com.g4u.useless",
            "com.gmail.heagoo.apkeditor",
            "com.gmail.heagoo.apkeditor.pro",
            "com.gmail.heagoo.appdm",
            "com.gojolo.realimeichanger",
            "com.greatcallie.bbimeigen",
            "com.keramidas.TitaniumBackup",
            "com.keramidas.TitaniumBackupPro",
            "com.liamw.root.androididchanger",
            "com.magic.imeichanger",
            "com.makeinfo.imeichanger",
            "com.neurondigital.FakeTextMessage",
            "com.phoneinfo.changer",
            "com.tinygames.fakemessages",
            "com.vivek.imeichanger",
            "com.VTechnoTM.IMEIChanger",
            "eu.donkeyguard",
            "net.excelltech.android.fakeatextfree"
    };

    /**
     * Checks entries in array order and stops at the first installed one, so the result is true if
     * any entry is present and false only when none is. Every entry checked before the stop logs
     * its outcome.
     */
    @SuppressLint("LongLogTag")
    public static boolean localBlockedApp(PackageManager packageManager)
    {
        Log.e(TAG, "localBlockedApp: ");
        boolean check = false;
        for (int i=0; i < apps.length; i++) {
            if (isPackageInstalled(apps[i], packageManager)) {
                Log.d(TAG, "application is installed " + apps[i]);
                check = true;
                break;
            } else {
                Log.d(TAG, "application is not installed " + apps[i]);
            }
        }
        return check;
    }

}
