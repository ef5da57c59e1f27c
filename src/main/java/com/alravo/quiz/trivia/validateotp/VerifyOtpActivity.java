package com.alravo.quiz.trivia.validateotp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.quiz.trivia.R;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.model.SignUpModel;
import com.belmevik.library.model.User;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The code step of the sign-up with name, mobile and email. DialogSocialLogin opens it once the
 * server has sent the one-time code to the mobile, handing over the sign-up as JSON (user_Info),
 * the app signature the code's SMS carries (keyHash) and the route it came by
 * (registerFromMobEmail). The typed code goes to movie/user/verify_otp with the sign-up, sealed
 * with the otpverify_key key. A verified user is stored, gets the intro bonus when the sign-in
 * screen after the intro questions sent them (Belmevik.isFromPhoneRegister), and the wallet is
 * refreshed as the dashboard opens; a refused code shows the server's reason and the screen
 * waits for another.
 */
public class VerifyOtpActivity extends BelmevikActivity implements View.OnClickListener {

    private String TAG = "VerifyOtpActivity";
    private Context context;
    private EditText etOtp;
    private TextView tv_otpStatus;
    private String userInfo, registerFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        context = this;
        userInfo = getIntent().getStringExtra("user_Info");
        registerFrom = getIntent().getStringExtra("registerFromMobEmail");
        SignUpModel signUp = new Gson().fromJson(userInfo, SignUpModel.class);
        ((TextView) findViewById(R.id.tv_otpMobile)).setText(getString(R.string.lbl_otp_sent_to, signUp.getMobileNo()));
        etOtp = findViewById(R.id.etOtp);
        tv_otpStatus = findViewById(R.id.tv_otpStatus);
        findViewById(R.id.btnVerifyOtp).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String otp = etOtp.getText().toString().trim();
        if (otp.isEmpty()) {
            etOtp.setError(getString(R.string.lbl_enter_otp));
        } else {
            verifyOtp(otp);
        }
    }

    private void verifyOtp(String otp) {
        JsonObject verify = new Gson().fromJson(userInfo, JsonObject.class);
        verify.addProperty("otp", otp);
        // If encryption throws, the request still goes out and the server refuses it.
        String encryptedJSON = null;
        try {
            String key = new KeyEncryptionHelper().getDynamicKey(KeyEncryptionHelper.AESCrypto.OTP_ENCRYPT_KEY);
            encryptedJSON = AESCrypto.encryptionUtil(key, verify.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_otpStatus.setVisibility(View.GONE);
        ApiClient.get(Belmevik.getInstance().BASE_URL_V5).create(ApiClient.ApiInterface.class).verifyUser(encryptedJSON).enqueue(new Callback<User>() {
            @Override
            public void success(Response<User> response) {
                if (response.body() != null) {
                    AppPreferenceManager.get(context).putObject("Sdk_user", response.body());
                    if (Belmevik.isFromPhoneRegister) {
                        UpdateSocialCoin(AppPreferenceManager.get(context).getInt("introcoinbonus"));
                    }
                    AppPreferenceManager.get(context).removeFromSharedPreferences("userWallet");
                    WalletIntentService.startService(true);
                    openDashBoard();
                }
            }

            @Override
            public void failure(String errorStr, int errorCode) {
                Logger.e(TAG, "error" + errorStr + errorCode);
                tv_otpStatus.setText(errorStr);
                tv_otpStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The intro bonus, credited as SocialLoginActivity's UpdateSocialCoin does; the server answers
     * with the new balance.
     */
    private void UpdateSocialCoin(final int coins) {
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class)
                .UpdateCoinOnServer(AndroidUtils.getUserId(context), String.valueOf(coins), "WELCOME_BONUS", getString(R.string.sdk_app_name_service))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                String newCoins = response.body().string();
                                if (newCoins != null && Integer.parseInt(newCoins.trim()) >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context)
                                            .setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The dashboard becomes the root of a new task, with the route extra it reads to greet a new
     * or returning user.
     */
    private void openDashBoard() {
        Intent intent = new Intent(context, BelmevikDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("registerFromMobEmail", registerFrom);
        startActivity(intent);
        finish();
    }
}
