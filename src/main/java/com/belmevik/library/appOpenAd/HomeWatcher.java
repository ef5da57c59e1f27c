package com.belmevik.library.appOpenAd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the Home key while started: the system closes its dialogs with a "homekey" reason
 * on a Home press and "recentapps" on a long press (the recent apps list), and the listener is
 * told which.
 */
public class HomeWatcher {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter;
    private OnHomePressedListener listener;
    private InnerReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
        if (receiver == null) {
            receiver = new InnerReceiver();
        }
    }

    /**
     * Registers the receiver; does nothing until a listener is set, and nothing more if already
     * watching.
     */
    public void startWatch() {
        if (receiver != null && !receiver.registered) {
            context.registerReceiver(receiver, filter);
            receiver.registered = true;
        }
    }

    public void stopWatch() {
        if (receiver != null && receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private class InnerReceiver extends BroadcastReceiver {

        boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason == null || listener == null) {
                return;
            }
            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                listener.onHomePressed();
            } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                listener.onHomeLongPressed();
            }
        }
    }
}
