/*
 * Shows the outcome of a transfer from the extras that TransferActivity sends. Without the
 * ARG_TRANSFER_RESULT extra the screen finishes at once. A true result shows the amount, the
 * mobile number and a rating prompt, and false shows only the failure image.
 */
package com.belmevik.library.activity.wallet;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.helper.RatingHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;

public class TransferResultActivity extends BelmevikActivity {

    /**
     * Intent keys shared with TransferActivity. The amount travels as a String and the time stamp
     * as a long.
     */
    public static final String ARG_TRANSFER_AMOUNT = "ARG_TRANSFER_AMOUNT";
    public static final String ARG_TRANSFER_RESULT = "ARG_TRANSFER_RESULT";
    public static final String ARG_TRANSFER_TO_MOBILE = "ARG_TRANSFER_TO_MOBILE";
    public static final String ARG_TRANSFER_TIME_STAMP = "ARG_TRANSFER_TIME_STAMP";

    TextView tvPaytmFailsMsg;

    //Received args
    String transferAmount;
    String transferToMobile;
    long timeStamp;

    boolean transferResult;

    String redeemptionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sdk_transfer_result);

        tvPaytmFailsMsg = findViewById(R.id.tvPaytmFailsMsg);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        // The result flag alone decides whether the screen is shown at all. Missing amount or
        // mobile extras just leave those texts null.
        if (getIntent().hasExtra(ARG_TRANSFER_RESULT)) {

            transferResult = getIntent().getBooleanExtra(ARG_TRANSFER_RESULT, false);
            transferAmount = getIntent().getStringExtra(ARG_TRANSFER_AMOUNT);
            transferToMobile = getIntent().getStringExtra(ARG_TRANSFER_TO_MOBILE);
            // If the time stamp is missing, it defaults to the moment this screen opens.
            timeStamp = getIntent().getLongExtra(ARG_TRANSFER_TIME_STAMP, System.currentTimeMillis());

            if (transferResult) {
                initTransferSuccessUI();
                // Any exception from the rating prompt is only printed, so the success screen
                // stays visible.
                try {
                    openRatingHelper();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                initTransferFailUI();
            }
        } else {
            finish();
        }

        //Life Cycle Helper
        new LifeCycleHelper(this).registerGameReciever();
    }

    private void openRatingHelper() {
        RatingHelper ratingHelper = new RatingHelper(this);
        ratingHelper.showLikePopUp();
    }

    /**
     * Shows only the failure layout and image. No amount or number is displayed on this path.
     */
    private void initTransferFailUI() {

        findViewById(R.id.ll_paytmSuccess).setVisibility(View.GONE);
        findViewById(R.id.ll_paytmFail).setVisibility(View.VISIBLE);

        ImageView ivPaytmFail = findViewById(R.id.iv_paytmFail);

        GlideHelper.setImageDrawable(this, R.drawable.sdk_ic_transfer_fail, ivPaytmFail);
    }

    private void initTransferSuccessUI() {

        findViewById(R.id.ll_paytmSuccess).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_paytmFail).setVisibility(View.GONE);

        ImageView ivPaytmSuccess = findViewById(R.id.iv_paytmSuccess);

        GlideHelper.setImageDrawable(this, R.drawable.sdk_ic_transfer_success, ivPaytmSuccess);

        TextView tvTransferAmount = findViewById(R.id.tv_transferredAmount);
        // The text is shown exactly as received. TransferActivity builds it as "" + amount, so it
        // holds plain digits with no currency formatting.
        tvTransferAmount.setText(transferAmount);

        TextView tvTransferToMobile = findViewById(R.id.tv_transferredTOMobile);
        tvTransferToMobile.setText(transferToMobile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // Returns true for every item, as in TransferActivity, so all menu events are consumed.
        return true;
    }

}
