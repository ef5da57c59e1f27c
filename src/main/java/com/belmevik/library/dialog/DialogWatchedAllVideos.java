/*
 * Shows a dialog when every video has been watched. Its close icon and dismiss button share one
 * handler, which acts according to the Activity that opened the dialog.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmevik.library.R;
import com.belmevik.library.activity.earncoins.EarnCoinActivity;
import com.belmevik.library.activity.wallet.CoinWalletActivity;
import com.belmevik.library.helper.glideHelper.GlideHelper;

public class DialogWatchedAllVideos extends Dialog implements View.OnClickListener {

    Context context;
    TextView btn_dismiss;
    ImageView iv_closeDialog;

    public DialogWatchedAllVideos(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.dialog_sdk_watched_videos);
        // Loads the card image through GlideHelper after setContentView, so the view lookup
        // succeeds.
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_quiz_correct_1, (ImageView) findViewById(R.id.iv_correctAnswerCard));

        btn_dismiss=findViewById(R.id.btn_dismiss);
        iv_closeDialog=findViewById(R.id.iv_closeDialog);
        // Both views share onClick, which does not check which one was tapped.
        btn_dismiss.setOnClickListener(this);
        iv_closeDialog.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // From EarnCoinActivity the click closes the dialog and finishes the activity; from
        // CoinWalletActivity it only closes the dialog. From any other context nothing happens and
        // the dialog stays open.
        if (context instanceof EarnCoinActivity){
            dismiss();
            ((EarnCoinActivity)context).finish();
        }
        else if (context instanceof CoinWalletActivity){
            dismiss();
        }
    }
}
