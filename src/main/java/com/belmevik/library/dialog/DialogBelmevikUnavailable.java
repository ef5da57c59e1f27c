/*
 * Non-cancelable notice that ends the app. A tap on any of its three text views dismisses it,
 * finishes every activity in the task and exits the process. Dismissing also finishes the host
 * Activity through onDismiss. The context must be an Activity for the casts.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belmevik.library.R;

public class DialogBelmevikUnavailable extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    Context context;
    public DialogBelmevikUnavailable(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(R.layout.eu_country_code);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.tvAppTxt).setOnClickListener(this);
        findViewById(R.id.tvAppTxtInfo).setOnClickListener(this);
        findViewById(R.id.tvAppTxtt).setOnClickListener(this);

        setOnDismissListener(this);
        // Back presses and outside taps cannot close it, so a tap on one of the text views is the
        // only way out.
        setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        // dismiss fires onDismiss, which finishes the host first; finishAffinity then closes the
        // rest of the task before System.exit ends the process.
        dismiss();
        ((Activity) context).finishAffinity();
        System.exit(0);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((Activity) context).finish();
    }
}
