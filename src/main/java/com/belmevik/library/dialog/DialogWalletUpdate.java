package com.belmevik.library.dialog;

import android.content.Context;
import android.os.Bundle;

import com.belmevik.library.R;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.SharedPrefController;

/**
 * Tells the user that the coins won in a rewarded quiz reached the coin wallet, with the new
 * balance. Showing it uses up the pending reward notice (AppConstant.dialogopenresponse and
 * showDialog), so the dashboard does not show it again on its next resume.
 */
public class DialogWalletUpdate extends MessageActionDialog {

    public DialogWalletUpdate(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstant.dialogopenresponse = "";
        AppConstant.showDialog = false;
    }

    @Override
    CharSequence title() {
        return context.getString(R.string.sdk_wallet_update_title);
    }

    @Override
    CharSequence message() {
        long coins = SharedPrefController.getSharedPreferencesController(context).getLongValue("com.belmevik.library.Coins");
        return context.getString(R.string.sdk_wallet_update_msg, String.valueOf(coins));
    }

    @Override
    int actionLabel() {
        return R.string.lbl_ok;
    }

    @Override
    int notNowLabel() {
        return 0;
    }

    @Override
    boolean onAction() {
        return true;
    }
}
