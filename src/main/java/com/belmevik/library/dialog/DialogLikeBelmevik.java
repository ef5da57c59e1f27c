/*
 * Rating prompt that logs a Rating_Popup event when created. Yes opens DialogRateUs and any other
 * click opens DialogFeedback. Each choice dismisses this dialog and logs its own event.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;

public class DialogLikeBelmevik extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvActionCancel, tvActionYes;

    public DialogLikeBelmevik(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request comes before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_like_belmevik);

        tvActionCancel = findViewById(R.id.tvActionCancel);
        tvActionYes = findViewById(R.id.tvActionYes);

        tvActionCancel.setOnClickListener(this);
        tvActionYes.setOnClickListener(this);

        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Rating_Popup");
    }

    @Override
    public void onClick(View view) {

        // Only the two action views have this listener, so the else branch handles Cancel.
        if (view.getId() == R.id.tvActionYes) {

            // The context is cast to Activity, and the follow-up dialog is shown only while that
            // activity is not finishing. This dialog is dismissed either way.
            if (context != null && !((Activity) context).isFinishing())
                new DialogRateUs(context).show();
            dismiss();

            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Rating_Popup_Yes");

        } else {
            if (context != null && !((Activity) context).isFinishing())
                new DialogFeedback(context).show();
            dismiss();

            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Rating_Popup_No");
        }
    }
}
