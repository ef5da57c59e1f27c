/*
 * Fetches the user's redemption status from the server and reports the outcome through a listener.
 * The user id is AES-encrypted before sending, and the reply is decrypted and parsed from JSON
 * into a UserRedeemptionState, with the key source chosen by the testing flag. From that state the
 * code derives two flags, user blocked and redemption blocked. Only when both flags are clear is
 * the state cached and the redemption count stored. Set the listener before calling, because
 * outcomes are delivered only through it.
 */
package com.belmevik.library.activity.wallet.recharge.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.activity.wallet.recharge.model.UserRedeemptionState;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class RechargeUserRedeemStatusHelper {

    private String TAG = "RechargeUserRedeemStatusHelper";
    private Context context;
    private RechargeRedeemStatusHelperListener rechargeRedeemStatusHelperListener;

    public RechargeUserRedeemStatusHelper(Context context) {
        this.context = context;
    }

    public void callRedeemStatusFromServer() {
        // When offline, a toast is shown, the listener is told to dismiss progress, and no request
        // is made.
        if ( !AndroidUtils.isInternetOn( context ) ) {
            AndroidUtils.showToastMessages( context , R.string.sdk_no_network , "" );
            if ( rechargeRedeemStatusHelperListener != null ) {
                rechargeRedeemStatusHelperListener.onDismissProgress();
            }
            return;
        }
        String userId = AndroidUtils.getUserId(context);
        String encryptedUserId = "";

        try {
            // The testing flag picks the key: either a dynamic key looked up by name or a fixed
            // key constant. The response is decrypted with the same choice.
            if (AppConstant.IsTestingOn) {
                KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                String key = keyEncryptionHelper.getDynamicKey( "redemption_key" );
                encryptedUserId = AESCrypto.encryptionUtil( key , userId);
            } else {
                encryptedUserId = AESCrypto.encryptPlainText(userId, "<REDEMPTION_KEY>");
            }
            Logger.e( TAG , "user id " + encryptedUserId );
        } catch (Exception e) {
            // If encryption fails, the error is printed and the request is still sent.
            e.printStackTrace();
        }

        // The request is subscribed on the computation scheduler and observed on the main thread,
        // so listener calls, cache writes and sign-out all run on the UI thread.
        ApiClient.get(Belmevik.getInstance().BASE_URL_V5, 15L).create( ApiClient.ApiInterface.class )
                .getUserRedeemptionStatus( encryptedUserId ).observeOn( AndroidSchedulers.mainThread() )
                .subscribeOn( Schedulers.computation()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onNext(Response<String> response) {
                // A null response leads to no listener call at all.
                if ( response != null ) {
                    Logger.e( TAG , "user response " + response.body() );
                    String userStatus = response.body();
                    String decodedJson = "";
                    UserRedeemptionState userRedeemptionState = null;
                    try {
                        if (AppConstant.IsTestingOn) {
                            KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                            String key = keyEncryptionHelper.getDynamicKey( "redemption_key" );
                            decodedJson = AESCrypto.decryptUtils(key, userStatus );
                            Logger.e( TAG , "decrypt = " + decodedJson );
                        } else {
                            decodedJson = AESCrypto.decryptPlainTextno("<REDEMPTION_KEY>", userStatus);
                        }
                        userRedeemptionState = new Gson().fromJson(decodedJson, UserRedeemptionState.class);
                    } catch (Exception e) {
                        // A decryption or parse failure is printed and leaves the state null.
                        e.printStackTrace();
                    }

                    boolean isUserBlocked = false;
                    boolean isRedeemBlock = false;
                    if (userRedeemptionState != null) {
                        // A missing flag counts as blocked, so each flag must be explicitly false
                        // for the user to proceed; the redemption flag below follows the same
                        // rule.
                        if (userRedeemptionState.getBlocked() == null) {
                            isUserBlocked = true;
                            Logger.e(TAG, "isUserBlocked");
                        } else if (userRedeemptionState.getBlocked() != null && userRedeemptionState.getBlocked()) {
                            isUserBlocked = true;
                            Logger.e(TAG, "isUserBlocked");
                        }

                        if (userRedeemptionState.getRedemptionBlocked() == null) {
                            isRedeemBlock = true;
                            Logger.e(TAG, "isUserBlocked");
                        } else if (userRedeemptionState.getRedemptionBlocked() != null && userRedeemptionState.getRedemptionBlocked()) {
                            isRedeemBlock = true;
                            Logger.e(TAG, "isUserBlocked");
                        }
                    }
                    else {
                        // A missing redemption state is treated as redemption blocked
                        isRedeemBlock = true;
                        Logger.e(TAG, "user Redeemption object is null");
                    }

                    // Outcomes are not exclusive. With both flags set, onRedeemBlocked fires, and
                    // then the sign-out and onUserBlocked follow. With only the user flag set,
                    // just the sign-out path runs.
                    if ( !isUserBlocked && !isRedeemBlock ) {
                        if ( userRedeemptionState != null ) {
                            // Both saves run only when redemption is allowed and a parsed state
                            // exists.
                            saveUserRedeemStatusToCache( userRedeemptionState );
                            saveRedeemCountInPreference( userRedeemptionState );
                        }
                        if ( rechargeRedeemStatusHelperListener != null ) {
                            rechargeRedeemStatusHelperListener.onCompleteListener();
                        }
                    } else if ( isRedeemBlock ) {
                        if ( rechargeRedeemStatusHelperListener != null ) {
                            rechargeRedeemStatusHelperListener.onRedeemBlocked();
                        }
                    }
                    if ( isUserBlocked ) {
                        SignOutHelper signOutHelper = new SignOutHelper();
                        // Sign-out is requested before the listener hears about the block.
                        signOutHelper.signOut();
                        if ( rechargeRedeemStatusHelperListener != null ) {
                            rechargeRedeemStatusHelperListener.onUserBlocked();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On a request error a log line is written and the listener is told to dismiss progress.
                Logger.e( TAG , "onError" + throwable.getLocalizedMessage() );
                if ( rechargeRedeemStatusHelperListener != null ) {
                    rechargeRedeemStatusHelperListener.onDismissProgress();
                }
            }

            @Override
            public void onComplete() { }
        });
    }

    public void setRechargeRedeemStatusHelperListener(RechargeRedeemStatusHelperListener rechargeRedeemStatusHelperListener) {
        this.rechargeRedeemStatusHelperListener = rechargeRedeemStatusHelperListener;
    }

    private void saveUserRedeemStatusToCache(UserRedeemptionState userRedeemptionState){
        TemporaryCache.getInstance().setUserRedeemptionState( userRedeemptionState );
    }

    /**
     * Only a count above zero is written, under the key isUserRedeemOnce. For example, 3
     * redemptions stores 3, while a count of 0 leaves any earlier stored value in place.
     */
    private void saveRedeemCountInPreference(UserRedeemptionState userRedeemptionState){
        Logger.e( TAG , "saveRedeemCountInPreference" );
        Long redeemCount = userRedeemptionState.getTotalRedemptions();
        if ( redeemCount > 0 ) {
            Logger.e( TAG , "redeem count is saved " + redeemCount );
            AppPreferenceManager.getManager().putLong("isUserRedeemOnce" , redeemCount );
        }
    }

    /**
     * onDismissProgress is called only on the no-network path and on a request error.
     */
    public interface RechargeRedeemStatusHelperListener {
        /**
         * Fires after sign-out has been requested, whether or not redemption was also blocked.
         */
        void onUserBlocked();
        void onRedeemBlocked();
        /**
         * Fires only when neither flag is set, after the state has been cached and the count
         * saved.
         */
        void onCompleteListener();
        void onDismissProgress();
    }

}
