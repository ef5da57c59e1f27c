package com.belmevik.library.activity.autostartpermission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belmevik.library.R;
import com.belmevik.library.helper.AppToastView;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

/**
 * Opens the phone maker's auto-start (auto-launch) settings screen, so that the app may start
 * itself for quiz reminders, and shows a toast telling the user what to switch on there. Phones
 * without such a screen get the app's own settings page.
 */
public class AutoStartHelper {

    private static final String TAG = "AutoStartHelper";

    /**
     * Auto-start screens by brand: brand (lower case), then package and activity of the screen.
     */
    private static final String[][] AUTO_START_SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"redmi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
    };

    private Context context;

    public AutoStartHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts the auto-start screen of this phone's brand when the phone has it, else the app's
     * details page in the system settings.
     */
    public void openAutoRunScreen(Context context) {
        String brand = AndroidUtils.getDeviceBrandName().toLowerCase();
        for (String[] screen : AUTO_START_SCREENS) {
            if (brand.equals(screen[0])) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(screen[1], screen[2]));
                if (tryStart(context, intent))
                    return;
            }
        }
        Logger.e(TAG, "no auto start screen for " + brand);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        tryStart(context, intent);
    }

    /**
     * Shows, at the top of the screen, what to switch on in the settings screen just opened. The
     * context must be an Activity (AppToastView looks up its views).
     */
    public void showCustomToast(Context context) {
        new AppToastView(context).showCustomToast(R.layout.sdk_toast_auto_start);
    }

    /**
     * Starts the screen straight away rather than resolving it first: from Android 11 another
     * app's activities are hidden from resolving unless the manifest names that app.
     */
    private boolean tryStart(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "cannot open " + intent);
        }
        return false;
    }
}
