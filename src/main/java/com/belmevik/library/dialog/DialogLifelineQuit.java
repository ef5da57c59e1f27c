/*
 * Confirmation dialog for leaving the quiz. Yes dismisses it, finishes the host context as an
 * Activity and calls the static CricketQuizActivity.exitListener. No only dismisses it, and
 * callers such as DialogLifeLine react through their own dismiss listener.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;

public class DialogLifelineQuit extends Dialog {

    Context context;
    DialogProgress progress;

    public DialogLifelineQuit(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_lifeline_quit);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        TextView tvActionYes = findViewById(R.id.tvActionYes);
        // The underline flag is OR-ed in so the paint flags already set stay in place.
        tvActionYes.setPaintFlags(tvActionYes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.tvActionYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed Activity cast or a null exitListener throws here, is caught and
                // printed, and by then the dialog has already been dismissed.
                try {
                    dismiss();

                    ((Activity) context).finish();
                    CricketQuizActivity.exitListener.onExit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.tvActionNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
