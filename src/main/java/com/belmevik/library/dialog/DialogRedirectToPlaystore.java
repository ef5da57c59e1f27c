package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.model.Match;

/**
 * Shown when the user taps a (non-APK) install campaign: it says the Play Store is being opened
 * and, when the campaign unlocks a match, names that match. After a short pause it opens the
 * campaign's store URL and closes. Cancelling it first (back) opens nothing.
 */
public class DialogRedirectToPlaystore extends Dialog {

    private static final long REDIRECT_DELAY = 1500;

    private final Context context;
    private final String url;
    private final Match match;
    private final Handler handler = new Handler();
    private final Runnable redirect = new Runnable() {
        @Override
        public void run() {
            if (!isShowing()) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        }
    };

    public DialogRedirectToPlaystore(Context context, String url, Match match) {
        super(context);
        this.context = context;
        this.url = url;
        this.match = match;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_redirect_to_playstore);
        TextView message = findViewById(R.id.tvRedirectMessage);
        if (match != null && match.getName() != null) {
            message.setText(context.getString(R.string.sdk_redirect_playstore_match, match.getName()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.postDelayed(redirect, REDIRECT_DELAY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(redirect);
    }
}
