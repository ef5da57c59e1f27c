/*
 * Same match-cache refresh as the job variant, but started with startService and run on an
 * IntentService worker thread. The work is skipped when no user is set; otherwise matches are
 * requested only when the stored load time is over thirty minutes old or TemporaryCache is empty,
 * and the device is online. The response arrives on the main thread after onHandleIntent returns;
 * it stamps the load time and, on a 200 with a body, replaces the cached matches. No step here
 * catches exceptions.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.Match;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class CricketAlarmIntentService extends IntentService {
  private String TAG = "CricketAlarmIntentService";
  private ArrayList<Match> matches = new ArrayList<>();
  /**
   * Set to the application context at the start of each intent, before the preference reads and
   * writes that depend on it.
   */
  Context context;

  public CricketAlarmIntentService() {
    super("CricketAlarmIntentService");
  }

  public static void startService() {
    Intent intent = new Intent(Belmevik.getInstance().application, CricketAlarmIntentService.class);
    Belmevik.getInstance().application.startService(intent);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    context = getApplicationContext();
    if (Belmevik.getInstance().getUser() == null) {
      return;
    }
    // Stops only when the id is present but empty; a null id falls through to checkForLastUpdate.
    if (Belmevik.getInstance() != null && Belmevik.getInstance().getUser() != null && Belmevik.getInstance().getUser().getId() != null && Belmevik.getInstance().getUser().getId().length() == 0) {
      return;
    }
    checkForLastUpdate();
  }

  private void checkForLastUpdate() {
    if (shouldLoadmatchFromServer()) {
      loadmatchFromServer();
    }
  }

  private void loadmatchFromServer() {
    Logger.e(TAG, "load match From Server ");
    if (!AndroidUtils.isInternetOn(Belmevik.getInstance().application)) {
      return;
    }
    getMatchesFromServer();
  }

  /**
   * Requests matches for the current language. Results replace the matches list on the main
   * thread when the response arrives, after this method has returned.
   */
  public ArrayList<Match> getMatchesFromServer() {
    String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
    Logger.d("Hits", "CricketPredictionModel");

    ApiClient.get(Belmevik.getInstance().MATCH_URL).create(ApiClient.ApiInterface.class).getMatchListModels(language)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Response<List<Match>>>() {
          @Override
          public void onError(Throwable e) {
            Logger.d(TAG, e.getMessage());
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Response<List<Match>> listResponse) {
            // Stamped for any response, whatever its status, which postpones the next reload by
            // thirty minutes unless the cache is empty.
            SharedPrefController.getSharedPreferencesController(context).setLongValue("cricket_prediction_timestamp", System.currentTimeMillis());
            Logger.e(TAG, "" + listResponse.body());


            if (listResponse != null && listResponse.code()==200 && listResponse.body() != null) {
              matches = new ArrayList<>(listResponse.body());
              saveMatchToTemporary(matches);
            }

          }
        });
    // The request is still pending here, so the list returned comes from an earlier response or is
    // empty.
    return matches;
  }

  // Reload when the last load is older than 30 minutes or the cache is empty
  private boolean shouldLoadmatchFromServer() {
    ArrayList<Match> matches = new ArrayList<>();
    long timeLastLoaded = SharedPrefController.getSharedPreferencesController(context).getLongValue("cricket_prediction_timestamp");
    long currentTimeDiff = System.currentTimeMillis() - timeLastLoaded;
    ArrayList<Match> matchesFromCache = TemporaryCache.getInstance().getMatches();

    // For example, a last load 2000000 ms ago exceeds 1800000 ms (thirty minutes), so a reload is
    // due even with a full cache.
    if (currentTimeDiff > 1800000 || matchesFromCache.size() == 0) {
      return true;
    }
    return false;
  }


  /**
   * Empties the previous cached list in place, then stores the new list as the cache.
   */
  public void saveMatchToTemporary(ArrayList<Match> matchResponse) {
    ArrayList<Match> cachedMatches = TemporaryCache.getInstance().getMatches();
    if (cachedMatches != null) {
      cachedMatches.clear();
    }
    TemporaryCache.getInstance().setMatches(matchResponse);
  }

  /**
   * Returns only matches without a start date or starting later than now, skipping null entries.
   */
  private ArrayList<Match> getUpdatedList(List<Match> matches) {
    ArrayList<Match> updatedMatches = new ArrayList<>();
    Date today = new Date();
    for (Match match : matches) {
      if (match == null) {
        continue;
      }
      if (match.getStartDate() != null && today.after(match.getStartDate())) {
        Logger.e(TAG, "after day");
      } else {
        updatedMatches.add(match);
      }
    }
    return updatedMatches;
  }
}
