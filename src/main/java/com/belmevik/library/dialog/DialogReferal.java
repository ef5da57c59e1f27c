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
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.ShareMessageToSocialMedia;

/**
 * Referral offer: the amount paid into the wallet for each friend who joins (master data), with a
 * button that shares the invite link through any app that can send text.
 */
public class DialogReferal extends Dialog implements View.OnClickListener {

    private Context context;

    public DialogReferal(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_message_action);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.sdk_refer_pay);
        TextView tvMsg = findViewById(R.id.tvMsg);
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        if (masterData != null && masterData.getPrediction() != null && masterData.getPrediction().getReferralAmount() != null)
            tvMsg.setText(context.getString(R.string.sdk_referal_msg, masterData.getPrediction().getReferralAmount()));
        else
            tvMsg.setText(R.string.sdk_referal_msg_plain);
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setText(R.string.lbl_invite);
        tvAction.setOnClickListener(this);
        TextView tvNotNow = findViewById(R.id.tvNotNow);
        tvNotNow.setText(R.string.lbl_not_now);
        tvNotNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAction) {
            new ShareMessageToSocialMedia(context).shareBrainGameTextUrl("");
        }
        dismiss();
    }
}
