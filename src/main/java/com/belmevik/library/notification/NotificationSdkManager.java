/*
 * Builds a tap intent for a notification tag and passes it, with a header-and-message bundle, to
 * sendNotification, which fills a custom layout and posts it under a new id. setRegistrationAlarm
 * and setQuizAlarm each build a broadcast PendingIntent for NotificationRegisterationReciever and
 * hand it to setExactAlarm, which chooses the AlarmManager call by API level.
 * cancelRegistrationAlarm rebuilds a matching PendingIntent from the request code alone. Every
 * call uses the one Context given to the constructor.
 */
package com.belmevik.library.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.belmevik.library.R;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.Logger;

import java.util.Date;

/**
 * Posts local notifications for the signup, referral and download tags, and schedules or cancels
 * the broadcast alarms behind the signup and referral ones; it also sets the alarm before a quiz.
 */
public class NotificationSdkManager {

    private Context context;
    private String TAG = NotificationSdkManager.class.getSimpleName();

    public NotificationSdkManager(Context context) {
        this.context = context;
    }

    /**
     * Posts a notification only when NotificationTAG is one of the four known tags, all of which
     * take the same path; any other tag posts nothing. The bundle supplies the header and message
     * and is also passed on to the activity that opens on tap.
     */
    public void onNotificationCreate(String NotificationTAG, Class<?> cls, Bundle bundle) {

        Intent intent_game_download = new Intent(context, cls);
        intent_game_download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The whole bundle travels as one nested Bundle extra under tagReferal, so the opened
        // activity reads it with getBundleExtra.
        intent_game_download.putExtra("tagReferal", bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call for the same cls reuse one
        // PendingIntent and overwrite its extras, so tapping an older notification opens the
        // activity with the newest bundle.
        PendingIntent pending_game_download = PendingIntent.getActivity(context, 0, intent_game_download,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (NotificationTAG.equals("signup_5")) {

            sendNotification(pending_game_download, bundle);
        } else if (NotificationTAG.equals("signup_30")) {

            sendNotification(pending_game_download, bundle);
        } else if (NotificationTAG.equals("referal_signUp")) {

            sendNotification(pending_game_download, bundle);
        } else if (NotificationTAG.equals("game_downloaded")) {

            sendNotification(pending_game_download, bundle);
        }
    }

    // Show Android notification
    private void sendNotification(PendingIntent pIntent, Bundle bundle) {

        String header = bundle.getString("header");
        String message = bundle.getString("message");
        // Casting the millisecond clock to int keeps its low 32 bits; the value only has to differ
        // between posts, so each notification gets its own id rather than replacing the last one.
        int requestID = (int) System.currentTimeMillis();

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_general);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationHandler.createNotificationChannel(context))
                .setSmallIcon(R.drawable.sdk_icon)
                .setTicker(header)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setContent(remoteViews);

        // The builder holds this same RemoteViews object, so filling it after setContent but
        // before build() still shows in the posted notification.
        remoteViews.setImageViewResource(R.id.iv_noti, R.drawable.sdk_icon);
        remoteViews.setTextViewText(R.id.notificationText, header);
        Logger.e(TAG, "header" + header);
        remoteViews.setTextViewText(R.id.notificationMessage, message);
        Logger.e(TAG, "message" + message);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(requestID, notificationBuilder.build());
    }

    /**
     * The request code picks the tag the receiver gets: 2204 gives signup_5, 2205 signup_30, 2206
     * referal_signUp, and any other code sends no tag. The code also keys the PendingIntent, so
     * reusing a code replaces its earlier alarm, and cancelRegistrationAlarm needs that same code.
     */
    public void setRegistrationAlarm(Date AlarmDate, int requestCode) {

        Intent intent = new Intent(context, NotificationRegisterationReciever.class);

        if (requestCode == 2204) {
            intent.putExtra("tag", "signup_5");
        } else if (requestCode == 2205) {
            intent.putExtra("tag", "signup_30");
        } else if (requestCode == 2206) {
            intent.putExtra("tag", "referal_signUp");
        }

        PendingIntent pendingIntent;
        // From API level S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is set
        // there; older levels get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        }
        setExactAlarm(AlarmDate, pendingIntent);
    }

    /**
     * An exact alarm two minutes before the start of a quiz, while that time is still ahead, one
     * for each quiz: the quiz id is its request code, and setting it again moves it. At the alarm
     * NotificationRegisterationReciever posts the quiz's two-minute notification. The action keeps
     * these apart from the registration alarms, whose request codes a quiz id may share.
     */
    public void setQuizAlarm(Quiz quiz) {
        long alarmTime = quiz.getStartTime().getTime() - 2 * 60 * 1000L;
        if (alarmTime <= System.currentTimeMillis()) {
            return;
        }
        Intent intent = new Intent(context, NotificationRegisterationReciever.class);
        intent.setAction(NotificationRegisterationReciever.TAG_QUIZ_TWO_MINUTES);
        intent.putExtra("tag", NotificationRegisterationReciever.TAG_QUIZ_TWO_MINUTES);
        intent.putExtra("quizId", quiz.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) quiz.getId(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        setExactAlarm(new Date(alarmTime), pendingIntent);
    }

    private void setExactAlarm(Date AlarmDate, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From M on the alarm is registered twice with the same PendingIntent, first as an
            // alarm clock whose show intent is that broadcast, then as an exact alarm allowed in
            // idle mode. AlarmManager replaces an alarm sharing a PendingIntent, so the second
            // call is the one kept when both succeed; an exception from either is swallowed.
            AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(AlarmDate.getTime(), pendingIntent);
            if (alarmManager != null) {
                try {
                    alarmManager.setAlarmClock(info, pendingIntent);
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AlarmDate.getTime(), pendingIntent);
                } catch (Exception e) {
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, AlarmDate.getTime(), pendingIntent);
            }

        } else {
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, AlarmDate.getTime(), pendingIntent);
            }
        }
    }

    /**
     * PendingIntent matching ignores extras, so the tag need not be repeated; having no action
     * keeps quiz alarms, which carry one, from matching even when a quiz id equals the code.
     * Failures are printed, not thrown.
     */
    public void cancelRegistrationAlarm(int requestCode) {
        try {
            AlarmManager alarm;
            PendingIntent pIntent;
            alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, NotificationRegisterationReciever.class), PendingIntent.FLAG_IMMUTABLE);
            }else {
                pIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, NotificationRegisterationReciever.class), 0);
            }
            if (alarm != null)
                alarm.cancel(pIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
