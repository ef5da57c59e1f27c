/*
 * Opens a URL in a Custom Tab with a coloured toolbar, a share item and slide animations. A static
 * flag drops any further open requests until 200 ms after a call that got through.
 */
package com.belmevik.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.belmevik.library.R;

public class CustomChromeTab {
    /**
     * Shared by every call in the process and set back to false only by the delayed task below.
     */
    static boolean isLoading;

    public static void customChromeTabOpen(Context context,String url){
        // A second call within 200 ms, for example from a double tap, returns without doing
        // anything.
        if(!isLoading){
            isLoading = true;
                Log.e("xxxxxxxxxx","custom------if");
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.sdk_darkBlue));
                builder.addDefaultShareMenuItem();
                builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(context, android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                final Intent intent = customTabsIntent.intent;
                customTabsIntent = builder.build();
                if(url!=null)
                intent.setData(Uri.parse(url));

                builder.setShowTitle(true);

                if(url!=null) {
                    try {
                        customTabsIntent.launchUrl(context, Uri.parse(url));
                    } catch (Exception e) {
                        // Launch failures are printed and not rethrown, and the flag is still
                        // cleared afterwards.
                        e.printStackTrace();
                    }
                }
            // Ignore further open requests for a short while
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the Looper of the calling thread, because new Handler() binds to the
                    // current thread. A thread without a Looper makes that constructor throw.
                    isLoading=false;
                }
            },200);
        }
        }
}
