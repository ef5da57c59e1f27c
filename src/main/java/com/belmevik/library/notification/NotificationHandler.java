/*
 * Turns a NotificationModel into a system notification whose tap opens the BelmevikDashboard
 * activity, with the category string deciding which tag and extras the launch intent carries.
 * onHandleNotification is the entry point: a model with a non-empty image URL goes straight to
 * imageNotification, which downloads the picture and uses an expanded custom layout, while every
 * other model goes through a plain custom layout and may be suppressed by a per-user rank check.
 * Both paths draw a fresh id from getUniqueNotificationID and use it as both the PendingIntent
 * request code and the notification id. On Android 8 and later both call createNotificationChannel
 * before posting on its channel. Some categories also set flags on the shared TemporaryCache when
 * the notification arrives, before anything is tapped.
 */
package com.belmevik.library.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.GetBitmapFromUrl;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;

/**
 * Holds only static methods and the log tag, so no state is kept between notifications and each
 * call builds its own intent, views and id.
 */
public class NotificationHandler {

    /**
     * Tag for the Log and Logger calls in both posting paths; it is a mutable static, but nothing
     * in this class reassigns it.
     */
    private static String TAG = "NotificationModel";

    /**
     * Takes a context and ignores it. Every method is static and gets its context from
     * Belmevik.getInstance().application or a parameter, so no instance is needed to post.
     */
    public NotificationHandler(Context context) {
    }

