package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.widget.circleindicator.WhorlView;

/**
 * Spinner shown on the dashboard while a live quiz's questions are fetched and its room is about
 * to open. The dashboard cancels it when the room opens or the download fails.
 */
public class DialogGameLoading extends Dialog {

    public DialogGameLoading(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sdk_progress);
        ((TextView) findViewById(R.id.tvPleaseWait)).setText(R.string.sdk_game_loading);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WhorlView whorlView = (WhorlView) findViewById(R.id.whorlView);
            whorlView.start();
        }
    }
}
