package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmevik.library.R;

/**
 * A plain message dialog (dialog_sdk_message_action): a title, a message, an action button and a
 * "not now" button that closes it. Subclasses give the texts and what the action does; the action
 * closes the dialog unless onAction returns false.
 */
abstract class MessageActionDialog extends Dialog {

    protected final Context context;

    MessageActionDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_message_action);
        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ((TextView) findViewById(R.id.tvTitle)).setText(title());
        ((TextView) findViewById(R.id.tvMsg)).setText(message());
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setText(actionLabel());
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAction()) {
                    dismiss();
                }
            }
        });
        TextView tvNotNow = findViewById(R.id.tvNotNow);
        if (notNowLabel() == 0) {
            tvNotNow.setVisibility(View.GONE);
        } else {
            tvNotNow.setText(notNowLabel());
            tvNotNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    abstract CharSequence title();

    abstract CharSequence message();

    abstract int actionLabel();

    /**
     * The "not now" label, or 0 for none.
     */
    int notNowLabel() {
        return R.string.lbl_not_now;
    }

    /**
     * Runs the action; false keeps the dialog open.
     */
    abstract boolean onAction();
}
