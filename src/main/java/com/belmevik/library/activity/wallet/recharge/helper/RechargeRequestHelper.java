/*
 * Runs a user's recharge transfer request. onTransferProceed first checks the amount against the
 * balance read at construction, then checks the network, then sends the request through the API
 * client while a non-cancelable progress dialog is shown. The server's reply text decides the
 * outcome. Each of three known messages opens a response dialog, and any other non-null text opens
 * TransferResultActivity and finishes the recharge screen. A 401 failure signs the user out. The
 * context must be a RechargeActivity, because both the result path and the sign-out path cast it.
 */
package com.belmevik.library.activity.wallet.recharge.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.wallet.TransferResultActivity;
import com.belmevik.library.activity.wallet.recharge.RechargeActivity;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogRechargeResponse;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import retrofit2.Response;

public class RechargeRequestHelper {

    private String TAG = "RechargeRequestHelper";
    private String userId;
    private String mobile;
    private Context context;
    private DialogProgress dialogProgress;
    private double userBalance;

    /**
     * Balance, id and mobile are read once here, so later wallet changes are not seen. With no
     * stored wallet, the balance stays 0 and any positive amount is refused.
     */
    public RechargeRequestHelper(Context context) {
        this.context = context;
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if ( userWallet != null ) {
            userBalance = userWallet.getWalletBalanec();
        }
        User user = AndroidUtils.getUser(context);
        if ( user != null ) {
            userId = user.getId();
            mobile = user.getMobileno();
        }
    }

    /**
     * Example: a request of 100 against a balance of 99.5 shows the low-balance toast and returns
     * false, while 99 passes; an amount equal to the balance also passes.
     */
    private boolean checkBalance(int requestedMoney) {
        boolean checkBalance = true;
        if ( requestedMoney > userBalance ) {
            Toast.makeText(context, "Low Balance", Toast.LENGTH_LONG).show();
            checkBalance = false;
        }
        return checkBalance;
    }

    public void onTransferProceed(int amountToRedeem) {
        // The balance is checked before connectivity, so an offline user with too little balance
        // sees only the low-balance toast.
        if ( checkBalance( amountToRedeem ) ) {
            if ( AndroidUtils.isInternetOn( context ) ) {
                rechargeRequest( userId , amountToRedeem);
            } else {
                Toast.makeText( context, "Please check your internet connection.", Toast.LENGTH_LONG ).show();
            }
        }
    }

    private void rechargeRequest(String userId , final int amount) {
        showProgress();
        ApiClient.get(Belmevik.getInstance().ENCRYPTION_VERSION_FOURTH_URL).create( ApiClient.ApiInterface.class )
                .rechargeRequest( userId , amount ).enqueue( new Callback<String>() {
            @Override
            public void success(Response<String> response) {
                // Progress is dismissed first on every success; a null body then does nothing
                // further.
                dismissProgress();
                Logger.e( TAG , "response" + response.body() );
                if ( response.body() != null ) {
                    String message = response.body();
                    // Messages are matched ignoring case, and each known message shows its dialog
                    // only while the activity is not finishing.
                    if ( message.equalsIgnoreCase("You Don't have PayTM wallet with this number, Please create one!")) {
                        DialogRechargeResponse dialogRechargeResponse = new DialogRechargeResponse( context , message );
                        if ( context != null && !(( Activity ) context).isFinishing() )
                            dialogRechargeResponse.show();
                    } else if ( message.equalsIgnoreCase("Please Contact Belmevik Team")) {
                        DialogRechargeResponse dialogRechargeResponse = new DialogRechargeResponse( context , message );
                        if ( context != null && !(( Activity ) context).isFinishing() )
                            dialogRechargeResponse.show();
                    } else if ( message.equalsIgnoreCase("Your PayTM wallet is not active!")) {
                        DialogRechargeResponse dialogRechargeResponse = new DialogRechargeResponse( context , message );
                        if ( context != null && !(( Activity ) context).isFinishing() )
                            dialogRechargeResponse.show();
                    } else {
                        // Any other text counts as a completed transfer, and the amount is passed
                        // on as a string.
                        openFinishIntent(""+amount , mobile);
                    }
                }
            }

            @Override
            public void failure(String errorStr, int code) {
                Logger.e( TAG , "error str" + errorStr );
                Logger.e( TAG , "error code" + code );
                // A 401 signs the user out and closes the recharge activity together with the
                // activities below it in the task.
                if (code == 401) {
                    SignOutHelper signOutHelper = new SignOutHelper();
                    signOutHelper.signOut();
                    (( RechargeActivity) context).finishAffinity();
                } else {
                    showGeneralPopUp( errorStr );
                }
                dismissProgress();
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                // A network failure only hides the progress dialog and shows the user no message.
                dismissProgress();
            }
        } );
    }

    /**
     * One dialog is created lazily and reused, and it is shown only if not already showing, so
     * repeated requests do not stack dialogs. It is made non-cancelable so the user cannot close
     * it while the request is pending.
     */
    private void showProgress() {
        if (dialogProgress == null)
            dialogProgress = new DialogProgress(context, false);

        if (!dialogProgress.isShowing()) {
            dialogProgress.show();
        }
        dialogProgress.setCancelable(false);
    }

    private void dismissProgress() {
        if (dialogProgress != null && dialogProgress.isShowing())
            dialogProgress.dismiss();
    }

    /**
     * The recharge activity is finished after the result screen is launched, so back navigation
     * does not return to it; the result flag is always true here.
     */
    private void openFinishIntent(String amount, String mobile) {
        Intent intent = new Intent(context, TransferResultActivity.class);
        intent.putExtra("ARG_TRANSFER_AMOUNT", amount);
        intent.putExtra("ARG_TRANSFER_RESULT", true);
        intent.putExtra("ARG_TRANSFER_TO_MOBILE", mobile);
        intent.putExtra("ARG_TRANSFER_TIME_STAMP", System.currentTimeMillis());
        context.startActivity(intent);
        ( (RechargeActivity) context ).finish();
    }

    private void showGeneralPopUp(String error) {
        DialogRechargeResponse dialogRechargeResponse = new DialogRechargeResponse( context , error );
        if ( context != null && !(( Activity ) context).isFinishing() )
            dialogRechargeResponse.show();
    }
}
