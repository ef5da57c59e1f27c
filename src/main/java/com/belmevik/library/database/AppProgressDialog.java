package com.belmevik.library.database;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A non-cancelable "please wait" spinner with a message, shown while a request runs. The dialog is
 * made on the first show and reused after that.
 */
public class AppProgressDialog {
    private final Context context;
    private ProgressDialog progressDialog;

    public AppProgressDialog(Context context) {
        this.context = context;
    }

    public void showProgressDialog(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            // The window may already be gone, e.g. when the activity is finishing.
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
