package com.belmevik.library.chromecustomtab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.belmevik.library.R;

/**
 * Opens a strip or banner link (notification strips, the cricket quiz strip) in a Chrome custom
 * tab. A null or empty link opens nothing.
 */
public class CustomTab {

    public static void customchrome(Context context, String url) {
        if (context == null || url == null || url.trim().length() == 0) {
            return;
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.sdk_darkBlue));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        if (!(context instanceof Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
