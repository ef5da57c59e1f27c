package com.belmevik.library.dialog;

import android.content.Context;

import com.belmevik.library.R;
import com.belmevik.library.utils.ShareMessageToSocialMedia;

/**
 * Asks the user to share the app with friends on WhatsApp; Share sends the app's store link there.
 */
public class DialogWhatsUpShare extends MessageActionDialog {

    public DialogWhatsUpShare(Context context) {
        super(context);
    }

    @Override
    CharSequence title() {
        return context.getString(R.string.sdk_whatsup_share_title);
    }

    @Override
    CharSequence message() {
        return context.getString(R.string.sdk_whatsup_share_msg);
    }

    @Override
    int actionLabel() {
        return R.string.lbl_whatsapp;
    }

    @Override
    boolean onAction() {
        new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
        return true;
    }
}
