package com.belmevik.library.dialog;

import android.content.Context;

import com.belmevik.library.R;
import com.belmevik.library.utils.ShareMessageToSocialMedia;

/**
 * Launch prompt asking the user to invite friends. Invite shares the app's store link through the
 * apps that can send text; Later closes.
 */
public class DialogInvite extends MessageActionDialog {

    public DialogInvite(Context context) {
        super(context);
    }

    @Override
    CharSequence title() {
        return context.getString(R.string.sdk_invite_title);
    }

    @Override
    CharSequence message() {
        return context.getString(R.string.sdk_invite_msg);
    }

    @Override
    int actionLabel() {
        return R.string.lbl_invite;
    }

    @Override
    int notNowLabel() {
        return R.string.lbl_later;
    }

    @Override
    boolean onAction() {
        // An empty package name means no app is picked, so every app that can share text is offered.
        new ShareMessageToSocialMedia(context).shareTextUrl("");
        return true;
    }
}
