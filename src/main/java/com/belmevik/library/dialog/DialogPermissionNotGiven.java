/*
 * Shows a dialog with step-by-step instructions for granting two permissions, in the language
 * stored under "selectedLanguage". onCreate picks textHi when that value is "hi" and textEn
 * otherwise, then wires the Next button. The button dismisses the dialog and then calls
 * OpenSettingListener.onOk, so setSettingListener has to be called before the user taps Next.
 * Nothing else reads the listener.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.utils.AppPreferenceManager;

public class DialogPermissionNotGiven extends Dialog {

    /**
     * Assigned only through setSettingListener and used only in the Next button's click handler.
     */
    private OpenSettingListener settingListener;
    TextView tvHeader;

    /**
     * Shown only when the stored language is "hi".
     */
    String textHi = "AlraVo Quiz \u092a\u0930 \u0915\u094d\u0935\u093f\u091c\u093c \u0916\u0947\u0932\u0924\u0947 \u0930\u0939\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f, \u0906\u092a\u0915\u094b \u0926\u094b \u0905\u0928\u0941\u092e\u0924\u093f\u092f\u094b\u0902 \u0915\u0940 \u0905\u0928\u0941\u092e\u0924\u093f \u0926\u0947\u0928\u0940 \u0939\u094b\u0917\u0940\u0964 \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u0917\u090f \u091a\u0930\u0923\u094b\u0902 \u0915\u093e \u092a\u093e\u0932\u0928 \u0915\u0930\u0947\u0902:\n" +
            "\n" +
            "1. \u0905\u092a\u0928\u0947 \u095e\u094b\u0928 \u092a\u0930 \u0939\u094b\u092e \u092c\u091f\u0928 \u0926\u092c\u093e\u090f\u0902 \u0914\u0930 \u090f\u092a\u094d\u0932\u093f\u0915\u0947\u0936\u0928 \u0921\u094d\u0930\u0949\u0905\u0930 \u092a\u0930 AlraVo Quiz \u0910\u092a \u0915\u0947 \u0906\u0907\u0915\u0928 \u0915\u094b \u091f\u0948\u092a \u0915\u0930\u0915\u0947 \u0939\u094b\u0932\u094d\u0921 \u0915\u0930\u0947\u0902\n" +
            "2. app info \u092a\u0930 \u091f\u0948\u092a \u0915\u0930\u0947\u0902\n" +
            "3. permissions \u092a\u0930 \u091f\u0948\u092a \u0915\u0930\u0947\u0902\n" +
            "4. Contact \u0914\u0930 storage permission \u0915\u094b \u0905\u0928\u0941\u092e\u0924\u093f \u0926\u0947\u0902";

    String textEn = "To keep playing quizzes on AlraVo Quiz, you need to allow two permissions. Follow the steps given below:\n" +
            "\n" +
            "1. Press the home button on your device and tap and hold the AlraVo Quiz app icon in the app drawer\n" +
            "2. Tap on app info\n" +
            "3. Tap on permissions\n" +
            "4. Allow contacts & storage permission";

    public DialogPermissionNotGiven(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception from requesting the feature is printed and ignored, so the dialog still
        // inflates its layout.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_permission_not_given);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Reads the language code stored by the app's preference manager, and equalsIgnoreCase is
        // then called on that value.
        String selectedLang = AppPreferenceManager.get(getContext()).getString("selectedLanguage");
        tvHeader = findViewById(R.id.tvHeader);
        // The comparison ignores case, so "HI" also selects textHi. Any other value shows textEn.
        if (selectedLang.equalsIgnoreCase("hi")) {

            tvHeader.setText(textHi);
        } else {
            tvHeader.setText(textEn);
        }

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before onOk runs, so the listener can open settings
                // without the dialog still on screen.
                dismiss();
                settingListener.onOk();
            }
        });

    }

    public void setSettingListener(OpenSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    /**
     * Callback the owner supplies to act after the user taps Next.
     */
    public interface OpenSettingListener {
        void onOk();
    }


}
