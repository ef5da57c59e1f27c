/*
 * Refreshes the launch count stored under AppConstant.UserCountLaunch, asking the server at most
 * once per ten minutes. onHandleIntent calls checkForLastUpdate, which compares the stored refresh
 * time with now. It then either fetches the count or hands off to
 * AndroidUtils.loadCountLaunchFromSharedPref, and the fetch uses that same fallback when there is
 * no connection. A reply stores the count on 200 and records the refresh time that gates the next
 * check.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserCountLaunchService extends IntentService {
    String TAG = UserCountLaunchService.class.getSimpleName();

    public UserCountLaunchService() {
        super("UserCountLaunchService");
    }

    @Override
    protected void onHandleIntent( Intent intent) {
        checkForLastUpdate();
    }


    private void checkForLastUpdate() {
        if (shouldLoadCountFromServer()) {
            loadCountFromServer();
        } else {
            AndroidUtils.loadCountLaunchFromSharedPref();
        }
    }


    private void loadCountFromServer() {
        if (!AndroidUtils.isInternetOn(Belmevik.getInstance().application)) {
            AndroidUtils.loadCountLaunchFromSharedPref();
            return;
        }
        String userId = AndroidUtils.getUserId(UserCountLaunchService.this);

        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getUserCountLaunches(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        String countText;
                        try {
                            if (responseBodyResponse != null) {
                                // A 200 reply overwrites the stored count with the parsed body, so
                                // a body of 15 sets it to 15.
                                if (responseBodyResponse.code() == 200) {
                                    ResponseBody body = responseBodyResponse.body();
                                    countText = body.string();
                                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).
                                            setInt(AppConstant.UserCountLaunch, Integer.parseInt(countText));

                                }
                                // The refresh time is written for any non-null reply, 200 or not,
                                // so another server fetch waits ten minutes. A body that fails to
                                // parse throws first and skips this write, leaving the next check
                                // free to ask again.
                                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).
                                        putLong("user_count_launch_last_refreshed_key", System.currentTimeMillis());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Uses the same 600000 ms window and the same preference key as UserCountLaunchJobService, so
     * a refresh recorded here also delays the server path there.
     */
    private boolean shouldLoadCountFromServer() {
        SharedPrefController prefController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
        long last_refresh_time = prefController.getLongValue("user_count_launch_last_refreshed_key");
        return System.currentTimeMillis() - last_refresh_time > 10 * 60 * 1000;
    }
}
