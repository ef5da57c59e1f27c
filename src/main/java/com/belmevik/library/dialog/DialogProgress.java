/*
 * Loading dialog with a spinning WhorlView and an optional label. When showText is set, onCreate
 * builds a "please wait" label ending in the coin amount, such as the loading string followed by
 * "50 Coins". showSelectedText rebuilds the same label later. Both hand it to setTvColors, which
 * bolds and tints the coin part.
 */
package com.belmevik.library.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belmevik.library.R;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.widget.circleindicator.WhorlView;

public class DialogProgress extends Dialog {
    TextView textView;
    /**
     * Fixed at construction; both onCreate and showSelectedText decide from this field whether the
     * label is built.
     */
    boolean showText;
    Context context;

    public DialogProgress(Context context, boolean showText) {
        super(context);
        this.showText = showText;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sdk_progress);
        textView = findViewById(R.id.tvPleaseWait);
        if (showText) {
            // Because the coin text is appended last, setTvColors finds it at the end of the
            // label; with COIN_MULTIPLE at 50 it styles "50 Coins".
            String coins = AppConstant.COIN_MULTIPLE + " Coins";

            String sourceString = getContext().getResources().getString(R.string.sdk_please_wait_loading) + " " + coins;
            textView.setText(sourceString);
            // Context.getColor exists only from API 23, hence the version check and the NewApi
            // suppression; ContextCompat covers older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(context.getColor(R.color.sdk_blackColor));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.sdk_blackColor));
            }
            setTvColors(textView, coins);
        }
        // The spinner is started only when a window exists; without one it stays idle.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WhorlView whorlView = (WhorlView) findViewById(R.id.whorlView);
            whorlView.start();
        }
    }

    /**
     * The result comes from the showText field, not from the parameter. The label is looked up
     * again in the layout inflated in onCreate.
     */
    public void showSelectedText(boolean show) {
        if (showText) {
            textView = findViewById(R.id.tvPleaseWait);
            String coins = AppConstant.COIN_MULTIPLE + " Coins";
            String sourceString = getContext().getResources().getString(R.string.sdk_please_wait_loading) + " " + coins;

            textView.setText(sourceString);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(context.getColor(R.color.sdk_blackColor));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.sdk_blackColor));
            }
            setTvColors(textView, coins);
        }
    }

    /**
     * Styles the first occurrence of coloredText within the label's current text. For "Loading 50 Coins"
     * with coloredText "50 Coins", both spans run from index 8 to 16. The argument must occur in the
     * text, since indexOf gives -1 otherwise.
     */
    private void setTvColors(TextView textView, String coloredText) {
        String labelText = textView.getText().toString();
        Spannable spannable = new SpannableString(labelText);
        int startIndexOfColoredString =
                labelText.indexOf(coloredText);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sdk_coin_color)), startIndexOfColoredString,
                startIndexOfColoredString + coloredText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfColoredString,
                startIndexOfColoredString + coloredText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replacing the plain text with the spannable is what makes both spans visible.
        textView.setText(spannable);

    }
}
