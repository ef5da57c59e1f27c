/*
 * Base activity that keeps the window in immersive fullscreen and applies a language locale.
 * onCreate sets the locale and the immersive flags, then re-applies the flags whenever the system
 * bars return. Focus gain and the volume-key method schedule run() on the shared handler, and
 * run() re-applies the flags. onStop cancels any pending run.
 */
package com.belmevik.library.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevik.library.Belmevik;
import com.belmevik.library.helper.LocaleHelper;

public class BelmevikActivity extends AppCompatActivity implements Runnable {
    /**
     * Posts this activity as a delayed Runnable; shared by the focus, key and stop methods.
     */
    private Handler _handler;
    protected String That = "that";
    boolean isNavigation;
    public static boolean isCountryCodess=false;

    public BelmevikActivity() {
        this._handler = new Handler();
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try{
            Belmevik.getInstance().setLanguageLocale();
            setImmersiveMode();
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Re-applies only when the fullscreen bit is cleared, for example after the
                    // user swipes the bars back in.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        setImmersiveMode();
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }


    }


    public void showNavigation() {
    }

    public static boolean isFragmentAvailable() {
        // True on API 19 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Removing before posting leaves at most one pending run, so quick focus changes
            // collapse into one call 300 ms after the last.
            this._handler.removeCallbacks(this);
            this._handler.postDelayed(this, 300);
        } else {
            this._handler.removeCallbacks(this);
        }
    }

    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            this._handler.removeCallbacks(this);
            // Restarts the timer so the flags return 500 ms after the last volume key.
            this._handler.postDelayed(this, 500);
        }
    }

    public void onStop() {
        try {
            // Cancels the pending run so it cannot fire after the activity stops.
            this._handler.removeCallbacks(this);
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void run() {
        setImmersiveMode();
    }


    public void setImmersiveMode() {
        setImmersiveMode(this);
    }

    public void setImmersiveMode(Activity mActivity) {
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before attaching, so resources resolve with
        // its locale.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle after super fills it, so no saved state is restored on recreation.
        outState.clear();
    }
}
