/*
 * Asks the user to confirm that they have turned on the device's auto-start permission. The title
 * and message wording depend on the device brand. The back-to-settings text opens the brand's
 * auto-run screen through AutoStartHelper and shows a toast, leaving the dialog open. The
 * permission-given text saves "autoStartPermission" as true and closes the dialog. Both texts
 * share this class's onClick.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.autostartpermission.AutoStartHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;

public class DialogPermissionGiven extends Dialog implements View.OnClickListener {
    TextView tvBackToSetting, tvMsg, tvTitle;
    Context context;
    private TextView tvPermissionGiven;

    public DialogPermissionGiven(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_sdk_ask_permission);
        tvTitle = findViewById(R.id.tvTitle);
        // This title is always replaced below, because every brand branch sets tvTitle again.
        tvTitle.setText(R.string.sdk_btn_text_reminder);
        tvMsg = findViewById(R.id.tvMsg);
        tvBackToSetting = findViewById(R.id.tvBackToSetting);
        tvBackToSetting.setOnClickListener(this);
        tvPermissionGiven = findViewById(R.id.tvPermissionGiven);
        tvPermissionGiven.setOnClickListener(this);

        String deviceName = getDeviceManufacturer();
        // Brand names are compared case-insensitively. "LetV" gets the launch wording, and every
        // other brand, including "xiaomi" and an empty name, gets the start wording.
        if (deviceName.equalsIgnoreCase("xiaomi")) {
            tvTitle.setText(context.getString(R.string.sdk_auto_start));
            tvMsg.setText(context.getString(R.string.sdk_are_you_sure_you_have_enabled_auto_start, "start"));
        }else if (deviceName.equalsIgnoreCase("LetV")) {
            tvTitle.setText(context.getString(R.string.sdk_auto_launch));
            tvMsg.setText(context.getString(R.string.sdk_are_you_sure_you_have_enabled_auto_start, "launch"));
        } else {
            tvTitle.setText(context.getString(R.string.sdk_auto_start));
            tvMsg.setText(context.getString(R.string.sdk_are_you_sure_you_have_enabled_auto_start, "start"));

        }
    }

    /**
     * Returns the brand name when it is non-empty and an empty string otherwise, so the
     * equalsIgnoreCase checks in onCreate run on the returned string. An empty brand falls to the
     * default branch.
     */
    private String getDeviceManufacturer() {
        String manufacturer = AndroidUtils.getDeviceBrandName();
        if (manufacturer.length() > 0) {
            return manufacturer;
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvBackToSetting) {
            // The context is cast to Activity, so this branch requires the dialog to be built with
            // an Activity. The isFinishing check stops the settings screen and toast from opening
            // over an activity that is closing.
            if (context != null && !((Activity) context).isFinishing()) {
                AutoStartHelper autoStartHelper = new AutoStartHelper(context);
                autoStartHelper.openAutoRunScreen(context);
                autoStartHelper.showCustomToast(context);
            }
        } else {
            AppPreferenceManager.get(context).putBoolean("autoStartPermission", true);
            dismiss();
        }
    }
}
