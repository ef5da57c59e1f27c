package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmevik.library.R;

/**
 * Warns that the phone's clock is wrong, with the caller's message and an OK button that closes
 * it. The callers make it non-cancelable and act in their dismiss listener (they leave the app).
 */
public class DialogIncorrectTime extends Dialog implements View.OnClickListener {

    private final String message;

    public DialogIncorrectTime(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_incorrect_time);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_incorrectTimeMessage)).setText(message);
        findViewById(R.id.tv_incorrectTimeOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
