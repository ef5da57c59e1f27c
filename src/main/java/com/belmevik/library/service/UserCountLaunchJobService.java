/*
 * Keeps a count of app launches in shared preferences under AppConstant.UserCountLaunch. It takes
 * the count from the server when the last refresh is more than ten minutes old, and otherwise adds
 * one locally. startService enqueues work with a fixed job id through MyJobIntentService.
 * onHandleWork returns early when the signed-in user has an empty id, otherwise it runs
 * checkForLastUpdate. That method picks loadCountFromServer, which falls back to the local
 * increment when offline, or loadCountLaunchFromSharedPref; a stored server count is announced
 * through broadcastUserCount.
 */
package com.belmevik.library.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.MyJobIntentService;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserCountLaunchJobService extends MyJobIntentService {
    public final static String USERCOUNT_DATA = "action.UserCount_DATA";
    public static int _JOB_ID = 1010;
    String TAG = UserCountLaunchJobService.class.getSimpleName();
    Context context;

    @Override
    protected void onHandleWork( Intent intent) {
        context = this;
        context = getApplicationContext();
        if (Belmevik.getInstance() != null && Belmevik.getInstance().getUser() != null) {
            if (Belmevik.getInstance().getUser() == null)
                return;
        }
        // An empty user id stops the work; a null instance, null user or null id falls through and
        // still reaches checkForLastUpdate.
        if (Belmevik.getInstance() != null && Belmevik.getInstance().getUser() != null) {
            if (Belmevik.getInstance().getUser().getId() != null) {
                if (Belmevik.getInstance().getUser().getId().length() == 0)
                    return;
            }
        }
        checkForLastUpdate();
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void startService() {
        // Any exception from building or enqueuing the work, including a missing instance or
        // application, is caught and printed, so it does not reach the caller.
        try {
            Intent work = new Intent(Belmevik.getInstance().application, UserCountLaunchJobService.class);
            work.setAction(UserCountLaunchJobService.USERCOUNT_DATA);
            enqueueWork(Belmevik.getInstance().application, UserCountLaunchJobService.class, _JOB_ID, work);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkForLastUpdate() {
        try {
            if (shouldLoadCountFromServer()) {
                loadCountFromServer();
            } else {
                loadCountLaunchFromSharedPref();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored count, adds one and writes it back, so a count of 7 becomes 8.
     */
    private void loadCountLaunchFromSharedPref() {
        int count = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getInt(AppConstant.UserCountLaunch);
        count += 1;
        SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setInt(AppConstant.UserCountLaunch, count);

    }

    private void loadCountFromServer() {
        // With no connection the count is raised locally instead, so the launch is still counted.
        if (!AndroidUtils.isInternetOn(Belmevik.getInstance().application)) {
            loadCountLaunchFromSharedPref();
            return;
        }
        String userId = AndroidUtils.getUserId(UserCountLaunchJobService.this);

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
                                // On a 200 reply the server's number replaces the local count
                                // rather than adding to it. A body that is not a number leaves
                                // the count as it is.
                                if (responseBodyResponse.code() == 200) {
                                    ResponseBody body = responseBodyResponse.body();
                                    countText = body.string();
                                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).
                                            setInt(AppConstant.UserCountLaunch, Integer.parseInt(countText));
                                    // The broadcast goes out only after a 200 count is stored; a
                                    // body that fails to parse throws first, so no broadcast is
                                    // sent then.
                                    broadcastUserCount();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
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

    private void broadcastUserCount() {
        String BROADCAST_ACTION = "ACTION_COUNT_SERVICE";
        Intent broadcastIntent = new Intent(BROADCAST_ACTION);
        sendBroadcast(broadcastIntent);
    }

    /**
     * True when more than 600000 ms (10 * 60 * 1000, ten minutes) have passed since the stored
     * refresh time. For example, stored 1000000 and now 1700000 gives 700000, so the server is
     * asked. A stored 0 makes the difference the whole current time, which also picks the server
     * path.
     */
    private boolean shouldLoadCountFromServer() {
        SharedPrefController prefController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
        long last_refresh_time = prefController.getLongValue("user_count_launch_last_refreshed_key");
        return System.currentTimeMillis() - last_refresh_time > 10 * 60 * 1000;
    }
}
