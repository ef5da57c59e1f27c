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
 * Asks the user to share the app with friends on WhatsApp; Share sends the app's store link there.
 */
public class DialogWhatsUpShare extends Dialog implements View.OnClickListener {

    private Context context;

    public DialogWhatsUpShare(Context context) {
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

        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.sdk_whatsup_share_title);
        ((TextView) findViewById(R.id.tvMsg)).setText(R.string.sdk_whatsup_share_msg);
        TextView tvAction = findViewById(R.id.tvAction);
        tvAction.setText(R.string.lbl_whatsapp);
        tvAction.setOnClickListener(this);
        TextView tvNotNow = findViewById(R.id.tvNotNow);
        tvNotNow.setText(R.string.lbl_not_now);
        tvNotNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAction) {
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
        }
        dismiss();
    }
}
