/*
 * Refreshes the user's coin balance from the server. Each start intent is handled on the
 * IntentService worker thread: it reads the user id, gives up if it is missing or empty, and
 * requests the balance. The request runs on an io thread and its result is handled on the main
 * thread after onHandleIntent has returned. A 200 response stores the parsed balance and the sync
 * time in shared preferences; any other status or error leaves both unchanged.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CoinRefreshService extends IntentService {
  public static final String ACTION_COIN_REFRESHED = "Coin_data_updated";
  /**
   * Preference key holding the wall-clock time of the last 200 response, in milliseconds.
   */
  public static final String LAST_SYNC_TIME = "coin_data_last_sync";

  public CoinRefreshService() {
    super("CoinRefreshService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String id = AndroidUtils.getUserId(CoinRefreshService.this);
    if (id == null || id.length() <= 0) {
      return;
    }
    ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getCoins(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Response<ResponseBody>>() {
          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Response<ResponseBody> responseBodyResponse) {
            try {
              // Only exact 200 counts; other success codes such as 204 are ignored like errors.
              if (responseBodyResponse.code() == 200) {
                ResponseBody responseBody = responseBodyResponse.body();
                long coints = -1;
                try {
                  // The body is parsed as a double and truncated, so "12.9" stores 12. A
                  // missing or unparsable body leaves -1, so no balance is stored.
                  coints = (long)Double.parseDouble(responseBody.string());
                } catch (Exception e) {
                }
                if (coints >= 0) {
                  SharedPrefController.getSharedPreferencesController(CoinRefreshService.this).setLongValue("com.belmevik.library.Coins", coints);
                }
                // Written for every 200 response, even when the body failed to parse and no
                // balance was stored.
                SharedPrefController.getSharedPreferencesController(CoinRefreshService.this).setLongValue(LAST_SYNC_TIME, System.currentTimeMillis());
              }
            } catch (Exception e) {
            }
          }
        });
  }
}
