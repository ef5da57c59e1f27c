/*
 * Shows a dialog telling the user that no video is available. Its single button logs an analytics
 * event and closes the dialog.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;

public class DialogVideoUnavailable extends Dialog implements View.OnClickListener {

    boolean videoUnavailable;

    public DialogVideoUnavailable(Context context) {
        super(context);
    }

    public DialogVideoUnavailable(Context context, boolean videoUnavailable) {
        super(context);
        this.videoUnavailable = videoUnavailable;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; Android rejects feature requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_video_unavailable);
        // Only btnNext has a listener, so the shared onClick needs no view-id check.
        findViewById(R.id.btnNext).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Logs the event before dismissing; back presses and outside taps use Dialog's default
        // cancel and are not logged.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("TryLater_Video");
        dismiss();
    }

}