    /**
     * Builds and posts one notification for the model. The whole body sits in one try, so any
     * failure, such as a null category reaching equals, ends the call with the error logged and
     * nothing posted. Category matching is exact and case-sensitive, so a tag such as
     * SDKImageQuizWinner matches only in that spelling.
     */
    public static void onHandleNotification(NotificationModel notificationModel) {

        try {
            // Every intent, RemoteViews and sound URI on this path is built from this application
            // context, since the method takes no context parameter.
            Context context = Belmevik.getInstance().application;
            // Logging is wrapped on its own so that a failing toString on the model cannot stop
            // the notification from being built.
            try {
                Logger.d("NOTIFICATION", notificationModel.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the sdkgameContest20min branch reads from this controller, where it looks up a
            // stored rank.
            SharedPrefController sharedPrefController =SharedPrefController.getSharedPreferencesController(context);
            // false suppresses the notification
            boolean showNotification = true;
            // Drawn before the category branches so that sdkBelmevikStartTwoMin can save the same
            // number that is later used as the request code and notification id. When the image
            // path is taken, this id is dropped and imageNotification draws its own.
            int uniqueNotificationID = getUniqueNotificationID();
            String categoy = notificationModel.getCategory();
            String imageUrl = notificationModel.getImageUrl();

            // An image URL of one or more characters sends the model to the image layout, while
            // null or empty stays on the plain path. Because of the return, none of the plain
            // path's branches runs for image notifications, including the rank check that can
            // suppress sdkgameContest20min.
            if (imageUrl != null && imageUrl.length() > 0) {
                imageNotification(context, notificationModel, categoy);
                return;
            }

            // Every branch below, including the final else, assigns this, so it stays null only if
            // an intent constructor throws.
            Intent intent = null;
            // Most branches set the tag extra to the category itself, which the dashboard receives
            // with the launch. The branches differ in their extra keys and in their side effects
            // on TemporaryCache.
            if (categoy.equals("sdkBelmevikFriendJoin")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkBelmevikFriendPlayFirstGame")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkSingleCoinAdded")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkBelmevikFristSecondGame")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkBelmevikUserGetRefMoney")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkBelmevikGameWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkBelmevikCoinsWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            }else if(categoy.equals("sdkBelmevikPaytmTransferSuccess")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // Passes the model's wallet value under the key rechargeTAG; no other category
                // carries this extra.
                intent.putExtra("rechargeTAG", notificationModel.getWallet());

            } else if(categoy.equals("sdkBelmevikPaytmTransferFail")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } else if (categoy.equals("sdkCricketPredictionCampaign")) {
                // Set when the notification arrives, not when it is tapped, so the flag stays true
                // in the shared cache whether or not the user ever opens this notification.
                TemporaryCache.getInstance().showGameDownload = true;
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("matchId", notificationModel.getMatchId());

            } else if (categoy.equals("sdkBelmevikStartTwoMin")) {
                TemporaryCache.getInstance().showGameDownload = true;
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // Saves this notification's id under isNOTIFICATIONID. It is the only category
                // whose id is stored, and it equals the id later passed to notify because both
                // come from uniqueNotificationID.
                AppPreferenceManager.getManager().putInt("isNOTIFICATIONID", uniqueNotificationID);
                Logger.e(TAG, "notification id " + uniqueNotificationID);

            } else if (categoy.equals("sdkBelmevikDashboard")) {
                TemporaryCache.getInstance().showGameDownload = true;
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // The same flag pair is applied again to every intent right after the chain.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


            } else if (categoy.equals("sdkGameWallet")) {
                intent = new Intent(context, BelmevikDashboard.class);
                // These wallet and celeb or image quiz categories reuse the winner tags, so the
                // dashboard handles them exactly as sdkBelmevikGameWinner or sdkBelmevikCoinsWinner.
                intent.putExtra("tag", "sdkBelmevikGameWinner");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkReferalWallet")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkCoinWallet")) {
                intent = new Intent(context, BelmevikDashboard.class);
                // sdkCoinWallet, sdkCelebQuizCoinsWinner and SDKImageQuizCoinsWinner all send the
                // coins-winner tag, so the dashboard cannot tell them apart by tag alone.
                intent.putExtra("tag", "sdkBelmevikCoinsWinner");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkCelebQuizCoinsWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", "sdkBelmevikCoinsWinner");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkCelebQuizWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", "sdkBelmevikGameWinner");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("SDKImageQuizCoinsWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", "sdkBelmevikCoinsWinner");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }else if (categoy.equals("SDKImageQuizWinner")){
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", "sdkBelmevikGameWinner");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkInviteFiftyThounsand")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", "sdkInviteFiftyThounsand");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkCardPaytm")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", "sdkCardPaytm");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkEarnCoins")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkCricketPrediction")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("matchId", notificationModel.getMatchId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }else if (categoy.equals("sdkPredictMatch")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("matchId", notificationModel.getMatchId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            }  else if (categoy.equals("sdkWatchVideo")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("matchId", notificationModel.getMatchId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkPLayStoreLanding")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("game_downloaded")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // The heading travels as game_name and the model's game name as game_file_name, so
                // the two extras come from different model fields.
                intent.putExtra("game_name", notificationModel.getHeading());
                intent.putExtra("game_file_name", notificationModel.getGameName());
                // No other branch clears showGameDownload and comingFragment, while several others
                // set showGameDownload to true.
                TemporaryCache.getInstance().showGameDownload = false;
                TemporaryCache.getInstance().comingFragment = false;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            } else if (categoy.equals("sdkgameContestEnds")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkgameContestUserWins")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkgameContest20min")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // The three ids are put into the intent and, for the device's own user, also
                // joined into the key of the stored rank below.
                intent.putExtra("userId", notificationModel.getUserId());
                intent.putExtra("game_id", notificationModel.getGame_id());
                intent.putExtra("contest_id", notificationModel.getContest_id());

                // If this returns null, equalsIgnoreCase below throws, and the outer catch ends
                // the call with nothing posted.
                String userId = AndroidUtils.getUserId(Belmevik.getInstance().application);
                // A model without a user id is never shown for this category. When the model's
                // user id differs from the device user, the notification is shown without any rank
                // check.
                if (notificationModel.getUserId() != null) {
                    if (userId.equalsIgnoreCase(notificationModel.getUserId())) {
                        // Reads the rank stored under userId_gameId_contestId; for example, user
                        // u1, game 7 and contest 3 give the key u1_7_3.
                        long rank = sharedPrefController.getLongValue(notificationModel.getUserId() + "_" + notificationModel.getGame_id() + "_" + notificationModel.getContest_id());
                        // Suppresses the notification when the model has a nonzero rank and the
                        // stored rank is at least as large. A stored 4 with an incoming 2
                        // suppresses it, a stored 4 with an incoming 6 shows it, and an incoming 0
                        // always shows it.
                        if (notificationModel.getRank() != 0 && rank >= notificationModel.getRank()) {
                            showNotification = false;
                        }
                    }
                } else {
                    showNotification = false;
                }

            } else if (categoy.equals("Winners_screen_sdk")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("my_game_sdk")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkbggameDashboard")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("sdkbggame")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("game_id", notificationModel.getGame_id());

            } else if (categoy.equals("sdkbggameContest")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("game_id", notificationModel.getGame_id());
                intent.putExtra("contest_id", notificationModel.getContest_id());

            } else if (categoy.equals("hourlyQuiz")) {
                TemporaryCache.getInstance().showGameDownload = true;
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // The key hourlyQuizId differs from the hourlyQuiz_id key used by battleContest,
                // though both read getHourlyQuiz_id.
                intent.putExtra("hourlyQuizId", notificationModel.getHourlyQuiz_id());

            } else if (categoy.equals("wordPower")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("wordPowerId", notificationModel.getWordPower_id());

            } else if (categoy.equals("cricketQuiz")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // cricketQuizId is filled from getHourlyQuiz_id, as are celebquiz_id,
                // EXAM_PREP_NEW_EXAM_ID for EXAM_PREP_NEW, current_affair_noti and battleContest's
                // hourlyQuiz_id.
                intent.putExtra("cricketQuizId", notificationModel.getHourlyQuiz_id());

            } else if (categoy.equals("celebQuiz")) {
                TemporaryCache.getInstance().showGameDownload = true;
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("celebquiz_id", notificationModel.getHourlyQuiz_id());

            } else if (categoy.equals("securitymeasures")) {
                // If this inner block throws, intent stays null, and the setFlags call after the
                // chain then throws into the outer catch.
                try {
                    intent = new Intent(context, BelmevikDashboard.class);
                    intent.putExtra("tag", categoy);
                } catch (Exception E) {
                    E.printStackTrace();
                }

            } else if (categoy.equals("ImageQuizStart")) {

                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // The image quiz id is carried in the model's match id field, and so are the video
                // quiz ids below.
                intent.putExtra("imagequiz_id", notificationModel.getMatchId());

            } else if (categoy.equals("imagequiz")) {

                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("videoQuizStart")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("videoquiz_id", notificationModel.getMatchId());

            } else if (categoy.equals("videoQuizDashboard")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("hourlyCricket")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);

            } else if (categoy.equals("EXAM_PREP_NEW")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("EXAM_PREP_NEW_EXAM_ID", notificationModel.getHourlyQuiz_id());
            } else if (categoy.equals("HourlyCricket_Winners_screen_sdk")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } else if (categoy.equals("Exam_Winners_screen_sdk")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } else if (categoy.equals("sdkExamAmtWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // Both exam winner categories read getExamPrep_id for the same extra key that
                // EXAM_PREP_NEW fills from getHourlyQuiz_id.
                intent.putExtra("EXAM_PREP_NEW_EXAM_ID", notificationModel.getExamPrep_id());
            } else if (categoy.equals("sdkExamCoinsWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("EXAM_PREP_NEW_EXAM_ID", notificationModel.getExamPrep_id());
            } else if (categoy.equals("sdkHourlyCricketWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } else if (categoy.equals("sdkHourlyCricketCoinsWinner")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } else if (categoy.equals("currentAffairs")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("current_affair_noti", notificationModel.getHourlyQuiz_id());
            } else if (categoy.equals("videoQuizNoti")) {
                intent = new Intent(context, BelmevikDashboard.class);
                Log.d(TAG, "Notification: " + categoy);
                intent.putExtra("tag", categoy);
                Log.d(TAG, "Notification1: " + notificationModel.getMatchId());
                intent.putExtra("videoquiz_id", notificationModel.getMatchId());
            } else if (categoy.equals("battleContest")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                intent.putExtra("hourlyQuiz_id", notificationModel.getHourlyQuiz_id());
            } else if (categoy.equals("iplBelmevikDashboard")) {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } else if (categoy.equals("stripUrlLink")) {
                TemporaryCache.getInstance().showGameDownload = true;
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
                // The strip URL is passed through as the model holds it, and the branch also sets
                // showGameDownload on arrival.
                intent.putExtra("stripUrl", notificationModel.getStripUrl());
            } else {
                // An unknown category still posts, opening the dashboard with no tag extra at all.
                intent = new Intent(context, BelmevikDashboard.class);

            }

            // Refers to the raw appnotifications resource by its numeric id under this package.
            String path = "android.resource://" + context.getPackageName() + "/" + R.raw.appnotifications;
            Uri soundUri = Uri.parse(path);

            // Replaces any flags a branch set. As a result, every plain-path intent launches with
            // NEW_TASK and CLEAR_TASK, which clears the dashboard's existing task before it
            // starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Using the per-call id as the request code keeps PendingIntents apart. With an equal
            // intent and the same code, Android returns the existing PendingIntent with its old
            // extras, and extras do not count toward that equality. FLAG_IMMUTABLE is required for
            // apps targeting Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    uniqueNotificationID, intent, PendingIntent.FLAG_IMMUTABLE);
            // Custom collapsed layout for the plain path; the heading and content are written into
            // its two text views.
            RemoteViews notificationRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification_general);
            // A null content skips both texts, so the heading is also dropped and the layout's own
            // text shows. A heading that arrives with null content therefore never appears.
            if (notificationModel.getContent() == null) {
                //set in xml already
            } else {
                notificationRemoteView.setTextViewText(R.id.notificationText, notificationModel.getHeading());
                notificationRemoteView.setTextViewText(R.id.notificationMessage, notificationModel.getContent());

            }
            // When this is false, the intent, PendingIntent and views have all been built, but
            // nothing is posted.
            if (showNotification) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android 8 and later the channel must exist before notify, or the
                    // notification is not shown. The id given to the builder must match the one
                    // createNotificationChannel registers.
                    createNotificationChannel(context);
                    NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(context);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "SDKBelmevik");
                    // setContent replaces the standard collapsed view with the custom one, and
                    // DecoratedCustomViewStyle keeps the system header and icon around it.
                    // setAutoCancel removes the notification once it is tapped.
                    notificationBuilder.setContent(notificationRemoteView).setSmallIcon(R.drawable.sdk_icon)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                            .setSmallIcon(R.drawable.sdk_icon).setPriority(NotificationCompat.PRIORITY_HIGH);
                    // On Android 8 and later the channel's sound is the one that plays; the
                    // builder's sound takes effect only on older versions.
                    notificationBuilder.setSound(soundUri);
                    // Posting with an id already on screen replaces that notification instead of
                    // adding a new one.
                    notificationManager1.notify(uniqueNotificationID, notificationBuilder.build());
                    Logger.e(TAG, "notification id ");
                } else {

                    NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(context);
                    // Below Android 8 there are no channels, so the builder is created without a
                    // channel id and the priority sets how prominently it shows.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
                    // Builder for preapring notification
                    notificationBuilder
                            .setContent(notificationRemoteView)
                            .setSmallIcon(R.drawable.sdk_icon)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH);
                    notificationBuilder.setSound(soundUri);
                    notificationManager1.notify(uniqueNotificationID, notificationBuilder.build());

                }
            }

        } catch (Exception e) {
            // Logs the message of any failure above and also prints the stack trace.
            Logger.d("NOTIFICATION", e.getMessage());
            e.printStackTrace();

        }

    }

    /**
     * The context argument builds the intents, PendingIntent and views. The application context in
     * appContext is used for the bitmap loader and the system notification service. Nothing here
     * catches exceptions. A call from onHandleNotification is covered by that method's catch, but
     * a direct caller gets any failure, such as a null category, thrown back.
     */
    public static void imageNotification(Context context, NotificationModel notificationModel, String categoy) {
        // appContext feeds the bitmap loader and channel creation, while the context argument
        // builds the intent, PendingIntent, views and manager.
        Context appContext = Belmevik.getInstance().application;
        Log.d(TAG, "imageNotification: " + categoy);
        Log.d(TAG, "imageNotification: " + notificationModel.getMatchId());

        String heading = notificationModel.getHeading();
        String content = notificationModel.getContent();
        String imageUrl = notificationModel.getImageUrl();
        Bitmap bitmap = null;
        // When called from onHandleNotification, the URL is never null or empty, so this check
        // matters only for direct callers.
        if (imageUrl != null) {
            try {
                // get() blocks the calling thread until the download task on the thread pool
                // finishes. Any failure, including interruption, is caught and leaves bitmap null,
                // and the notification is still posted without a picture.
                bitmap = new GetBitmapFromUrl(appContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new id, independent of the one onHandleNotification drew.
        int uniqueNotificationID = getUniqueNotificationID();

        // This chain covers fewer categories than the plain one. Missing categories, such as
        // sdkgameContest20min or the friend and winner categories, reach the final else and open
        // the dashboard with no tag.
        Intent intent = null;
        if (categoy.equals("sdkBelmevikDashboard")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            // Unlike the plain path, no setFlags call follows this chain, so branches that set no
            // flags launch their intent without any.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkGameWallet")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", "sdkBelmevikGameWinner");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkReferalWallet")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkCoinWallet")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", "sdkBelmevikCoinsWinner");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkInviteFiftyThounsand")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", "sdkInviteFiftyThounsand");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkCardPaytm")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", "sdkCardPaytm");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkEarnCoins")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkCricketPrediction")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("matchId", notificationModel.getMatchId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else if (categoy.equals("sdkPredictMatch")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("matchId", notificationModel.getMatchId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (categoy.equals("sdkWatchVideo")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("matchId", notificationModel.getMatchId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (categoy.equals("sdkPLayStoreLanding")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        } else if (categoy.equals("sdkbggameDashboard")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);

        } else if (categoy.equals("sdkbggame")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("game_id", notificationModel.getGame_id());

        } else if (categoy.equals("sdkbggameContest")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("game_id", notificationModel.getGame_id());
            intent.putExtra("contest_id", notificationModel.getContest_id());

        } else if (categoy.equals("hourlyQuiz")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("hourlyQuizId", notificationModel.getHourlyQuiz_id());

        } else if (categoy.equals("wordPower")) {
            // In the image path, wordPower, cricketQuiz, sdkbggameContest, EXAM_PREP_NEW,
            // battleContest and iplBelmevikDashboard also set showGameDownload. The plain path does
            // not do this for them.
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("wordPowerId", notificationModel.getWordPower_id());

        } else if (categoy.equals("cricketQuiz")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("cricketQuizId", notificationModel.getHourlyQuiz_id());

        } else if (categoy.equals("celebQuiz")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("celebquiz_id", notificationModel.getHourlyQuiz_id());

        } else if (categoy.equals("videoQuizNoti")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            Log.d(TAG, "Notification2: " + notificationModel.getMatchId());
            intent.putExtra("videoquiz_id", notificationModel.getMatchId());
        } else if (categoy.equals("videoQuizStart")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("videoquiz_id", notificationModel.getMatchId());
        } else if (categoy.equals("videoQuizDashboard")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
        } else if (categoy.equals("ImageQuizStart")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("imagequiz_id", notificationModel.getMatchId());
        } else if (categoy.equals("imagequiz")) {
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
        }  else if (categoy.equals("securitymeasures")) {
            try {
                intent = new Intent(context, BelmevikDashboard.class);
                intent.putExtra("tag", categoy);
            } catch (Exception E) {
                E.printStackTrace();
            }
        } else if (categoy.equals("EXAM_PREP_NEW")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("EXAM_PREP_NEW_EXAM_ID", notificationModel.getHourlyQuiz_id());
        }else if(categoy.equals("currentAffairs")){
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("current_affair_noti", notificationModel.getHourlyQuiz_id());
        } else if (categoy.equals("battleContest")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("hourlyQuiz_id", notificationModel.getHourlyQuiz_id());
        }else if (categoy.equals("iplBelmevikDashboard")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            // Only the image path adds an hourlyQuiz_id to iplBelmevikDashboard.
            intent.putExtra("hourlyQuiz_id", notificationModel.getHourlyQuiz_id());
        }  else if (categoy.equals("stripUrlLink")) {
            TemporaryCache.getInstance().showGameDownload = true;
            intent = new Intent(context, BelmevikDashboard.class);
            intent.putExtra("tag", categoy);
            intent.putExtra("stripUrl", notificationModel.getStripUrl());
        } else {
            intent = new Intent(context, BelmevikDashboard.class);
        }
        // Uses the per-call id as the request code, for the same reason as on the plain path.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                uniqueNotificationID, intent, PendingIntent.FLAG_IMMUTABLE);

        String path = "android.resource://" + context.getPackageName() + "/" + R.raw.appnotifications;
        Uri soundUri = Uri.parse(path);

        // Besides the two text views, the image layout has the picture view iv_notifi.
        RemoteViews notificationRemoteView = new RemoteViews(context.getPackageName(), R.layout.layout_sdk_image_notification);
        // With null content the bitmap is not applied either, so a downloaded picture is discarded
        // and the layout's defaults show.
        if (notificationModel.getContent() == null) {
            //set in xml already
        } else {
            notificationRemoteView.setTextViewText(R.id.notificationText, heading);
            notificationRemoteView.setTextViewText(R.id.notificationMessage, content);
            // A null bitmap from a failed download is passed in as is.
            notificationRemoteView.setImageViewBitmap(R.id.iv_notifi, bitmap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates the channel before the builder so that the SDKBelmevik id given to it exists
            // when notify runs.
            createNotificationChannel(appContext);
            NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(context);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "SDKBelmevik");
            // The custom view is only the expanded form. The collapsed form comes from the content
            // title and text set next, shown inside the decorated style.
            notificationBuilder.setCustomBigContentView(notificationRemoteView).setSmallIcon(R.drawable.sdk_icon)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(heading)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.sdk_icon).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notificationBuilder.setSound(soundUri);
            notificationManager1.notify(uniqueNotificationID, notificationBuilder.build());
        } else {

            NotificationManagerCompat notificationManager1 = NotificationManagerCompat.from(context);
            // Below Android 8 this posts the same expanded layout and texts, only without a
            // channel id.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder
                    .setCustomBigContentView(notificationRemoteView)
                    .setSmallIcon(R.drawable.sdk_icon)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(heading)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            notificationBuilder.setSound(soundUri);
            // notify uses the same id as the request code, so the two stay paired for this
            // notification.
            notificationManager1.notify(uniqueNotificationID, notificationBuilder.build());

        }
    }

    /**
     * Creates the channel that the notifications post on, and gives its id; from Android 8 a
     * notification without a channel is not shown. The channel is created on every post. Once a
     * channel with this id exists, later changes to its importance or sound have no effect on it,
     * so the first creation on a device decides how it behaves.
     */
    public static String createNotificationChannel(Context context) {
        // Below Android 8 nothing is created, and only the id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id and its user-visible name are the same string. IMPORTANCE_HIGH lets
            // notifications on it make sound and appear as heads-up.
            NotificationChannel mChannel = new NotificationChannel(
                    "SDKBelmevik",
                    "SDKBelmevik",
                    NotificationManager.IMPORTANCE_HIGH);
            // USAGE_ALARM makes the channel sound play with alarm audio attributes, so it follows
            // the alarm volume rather than the notification volume.
            AudioAttributes attrs = new AudioAttributes.Builder().
                    setUsage(AudioAttributes.USAGE_ALARM).build();
            mChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.appnotifications), attrs);
            // If no notification manager is returned, the id is still returned even though no
            // channel was registered.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        // Returns the same literal the builders use; neither caller in this class reads the
        // returned value.
        return "SDKBelmevik";
    }

    /**
     * Takes the last five decimal digits of the current time in milliseconds, giving a value from
     * 0 to 99999. For a time ending in 04217, the substring is "04217" and the parsed id is 4217.
     * The value repeats every 100,000 ms, and two calls in the same millisecond return the same
     * id.
     */
    private static int getUniqueNotificationID() {
        String requestCode = String.valueOf(System.currentTimeMillis());
        // Works because the millisecond count has more than five digits; a shorter string would
        // make substring throw.
        requestCode = requestCode.substring(requestCode.length() - 5);
        // Parsing drops leading zeros, and the boxed Integer is unboxed to the int return type.
        return Integer.valueOf(requestCode);
    }
}
