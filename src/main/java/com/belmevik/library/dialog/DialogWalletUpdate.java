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
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.SharedPrefController;

/**
 * Tells the user that the coins won in a rewarded quiz reached the coin wallet, with the new
 * balance. Showing it uses up the pending reward notice (AppConstant.dialogopenresponse and
 * showDialog), so the dashboard does not show it again on its next resume.
 */
public class DialogWalletUpdate extends Dialog {

    private Context context;

    public DialogWalletUpdate(Context context) {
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

        AppConstant.dialogopenresponse = "";
        AppConstant.showDialog = false;

        long coins = SharedPrefController.getSharedPreferencesController(context).getLongValue("com.belmevik.library.Coins");
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.sdk_wallet_update_title);
        ((TextView) findViewById(R.id.tvMsg)).setText(context.getString(R.string.sdk_wallet_update_msg, String.valueOf(coins)));
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setText(R.string.lbl_ok);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvNotNow).setVisibility(View.GONE);
    }
}
