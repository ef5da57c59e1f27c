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
import com.belmevik.library.utils.ShareMessageToSocialMedia;

/**
 * Launch prompt asking the user to invite friends. Invite shares the app's store link through the
 * apps that can send text; Later closes.
 */
public class DialogInvite extends Dialog implements View.OnClickListener {

    private Context context;

    public DialogInvite(Context context) {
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

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.sdk_invite_title);
        ((TextView) findViewById(R.id.tvMsg)).setText(R.string.sdk_invite_msg);
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setText(R.string.lbl_invite);
        tvAction.setOnClickListener(this);
        TextView tvNotNow = findViewById(R.id.tvNotNow);
        tvNotNow.setText(R.string.lbl_later);
        tvNotNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAction) {
            // An empty package name means no app is picked, so every app that can share text is offered.
            new ShareMessageToSocialMedia(context).shareTextUrl("");
        }
        dismiss();
    }
}
