/*
 * Turns a broadcast into a posted notification. onReceive reads the tag from the Intent extras and
 * calls one private sender, which builds a Bundle with a "message" and, when master data supplies
 * an amount, a "header", then hands it to NotificationSdkManager. The quiz path instead looks the
 * quiz up in the local database on a background thread and passes a NotificationModel to
 * NotificationHandler. goAsync keeps the broadcast open until that work ends.
 */
package com.belmevik.library.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.helper.quiztwominutesnotification.QuizTwoMinutesNotificationHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * Posts a notification chosen by the "tag" extra: signup_5, signup_30, referal_signUp, or the
 * quiz's two-minute notification (TAG_QUIZ_TWO_MINUTES). Missing extras or any other tag post
 * nothing.
 */
public class NotificationRegisterationReciever extends BroadcastReceiver {

    /** The tag of the alarm before a quiz, also the category of its notification. */
    public static final String TAG_QUIZ_TWO_MINUTES = "sdkBelmevikStartTwoMin";

     private String TAG = "NotificationRegisterationReciever";

    public NotificationRegisterationReciever() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Swaps the Context the system passed for the SDK's resource context, so every string
        // lookup and NotificationSdkManager below uses that one.
        context = Belmevik.getInstance().getResContext();
            Bundle extras = intent.getExtras();
            if(extras!=null) {
                // The four tags are distinct strings, so at most one of the separate ifs matches a
                // given broadcast.
                String tag = extras.getString("tag");
                if (tag!=null&&tag.equals("signup_5")) {
                    sendSignUp5MinutesNotification(context);
                }
                if (tag!=null&&tag.equals("signup_30")) {
                    sendSignUp30MinutesNotification(context);
                }
                if (tag!=null&&tag.equals("referal_signUp")) {
                    sendReferalNotification(context);
                }
                if (tag!=null&&tag.equals(TAG_QUIZ_TWO_MINUTES)) {
                    // quizId reads 0 when the extra is absent. goAsync must be called here, inside
                    // onReceive, and the PendingResult it returns must be finished later, which
                    // the sender does.
                    sendQuizTwoMinutesNotification(extras.getLong("quizId"), goAsync());
                }
            }
        }

    /**
     * Reads the quiz off the main thread and posts its notification when the user is due one.
     */
    private void sendQuizTwoMinutesNotification(final long quizId, final PendingResult pendingResult) {
        // Moves the database read onto an RxJava io thread so it doesn't run inside onReceive on
        // the receiver's thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    Quiz quiz = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getQuizById(quizId);
                    if (new QuizTwoMinutesNotificationHelper(quiz).isShowNotificationRequired()) {
                        NotificationModel notificationModel = new NotificationModel();
                        // Only the category is set on the model; every other field keeps its null
                        // or 0 default.
                        notificationModel.setCategory(TAG_QUIZ_TWO_MINUTES);
                        NotificationHandler.onHandleNotification(notificationModel);
                    }
                } finally {
                    // Finishing in finally releases the broadcast even if the lookup or helper
                    // throws; otherwise the system keeps it pending until it times out.
                    pendingResult.finish();
                }
            }
        });
    }



    private void sendSignUp5MinutesNotification(Context context){
        Bundle bundle=new Bundle();
        // Without master data, quiz data or a live quiz amount the bundle carries only "message",
        // with no "header".
        MasterDataHolder data = AndroidUtils.getMasterData(context);
        if (data != null) {
            try {
                // Exceptions while building the header are printed and swallowed, so a failure
                // here still lets the message below be posted.
                if (data.getQuiz() != null&&data.getQuiz().getLiveQuizAmount()!=null) {
                    bundle.putString("header", context.getString(R.string.sdk_notification_five_minutes_heading,data.getQuiz().getLiveQuizAmount()));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        bundle.putString("message",context.getString(R.string.sdk_notification_five_minutes_body));
        // Targets the register class from Belmevik, the same target as the thirty-minute case.
        new NotificationSdkManager(context).onNotificationCreate("signup_5",Belmevik.getInstance().getRegisterClass(),bundle);
    }

    private void sendSignUp30MinutesNotification(Context context){
        Bundle bundle=new Bundle();
        MasterDataHolder data = AndroidUtils.getMasterData(context);
        if (data != null) {
            try {
                if (data.getQuiz() != null&&data.getQuiz().getLiveQuizAmount()!=null) {
                    bundle.putString("header", context.getString(R.string.sdk_notification_thirty_minutes_heading,data.getQuiz().getLiveQuizAmount()));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Unlike the five-minute sender, the posting itself is wrapped in try, so an exception
        // from the lookup or from NotificationSdkManager is printed instead of leaving onReceive.
        try {
            bundle.putString("message",context.getString(R.string.sdk_notification_thirty_minutes_body));
            Class<?> registerClassClass = Belmevik.getInstance().getRegisterClass();
            new NotificationSdkManager(context).onNotificationCreate("signup_30",registerClassClass,bundle);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void sendReferalNotification(Context context){
        Bundle bundle=new Bundle();
        MasterDataHolder data = AndroidUtils.getMasterData(context);
        // The header needs both master data and the user, since it combines the first name with
        // the maximum amount.
        User user=AndroidUtils.getUser(context);
        if (data != null && user != null) {
            try {
                // A null getPrediction() throws NullPointerException here, which the catch below
                // swallows, leaving the bundle without a header.
                if (data.getPrediction().getMaxAmount()!=null) {
                    bundle.putString("header",context.getString(R.string.sdk_notification_referal_heading,user.getFirstName(),data.getPrediction().getMaxAmount()));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        bundle.putString("message",context.getString(R.string.sdk_notification_referal_biody));
        // Unlike the sign-up cases, the referral bundle also carries its tag and opens
        // BelmevikDashboard rather than the register class.
        bundle.putString("tag","referal_signUp");
        new NotificationSdkManager(context).onNotificationCreate("referal_signUp",BelmevikDashboard.class,bundle);
    }
}
