/*
 * Guides the user to pick the "Don't optimize" option, showing a downward hand image and arrow
 * markers on two rows. onCreate inflates the layout, and initUi makes the window transparent and
 * full width, loads the images through GlideHelper and wires the clicks. Tapping a row moves the
 * single visible arrow to that row, and Cancel dismisses the dialog.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belmevik.library.R;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AppPreferenceManager;

public class DialogDontOptimizeBelmevik extends Dialog implements View.OnClickListener {
    TextView tvDontOptimize, tvOptimize;
    ImageView ivArrow_Optimize, ivArrow_dontOptimize;
    LinearLayout ll_optimize, ll_dontOptimize;
    TextView tvDontOptiHeadlineOne;

    AppPreferenceManager appPreferenceManager;
    Context context;

    public DialogDontOptimizeBelmevik(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dont_optimize_belmevik);
        initUi();
    }

    private void initUi() {
        if (getWindow() != null) {
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ImageView image = findViewById(R.id.ivHandDownward);
        GlideHelper.setImageDrawable(context,R.drawable.sdk_show_hand_downward,image);
        GlideHelper.setImageDrawable(context,R.drawable.sdk_right_arrow,(ImageView)findViewById(R.id.ivArrow_Optimize));
        GlideHelper.setImageDrawable(context,R.drawable.sdk_right_arrow,(ImageView)findViewById(R.id.ivArrow_dontOptimize ));
        ll_optimize = findViewById(R.id.ll_optimize);
        ll_dontOptimize = findViewById(R.id.ll_dontOptimize);

        ivArrow_Optimize = findViewById(R.id.ivArrow_Optimize);
        ivArrow_dontOptimize = findViewById(R.id.ivArrow_dontOptimize);
        onClickListener();

    }

    /**
     * Colors the first occurrence of textToSpan within text; textToSpan must be present, because
     * indexOf returns −1 otherwise and setSpan throws on a negative start.
     */
    private void makeSpannable(TextView tvSpan, String text, String textToSpan) {
        SpannableString spanString = new SpannableString(text);
        int startIndexOfLink = text.indexOf(textToSpan);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sdk_pale_yellow)), startIndexOfLink, startIndexOfLink + textToSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSpan.setText(spanString);
    }

    private void spanableUI() {
        // Worked indices: "Don't" covers 31 to 36 and "optimize" covers 37 to 45, each end
        // exclusive; indexOf picks the first match of each word.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("Find Belmevik Below and Tap on Don't optimize button");
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sdk_skyBlue)), spanBuilder.toString().indexOf("Don't"), spanBuilder.toString().indexOf("Don't") + "Don't".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sdk_skyBlue)), spanBuilder.toString().indexOf("optimize"), spanBuilder.toString().indexOf("optimize") + "optimize".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDontOptiHeadlineOne.setText(spanBuilder);
    }

    /**
     * Both rows share this dialog's onClick, while Cancel and Done get their own listeners.
     */
    private void onClickListener() {
        ll_optimize.setOnClickListener(this);
        ll_dontOptimize.setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any view other than ll_optimize is treated as the "don't optimize" row, the only other
        // view registered here; INVISIBLE keeps the hidden arrow's space, so the rows do not
        // shift.
        if (v.getId() == R.id.ll_optimize) {
            ivArrow_Optimize.setVisibility(View.VISIBLE);
            ivArrow_dontOptimize.setVisibility(View.INVISIBLE);
        } else {
            ivArrow_Optimize.setVisibility(View.INVISIBLE);
            ivArrow_dontOptimize.setVisibility(View.VISIBLE);
        }
    }
}
