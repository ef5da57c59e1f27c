/*
 * Lets the user move an amount from either the game or the referral wallet and shows ads under the
 * form. onCreate loads the cached user and wallet, fills in the mobile number and picks the
 * balance to check against. A click on the button runs onTransferProceed, which checks the balance
 * and the connection and then calls rechargeRequest or rechargeRequestReferal. Both requests swap
 * the button for a spinner until a callback arrives, and on success they either show a dialog or
 * open TransferResultActivity. The ads try a FAN banner first, and onFanAdError falls back to an
 * AdMob banner.
 */
package com.belmevik.library.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.dialog.DialogRechargeResponse;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.views.AppEditText;
import com.belmevik.library.widget.circleindicator.WhorlView;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Screen that transfers game or referral wallet balance to the account's own mobile number, shown
 * read-only. The boolean extra under TAG_REDEEMPTION_TYPE picks which one, and a missing extra
 * means game.
 */
public class TransferActivity extends BelmevikActivity implements View.OnClickListener, FanNativeBannerListener, AdMobAdListener {

    /**
     * Callers put a boolean under this key. True selects the referral balance and the referral
     * endpoint, and both getRedemption and openFinishIntent depend on it.
     */
    public static String TAG_REDEEMPTION_TYPE = "redeemptionType";
    private UserWallet userWallet;

    private Button btnRecharge;
    private AppEditText etMobile;
    private AppEditText etAmount;

    private WhorlView whorlView;
    private RelativeLayout relativeWhorlView;
    private Context context;

    User user;

    /**
     * Balance of the selected wallet, read once in onCreate. It stays 0 when no wallet is cached,
     * so checkBalance then rejects every positive amount.
     */
    private double balance = 0;

    /**
     * Set by getRedemption. openFinishIntent also reads it to label the result as "Refferral" or
     * "Game".
     */
    private boolean isReferalType;

    private String TAG = "TransferActivity";
    private String comingFlag;

