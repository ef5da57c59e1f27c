/*
 * Shows a long-duration toast pinned to the top of the screen, whose view is inflated from a
 * layout the caller passes in. Both public methods run the same steps.
 */
package com.belmevik.library.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmevik.library.R;
import com.belmevik.library.utils.Logger;

public class AppToastView extends Toast {
    private String TAG="AppToastView";
    private Context context;
    public AppToastView(Context context) {
        super(context);
        this.context=context;
    }

    public void showCustomToast(int toastLayout) {
        // The stored context is cast to Activity, so the toast must be built with an Activity. The
        // layout is inflated with that activity's relativeToast view as parent.
        ViewGroup viewGroup = ((Activity)context).findViewById(R.id.relativeToast);

        View toastView = ((Activity)context).getLayoutInflater().inflate(toastLayout, viewGroup);
        setView(toastView);
        setGravity(Gravity.TOP, 0, 0);
        setDuration(Toast.LENGTH_LONG);
        Logger.e(TAG,"app toast show");
        show();
    }

    public void showBatterOptimizationText(int toastLayout) {
        ViewGroup viewGroup = ((Activity)context).findViewById(R.id.relativeToast);

        View toastView = ((Activity)context).getLayoutInflater().inflate(toastLayout, viewGroup);
        setView(toastView);
        setGravity(Gravity.TOP, 0, 0);
        setDuration(Toast.LENGTH_LONG);
        Logger.e(TAG,"app toast show");
        show();
    }
}
