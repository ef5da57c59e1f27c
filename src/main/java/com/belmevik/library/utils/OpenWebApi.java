/*
 * Runs a rewarded-quiz flow over state held in static AppConstant fields. openWebPage shows a
 * progress dialog and, one second later, stores the click event and an MD5 key made from the
 * current time, then opens a page in a custom tab with that key. getRewardedQuizCoin later sends
 * the same key to the rewarded-quiz API, so openWebPage must run first. A success there credits a
 * fixed 10 coins through UpdateCoinRQ. UpdateCoinRQ and UpdateCoinplayQuiz post coin credits with
 * RxJava, and each stores the returned balance in shared preferences.
 */
package com.belmevik.library.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.model.RewardedQuizModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenWebApi {

    /**
     * Created on the first showProgressDialog call and reused afterward, so it keeps the context
     * from that first call even when later calls pass another one.
     */
    DialogProgress dialogProgress;
    
    /**
     * Used only for the rewarded-quiz status call; coin credits go to the library's BASE_URL
     * instead.
     */
    private final String REWARDED_QUIZ_BASE_URL = "https://api2.rewards.example/api/v1/";
    
    public void openWebPage(Context context, String click_event) {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("QQB_Click");
        showProgressDialog(context);
        // A Handler built with no arguments binds to the calling thread's Looper, so openWebPage
        // must be called from a thread that has one, normally the main thread; the runnable then
        // runs on that thread after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismissProgressDialog();
                    // The click event and the key go into static AppConstant fields, which is how
                    // getRewardedQuizCoin later reads the key created here; each new click
                    // overwrites both.
                    AppConstant.clickEvent = click_event;
                    String time = String.valueOf(System.currentTimeMillis());
                    // The key is the MD5 hex of the millisecond timestamp, so it changes with
                    // every millisecond and is 32 characters long.
                    AppConstant.timestampmd5 = md5(time);
                    Log.e("xxxxx", "-----time key created");
                    // The key is appended as the handshakekey query parameter of the page opened
                    // in the custom tab.
                    String openUrl = "https://50.fun.rewards.example/open?src_domain=com.alravo.quiz.trivia&handshakekey=" + AppConstant.timestampmd5;
                    CustomChromeTab.customChromeTabOpen(context, openUrl);
                } catch (Exception e) {
                    Log.e("xxxxxxx", "openwebpage method call exception:- " + e.getMessage());
                }
            }
        }, 1000);
    }

    /**
     * Hashes the string's bytes in the platform default charset and formats each byte with %02x,
     * giving 32 lowercase hex characters; on NoSuchAlgorithmException it falls through to return
     * an empty string.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The call is enqueued, so it returns at once and the result arrives later in the callback; it
     * sends this app's package name together with the key stored by openWebPage.
     */
    public void getRewardedQuizCoin(Context context) {

        System.out.println("=====xxxxx====get time------");
        ApiClient.ApiInterface apiService = ApiClient.get(REWARDED_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class);
        Call<RewardedQuizModel> rewardedQuizModelCall = apiService.getRewardQuiz(context.getPackageName(), AppConstant.timestampmd5);
        rewardedQuizModelCall.enqueue(new Callback<RewardedQuizModel>() {
            @Override
            public void onResponse(Call<RewardedQuizModel> call, Response<RewardedQuizModel> response) {
                try {
                    System.out.println("xxxx====response.code()---" + response.code());
                    System.out.println("xxxxx====response---" + response);
                    System.out.println("xxxxx====response bosy---" + response.body().getStatusCode());

                    if (response.body() != null) {
                        System.out.println("xxxxx====getStatusCode---" + response.body().getStatusCode());
                        System.out.println("xxxxx====getstatus()---" + response.body().getStatus());
                        // Success is judged by the statusCode field inside the body, not by the
                        // HTTP code. A value of 200 credits a fixed 10 coins when the device is
                        // online, and any other value records "400" in dialogopenresponse.
                        if (response.body().getStatusCode() == 200) {
                            if (AndroidUtils.isInternetOn(context)) {
                                UpdateCoinRQ(context, 10);
                            } else {
                                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            AppConstant.dialogopenresponse = "400";
                        }
                    }


                } catch (Exception e) {
                    // Any exception thrown in this handler, including one from the body accessors,
                    // is only logged, and no state changes after that point.
                    Log.e("xxxxx", "excep ----- " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RewardedQuizModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Credits rewardCoins under the "Rewarded Quiz" label for the stored user id; nothing is sent
     * when that id is null or empty.
     */
    public void UpdateCoinRQ(Context context, int rewardCoins) {

        Log.d("xxx", "call UpdateCoinRQ from get---");
        String uuid = AndroidUtils.getUserId(context);
        if (null != uuid && uuid.length() > 0) {
            ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String appName = context.getString(R.string.sdk_app_name_service);

            // The request runs on the io scheduler and results are delivered on the main thread,
            // which lets onNext and onError show toasts and update state directly.
            apiInterface.UpdateCoinOnServer(uuid, String.valueOf(rewardCoins), "Rewarded Quiz", appName).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    try {
                        if (responseBodyResponse.code() == 200) {
                            // Both flags are set as soon as the HTTP code is 200, before the body
                            // is read, so they stay set even if parsing the balance below throws.
                            AppConstant.dialogopenresponse = "200";
                            AppConstant.showDialog = true;
                            // The body text is taken as the new total coin balance and stored only
                            // if it trims to a number of zero or more: " 150 " is saved as 150,
                            // "-1" is skipped, and non-numeric text throws into the catch.
                            String coins = responseBodyResponse.body().string();
                            Logger.d("xxxx openwebApi", coins);
                            Log.d("xxxxxxxx", "----coin update---" + coins);
                            if (null != coins) {
                                if (Integer.parseInt(coins.trim()) >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(coins.trim()));

                                }
                            }
                        } else {
                            Log.e("xxxxx", "UpdateCoinRQ error ----- " + responseBodyResponse.code());
                            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


                @Override
                public void onError(Throwable e) {
                    Log.e("xxxxx", "UpdateCoinRQ error ----- " + e.getMessage());
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Sends the same credit request as UpdateCoinRQ, with the amount set by the caller. A 200 sets
     * only opensdkresponse and stores the balance, and a non-200 HTTP code shows no message; only
     * onError shows a toast.
     */
    public void UpdateCoinplayQuiz(int rewardCoins, Context context) {

        String uuid = AndroidUtils.getUserId(context);
        if (null != uuid && uuid.length() > 0) {
            ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String appName = context.getString(R.string.sdk_app_name_service);

            apiInterface.UpdateCoinOnServer(uuid, String.valueOf(rewardCoins), "Rewarded Quiz", appName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<ResponseBody> responseBodyResponse) {
                    try {

                        if (responseBodyResponse.code() == 200) {
                            AppConstant.opensdkresponse = "200";
                            String coins = responseBodyResponse.body().string();
                            Log.e("xxxx", "-------sdk coin update" + coins);
                            if (null != coins) {
                                if (Integer.parseInt(coins.trim()) >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(coins.trim()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(Throwable e) {
                    Log.e("xxxxx", "UpdateCoinplayQuiz error ----- " + e.getMessage());
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Any exception while creating or showing the dialog is printed and swallowed, so the caller
     * carries on.
     */
    public void showProgressDialog(Context context) {
        try {
            if (dialogProgress == null) {
                dialogProgress = new DialogProgress(context, false);
            }
            dialogProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is not showing.
     */
    public void dismissProgressDialog() {
        try {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