    /**
     * Ad network order passed to both banner helpers. It is filled in initAdPreference before the
     * FAN helper receives it.
     */
    private ArrayList<String> adList = new ArrayList<>();
    LinearLayout native_ad_container;
    RelativeLayout relativeAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sdk_transfer);

        setTitle(getString(R.string.sdk_transferToPayTm));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        context = this;

        btnRecharge = findViewById(R.id.btnRecharge);
        whorlView = findViewById(R.id.whorlView);
        relativeWhorlView = findViewById(R.id.relativeWhorlView);
        btnRecharge.setOnClickListener(this);

        user = AndroidUtils.getUser(context);
        userWallet = AndroidUtils.getUserWallet(context);

        etMobile = findViewById(R.id.etMobile);
        etAmount = findViewById(R.id.etAmount);

        // This must run before the balance is chosen below, because the flag decides which wallet
        // figure is used.
        isReferalType = getRedemption();

        if (user != null) {
            etMobile.setText(user.getMobileno());
        }

        // For example, with a wallet balance of 120 and a referral balance of 30, a referral
        // launch gives balance = 30, and any amount above 30 is refused.
        if (userWallet != null) {
            if (!isReferalType) {
                balance = userWallet.getWalletBalanec();
            } else {
                balance = userWallet.getReferralBalance();
            }
        }

        //Life Cycle Helper
        new LifeCycleHelper(this).registerGameReciever();
        native_ad_container = findViewById(R.id.native_ad_container);
        relativeAd = findViewById(R.id.relativeAd);
        initAd();
    }

    private void initAd() {
        initAdPreference();
        loadFanAd();
    }

    public void initAdPreference() {
        // FAN is listed before AdMob. It runs once per onCreate, so the list holds these two
        // entries in this order.
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void loadFanAd() {
        String adID = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.REFEERAL_WALLET_TRANSFER, context);
        Logger.e(TAG, "fan ad id " + adID);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, adID);
        fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError Fan " + adList.size());
    }

    /**
     * Returns true only for a non-empty amount that does not exceed balance. For example, with a
     * balance of 50.0, "60" sets a field error and returns false, while "50" returns true. An
     * empty field shows a toast and returns false.
     */
    private boolean checkBalance() {
        String amount = etAmount.getText().toString();

        if (amount.length() > 0) {

            long enteredAmount = Long.parseLong(amount);


            if (enteredAmount > balance) {
                etAmount.setError("you have low balance");
                return false;
            } else {
                return true;
            }

        } else {
            dismissProgress();
            Toast.makeText(this, getResources().getString(R.string.sdk_please_enter_amount), Toast.LENGTH_LONG).show();
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so the menu event is always treated as handled here.
        return true;
    }

    /**
     * Reads the extra again on every call. When there are no extras, it returns the current field
     * value, which starts as false. Bundle.getBoolean also defaults to false when the key is
     * absent.
     */
    private boolean getRedemption() {

        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                isReferalType = bundle.getBoolean(TAG_REDEEMPTION_TYPE);
            }
        }
        return isReferalType;
    }

    /**
     * Entry point for the button. Nothing is sent unless checkBalance passes and the device
     * reports an internet connection. Otherwise the user sees a field error or a toast.
     */
    public void onTransferProceed() {

        if (checkBalance()) {
            String mobileNumber = etMobile.getText().toString();
            int amount = Integer.parseInt(etAmount.getText().toString());

            // Reads the same intent as in onCreate, so it picks the same branch that isReferalType
            // already holds.
            if (!getRedemption()) {
                // game redemption
                if (AndroidUtils.isInternetOn(this)) {
                    rechargeRequest(mobileNumber, user.getId(), amount);
                } else {
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            } else {
                // referral redemption
                if (AndroidUtils.isInternetOn(this)) {
                    rechargeRequestReferal(mobileNumber, user.getId(), amount);
                } else {
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Shows the spinner, builds the client on the ENCRYPTION_URL base and enqueues the game
     * request asynchronously. Every callback path hides the spinner again. A success with a null
     * body only does that and leaves the user on the form.
     */
    private void rechargeRequest(final String mobileNo, final String user_id, final int amount) {
        showProgress();
        String encryptionUrl = Belmevik.getInstance().ENCRYPTION_URL;

        ApiClient.get(encryptionUrl).create(ApiClient.ApiInterface.class)
                .rechargeRequest(user_id, amount)
                .enqueue(new Callback<String>() {
                    @Override
                    public void success(Response<String> response) {
                        dismissProgress();
                        Logger.e(TAG, "response" + response.body());
                        if (response.body() != null) {
                            String message = response.body();
                            // The reply is compared, ignoring case, with one fixed server message.
                            // That message keeps the user on this screen in a dialog. Any other
                            // non-null body counts as a completed transfer.
                            if (message.equalsIgnoreCase("You Don't have PayTM wallet with this number, Please create one!")) {
                                DialogRechargeResponse rechargeResponse = new DialogRechargeResponse(context, message);
                                // The callback can arrive after the activity has started
                                // finishing. Showing a dialog on a finishing window can throw, so
                                // the show is skipped then.
                                if (!isFinishing()) {
                                    rechargeResponse.show();
                                }
                            } else {
                                openFinishIntent(mobileNo, "" + amount);
                            }
                        }
                    }

                    @Override
                    public void failure(String errorStr, int errorCode) {
                        Logger.e(TAG, "error str" + errorStr);
                        Logger.e(TAG, "error code" + errorCode);
                        showGeneralPopUp(errorStr);
                        dismissProgress();
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        // A network failure only restores the button, with no message to the user.
                        dismissProgress();
                    }
                });
    }

    private void showGeneralPopUp(String message) {

        DialogRechargeResponse rechargeResponse = new DialogRechargeResponse(context, message);
        if (!isFinishing()) {
            rechargeResponse.show();
        }
    }

    @Override
    public void onClick(View v) {
        onTransferProceed();
    }

    /**
     * Hides the button while a request is pending, so it cannot be tapped again. The animation is
     * started only if it is not already circling, so repeated calls do not restart it.
     */
    private void showProgress() {
        if (null != whorlView) {
            relativeWhorlView.setVisibility(View.VISIBLE);
            btnRecharge.setVisibility(View.GONE);
            whorlView.setVisibility(View.VISIBLE);
            if (!whorlView.isCircling()) {
                whorlView.start();
            }
        }
    }

    private void dismissProgress() {
        if (null != whorlView) {
            relativeWhorlView.setVisibility(View.GONE);
            btnRecharge.setVisibility(View.VISIBLE);
            whorlView.setVisibility(View.GONE);
            if (whorlView.isCircling()) {
                whorlView.stop();
            }
        }
    }


    /**
     * Always sends a result of true, with the amount as a String and the current time in
     * milliseconds. Calling finish() removes this form, so Back from the result screen does not
     * return to it.
     */
    private void openFinishIntent(String mobileNo, String amount) {

        String redeemptionType;

        if (isReferalType) {
            redeemptionType = "Refferral";
        } else {
            redeemptionType = "Game";
        }

        Intent intent = new Intent(this, TransferResultActivity.class);
        intent.putExtra(TransferResultActivity.ARG_TRANSFER_AMOUNT, amount);
        intent.putExtra(TransferResultActivity.ARG_TRANSFER_RESULT, true);
        intent.putExtra(TransferResultActivity.ARG_TRANSFER_TO_MOBILE, mobileNo);
        intent.putExtra(TransferResultActivity.ARG_TRANSFER_TIME_STAMP, System.currentTimeMillis());
        intent.putExtra("redeemType", redeemptionType);
        startActivity(intent);
        finish();
    }

    /**
     * Follows the same flow as rechargeRequest but calls the referral endpoint. In failure the
     * spinner is hidden before the error dialog appears.
     */
    private void rechargeRequestReferal(final String mobileNo, String user_id, final int amount) {
        showProgress();
        String encryptionUrl = Belmevik.getInstance().ENCRYPTION_URL;
        ApiClient.get(encryptionUrl).create(ApiClient.ApiInterface.class)
                .rechargeRequestReferal(user_id, amount)
                .enqueue(new Callback<String>() {
                    @Override
                    public void success(Response<String> response) {
                        dismissProgress();
                        Logger.e(TAG, "response" + response.body());
                        if (response.body() != null) {
                            String message = response.body();
                            if (message.equalsIgnoreCase("You Don't have PayTM wallet with this number, Please create one!")) {
                                DialogRechargeResponse rechargeResponse = new DialogRechargeResponse(context, message);
                                if (!isFinishing()) {
                                    rechargeResponse.show();
                                }
                            } else {
                                openFinishIntent(mobileNo, "" + amount);
                            }

                        }
                    }

                    @Override
                    public void failure(String errorStr, int errorCode) {
                        Logger.e(TAG, "error str" + errorStr);
                        Logger.e(TAG, "error code" + errorCode);
                        dismissProgress();
                        showGeneralPopUp(errorStr);

                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        dismissProgress();
                    }
                });
    }

    /**
     * The AdMob error callback does nothing, so when AdMob also fails no further ad is tried.
     */
    @Override
    public void onAdError(ArrayList<String> adList) {

    }
    //fan
    @Override
    public void onFanAdLoadded() {

    }
    /**
     * Called when the FAN banner fails. It hides the FAN container, shows the relativeAd container
     * and loads AdMob into it with the same adList.
     */
    @Override
    public void onFanAdError(ArrayList<String> adList) {
        Logger.e(TAG, "error fan");
        relativeAd.setVisibility(View.VISIBLE);
        native_ad_container.setVisibility(View.GONE);
        loadAdMobAd();
    }
    //admob
    private void loadAdMobAd() {
        String adMobId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.REFEERAL_WALLET_TRANSFER, context);

        Logger.e(TAG, "admob ad id " + adMobId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, adMobId);
        adMobBannerHelper.setAdMobAdListener(this);
        RelativeLayout adContainer = findViewById(R.id.relativeAd);
        adMobBannerHelper.loadBannerAd(adContainer, adList, false);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }

    //admob
    @Override
    public void onAdSuccess() {

    }
}
