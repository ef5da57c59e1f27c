// Stand-in support: shared plumbing of the outside-SDK stand-ins under stubs/ (ad networks,
// analytics, Remote Config, Play Core). It replaces no SDK class; the app's code never names it.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * What the ad stand-ins share: results are handed over later on the main looper, as the real SDKs
 * report them; banners and native ads show a plain labelled view; full-screen ads show a plain
 * full-screen dialog that the user closes with a tap or Back.
 */
public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** A plain grey view with a centred label, the stand-in's ad content. */
    public static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /**
     * Shows a full-screen placeholder over the activity. onShown runs once it is up, onClosed once
     * the user closed it, or once the activity that showed it is gone, as the SDKs' own ad screens
     * close with it. Returns false, and shows nothing, when the context is no live activity.
     */
    public static boolean showScreen(Context context, String label, final Runnable onShown, final Runnable onClosed) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = placeholder(context, label + "\n\n(tap to close)");
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        post(onShown);
        return true;
    }
}
