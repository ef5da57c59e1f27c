package com.belmevik.library.dialog;

import android.content.Context;

import com.belmevik.library.R;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.ShareMessageToSocialMedia;

/**
 * Referral offer: the amount paid into the wallet for each friend who joins (master data), with a
 * button that shares the invite link through any app that can send text.
 */
public class DialogReferal extends MessageActionDialog {

    public DialogReferal(Context context) {
        super(context);
    }

    @Override
    CharSequence title() {
        return context.getString(R.string.sdk_refer_pay);
    }

    @Override
    CharSequence message() {
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        if (masterData != null && masterData.getPrediction() != null && masterData.getPrediction().getReferralAmount() != null)
            return context.getString(R.string.sdk_referal_msg, masterData.getPrediction().getReferralAmount());
        return context.getString(R.string.sdk_referal_msg_plain);
    }

    @Override
    int actionLabel() {
        return R.string.lbl_invite;
    }

    @Override
    boolean onAction() {
        new ShareMessageToSocialMedia(context).shareBrainGameTextUrl("");
        return true;
    }
}
