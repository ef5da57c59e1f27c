/*
 * Builds plain-text ACTION_SEND intents and can aim each one at a single app by package name.
 * shareTextUrl shares an install invitation with the store link for this app's package;
 * shareBrainGameTextUrl shares the invite link from master data. Before aiming at an app, each
 * method checks that the app is installed and, if not, shows a toast and stops. The intent is
 * started only when some activity can handle it; otherwise an app-specific toast is shown.
 */
package com.belmevik.library.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.model.User;
import com.belmevik.library.model.master.MasterDataHolder;

public class ShareMessageToSocialMedia {

    /**
     * These package names are compared with the packagename argument and passed to setPackage to
     * aim the share; any other value leaves the intent untargeted.
     */
    public static String WhatsUpPackage = "com.whatsapp";
    public static String Facebookackage = "com.facebook.katana";
    public static String InstagramPackage = "com.instagram.android";
    private Context context;
    private String TAG = ShareMessageToSocialMedia.class.getSimpleName();

    /**
     * Stores the library's application context from Belmevik, and every later call uses it;
     * starting an activity from that context needs FLAG_ACTIVITY_NEW_TASK, which both share
     * methods set.
     */
    public ShareMessageToSocialMedia(final Context context) {

        this.context = Belmevik.getInstance().application;
    }

    public boolean isInstagramInstall() {
        return SuspiciousApplications.isPackageInstalled(InstagramPackage, context.getPackageManager());
    }

    private boolean isFbInstall() {
        return SuspiciousApplications.isPackageInstalled(Facebookackage, context.getPackageManager());
    }

    private boolean isWhatupInstall() {
        return SuspiciousApplications.isPackageInstalled(WhatsUpPackage, context.getPackageManager());
    }


    /**
     * A packagename matching none of the three constants skips every install check and setPackage,
     * so the share is left for any handler to take.
     */
    public void shareTextUrl(String packagename) {

        Logger.e(TAG, "ShareMessageToSocialMedia ");
        String sharedMessage =
                "Play fast-paced movie quizzes and put your abilities to the test! Click here to install https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Trivia App Subject");
        share.putExtra(Intent.EXTRA_TEXT, sharedMessage);

        // A failed install check shows a toast and returns before any intent is started.
        if (packagename.equals(WhatsUpPackage)) {
            if (!isWhatupInstall()) {
                AndroidUtils.showToastMessages(context, R.string.sdk_whats_up_not_install, "");
                Logger.e(TAG, "whatsapp is not installed");
                return;
            }
            share.setPackage(WhatsUpPackage);
        }

        if (packagename.equals(Facebookackage)) {

            if (!isFbInstall()) {
                AndroidUtils.showToastMessages(context, R.string.sdk_fb_not_install, "");
                Logger.e(TAG, "facebook is not installed");
                return;
            }
            share.setPackage(Facebookackage);
        }
        if (packagename.equals(InstagramPackage)) {

            if (!isInstagramInstall()) {
                AndroidUtils.showToastMessages(context, R.string.sdk_insta_not_install, "");
                Logger.e(TAG, "Instagram is not install");
                return;
            }
            share.setPackage(InstagramPackage);
        }
        // setFlags replaces all flags set so far, so FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET is
        // dropped and only NEW_TASK remains.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // resolveActivity is null when no installed activity accepts the intent. Then each of the
        // three known packages gets its own toast, and any other value shows nothing.
        if (share.resolveActivity(context.getPackageManager()) != null) {

            context.startActivity(share);
        } else {

            if (packagename.equals(WhatsUpPackage)) {
                Toast.makeText(context, context.getResources().getString(R.string.please_enable_whatsapp), Toast.LENGTH_LONG).show();
            } else if (packagename.equals(Facebookackage)) {
                Toast.makeText(context, context.getResources().getString(R.string.please_enable_facebook), Toast.LENGTH_LONG).show();
            } else if (packagename.equals(InstagramPackage)) {
                Toast.makeText(context, context.getResources().getString(R.string.please_enable_instagram), Toast.LENGTH_LONG).show();
            }
        }
    }


    public void shareBrainGameTextUrl(String packagename) {

        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(context);
        String name = "";
        User user = AndroidUtils.getUser(context);
        if (null != user) {
            name = user.getDisplayName();
        }
        String inviteMessage = "";

        // The invite text is used as a prefix only when the prediction has at least one invite.
        // For example, a link L with no invites gives just L, and with one invite gives the text,
        // a space, then L. Without master data or a prediction the message stays empty.
        if (null != masterDataHolder && null != masterDataHolder.getPrediction()) {
            if (masterDataHolder.getPrediction().getInvites().size() > 0)
                inviteMessage = context.getResources().getString(R.string.brain_game_invite_link_text) + " ";
        }
        String sharedMessage = inviteMessage;
        if (null != masterDataHolder && null != masterDataHolder.getPrediction())
            sharedMessage = inviteMessage + masterDataHolder.getPrediction().getLink();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Quiz App Subject");
        share.putExtra(Intent.EXTRA_TEXT, sharedMessage);

        // Only WhatsUpPackage is checked and targeted here; every other value, including the other
        // two constants, is shared untargeted.
        if (packagename.equals(WhatsUpPackage)) {
            if (!isWhatupInstall()) {
                AndroidUtils.showToastMessages(context, R.string.sdk_whats_up_not_install, "");
                Logger.e(TAG, "whatsapp is not installed");
                return;
            }
            share.setPackage(WhatsUpPackage);
        }
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // As in shareTextUrl, this setFlags call replaces the two flags added above, leaving only
        // NEW_TASK.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(share);
        } else {
            if (packagename.equals(WhatsUpPackage)) {
                Toast.makeText(context, context.getResources().getString(R.string.please_enable_whatsapp), Toast.LENGTH_LONG).show();
            }
        }
    }
}
