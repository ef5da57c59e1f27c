/*
 * Bound service that keeps a cached list of answer stats for one match. A client binds, gets the
 * instance through LocalBinder, calls startLoading with the match, then looks up stats by question
 * id. Every lookup also asks for a refresh, which is skipped unless five minutes have passed since
 * the last successful load and the device is online. The request runs on an io thread and its
 * result replaces the list on the main thread, with lock guarding the list against concurrent
 * lookups.
 */
package com.belmevik.library.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.AnswerStat;
import com.belmevik.library.model.Match;
import com.belmevik.library.utils.AndroidUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AnswerStatService extends Service {
  private final IBinder mBinder = new LocalBinder();
  List<AnswerStat> answerStatList = new ArrayList<>();
  final Object lock = new Object();
  /**
   * Zero means no successful load yet; it is set only when a response body arrives, so failed
   * requests leave it unchanged and the next lookup tries again.
   */
  long lastUpdateTime = 0;
  private Match match;
  Context context;

  public class LocalBinder extends Binder {
    public AnswerStatService getService() {
      return AnswerStatService.this;
    }
  }

  public void onCreate() {
    super.onCreate();
    context=this;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  public void startLoading(Match currentMatch) {
    match = currentMatch;

    loadAnswerStats();
  }

  // Refreshes the stats at most once every five minutes
  private void loadAnswerStats() {
    if ((lastUpdateTime == 0 || AndroidUtils.getMobileTimeInMillis() - lastUpdateTime > 300000L) && AndroidUtils.isInternetOn(this)) {
      answerStats(Belmevik.getInstance().BASE_URL);
    }
  }

  public AnswerStat getAnswerStat(long questionId) {
    synchronized (lock) {
      // An empty list gives null at once; the stats requested here arrive later, so a caller must
      // look up again to see them.
      if (answerStatList.size() == 0) {
        loadAnswerStats();
        return null;
      }
      for (AnswerStat answerStat : answerStatList) {
        // getQuestionId is boxed, so the null check keeps the comparison from unboxing null.
        if (answerStat.getQuestionId() != null && answerStat.getQuestionId() == questionId) {
          loadAnswerStats();
          return answerStat;
        }
      }
      loadAnswerStats();
      return null;
    }

  }

  private void updateAnswerStatsList(List<AnswerStat> answerStats){
    synchronized (lock){
      answerStatList.clear();
      answerStatList.addAll(answerStats);
    }
  }

  private void answerStats(String baseUrl){
    if(match!=null){
      ApiClient.get(baseUrl).create(ApiClient.ApiInterface.class).getAnswerStats(match.getId())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Response<List<AnswerStat>>>() {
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
            public void onNext(Response<List<AnswerStat>> listResponse) {
              List<AnswerStat> body = listResponse.body();
              if (body != null) {
                lastUpdateTime = AndroidUtils.getMobileTimeInMillis();
                updateAnswerStatsList(body);
              }
            }
          });
    }
  }
}
