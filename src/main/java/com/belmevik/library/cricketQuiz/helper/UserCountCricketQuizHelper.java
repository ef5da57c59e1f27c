/*
 * Fetches per-quiz user counts from the hourly quiz service on an IO thread and delivers them on
 * the Android main thread. A non-empty result is stored in the shared TemporaryCache and passed to
 * the UserCount callback. A null or empty body does neither, and a stream error calls onError.
 * With the no-argument constructor the callback stays null, so results then only reach the cache.
 */
package com.belmevik.library.cricketQuiz.helper;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.model.CricketQuizUserCount;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class UserCountCricketQuizHelper {

    /**
     * Starts as an empty list, but each response replaces it with its body, which may be null.
     */
    List<CricketQuizUserCount> userCountList = new ArrayList<>();
    private Context context;
    UserCountCricketQuizHelper.UserCount userCount;

    public UserCountCricketQuizHelper() {
    }

    public UserCountCricketQuizHelper(Context ctx, UserCountCricketQuizHelper.UserCount userCount) {
        this.context = ctx;
        this.userCount = userCount;
    }

    public void getUserCount(){
        ApiClient.ApiInterface apiService =
                ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class);
        // Network work runs on the IO scheduler and observers run on the main thread, so UserCount
        // callbacks may touch the UI.
        apiService.getCricketUserCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<CricketQuizUserCount>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<CricketQuizUserCount>> hourlyQuizUserCountResponse) {
                        // Overwrites the shared field, so the latest response wins if getUserCount
                        // runs more than once.
                        userCountList = hourlyQuizUserCountResponse.body();
                        // A null or size-0 list neither updates the cache nor calls back, and
                        // onFailure is never invoked from here.
                        if (userCountList != null && userCountList.size() != 0) {
                            TemporaryCache.getInstance().setCricketQuizCountData(userCountList);
                            if (userCount != null) {
                                userCount.onSuccess(userCountList);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (userCount != null) {
                            userCount.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback contract for getUserCount. Only onSuccess and onError have callers in this class.
     */
    public interface UserCount {
        public void onSuccess(List<CricketQuizUserCount> userCount);

        public void onFailure();

        public void onError();
    }

}
