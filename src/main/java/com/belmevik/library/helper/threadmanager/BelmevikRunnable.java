package com.belmevik.library.helper.threadmanager;

import android.os.Bundle;
import android.os.Handler;

/**
 * Work for BelmevikThreadManager's pool: doInBackground runs on a pool thread, then
 * onPostExecute is posted to the handler given at construction (the UI handler).
 */
public abstract class BelmevikRunnable implements Runnable {
    private final Handler uiHandler;

    public BelmevikRunnable(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public abstract Bundle doInBackground();

    public void onPostExecute() {
    }

    @Override
    public void run() {
        doInBackground();
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute();
                }
            });
        }
    }
}
