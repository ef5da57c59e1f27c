/*
 * Collects feedback text and sends it off asynchronously, so the dialog closes without waiting for
 * the server. onCreate wires the Submit and Cancel buttons to onClick. onClick checks the trimmed
 * text, and only non-empty text goes to sendFeedback, which builds the request and reports the
 * result by toast.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.Feedback;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user write feedback and posts it, with the user's id, to the server's saveFeedback
 * endpoint. Opened from the menu, the launch dialogs and after a low rating.
 */
public class DialogFeedback extends Dialog implements View.OnClickListener {

    private String TAG = "DialogFeedback";
    /**
     * Used for the empty-text toast and the user id lookup; sendFeedback derives the application
     * context from it.
     */
    private Context context;
    private EditText etFeedBack;

    public DialogFeedback(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title is removed here
        // and the layout is set afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_feedback);
        // The width is set after setContentView so the dialog spans the screen, while its height
        // follows the content.
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        etFeedBack = findViewById(R.id.etFeedBack);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.tvActionCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancel falls straight through to dismiss; Submit also dismisses unless the text is
        // empty.
        if (view.getId() == R.id.tvSubmit) {
            String text = etFeedBack.getText().toString().trim();
            // Whitespace-only input trims to length 0 (e.g. "   "), so a toast is shown and the
            // dialog stays open for the user to type again.
            if (text.length() == 0) {
                Toast.makeText(context, R.string.sdk_feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            sendFeedback(text);
        }
        dismiss();
    }

    /**
     * The answer arrives after the dialog has closed, so it is only told through a toast on the
     * application context.
     */
    private void sendFeedback(String text) {
        // The application context outlives the dialog, so the callbacks, which run after dismiss,
        // still have a context for their toasts.
        final Context appContext = context.getApplicationContext();
        Feedback feedback = new Feedback();
        feedback.setUserId(AndroidUtils.getUserId(context));
        feedback.setFeedback(text);
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        apiInterface.getFeedback(feedback).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Logger.e(TAG, "feedback response " + response.code());
                // Any HTTP answer reaches onResponse; only a 2xx code counts as success, so for
                // example a 500 shows the failure toast.
                Toast.makeText(appContext, response.isSuccessful() ? R.string.sdk_feedback_thanks : R.string.sdk_feedback_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(appContext, R.string.sdk_feedback_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
