package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmevik.library.R;
import com.belmevik.library.utils.Logger;

/**
 * Tells the player that a quiz video cannot be played (VideoController shows it on a playback
 * error). The quiz goes on behind it; the video controller closes it when the next video starts
 * or ends or the room stops, and the player can close it with Back.
 */
public class DialogNoHelper extends Dialog {

    private final String fileName;

    public DialogNoHelper(Activity activity, String fileName) {
        super(activity);
        this.fileName = fileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sdk_no_helper);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        Logger.e("DialogNoHelper", "video not playable " + fileName);
    }
}
