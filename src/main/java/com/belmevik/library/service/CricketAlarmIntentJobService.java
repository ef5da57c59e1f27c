/*
 * Background job that keeps the shared match cache in TemporaryCache fresh. startService enqueues
 * work under a fixed job id; onHandleWork checks that a user with a non-empty id exists, then
 * reloads only when the last load is older than thirty minutes or the cache is empty, and only
 * when online. The request for the current language runs on an io thread; its response, handled on
 * the main thread, records the load time in shared preferences and replaces the cached matches.
 * Most steps sit in catch blocks that log or drop the exception, so a failure ends the work
 * without a retry.
 */
package com.belmevik.library.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.MyJobIntentService;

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

public class CricketAlarmIntentJobService extends MyJobIntentService {
  public static final String Alarm_DATA = "action.CRICKET.Alarm_DATA";
  /**
   * Job id passed with every enqueueWork call from this class.
   */
  static int DOWNLOAD_JOB_ID = 66708;
  private String TAG = "CricketAlarmIntentJobService";
  private Context context;
  private ArrayList<Match> matches = new ArrayList<>();

  /**
   * Any exception from building or enqueuing the work is printed and swallowed, so callers never
   * see a failure.
   */
  public static void startService() {
    try {
      Intent intent = new Intent(Belmevik.getInstance().application, CricketAlarmIntentJobService.class);
      intent.setAction(Alarm_DATA);
      enqueueWork(Belmevik.getInstance().application, CricketAlarmIntentJobService.class, DOWNLOAD_JOB_ID, intent);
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

  @Override
  protected void onHandleWork(Intent intent) {
    try {
      context = this;
      // Overwrites the previous assignment; the application context is what the later
      // shared-preference reads and writes use.
      context = getApplicationContext();
      if (Belmevik.getInstance().getUser() == null) {
        return;
      }
      if (Belmevik.getInstance().getUser().getId() == null) {
        return;
      }
      if (Belmevik.getInstance().getUser().getId().length() == 0) {
        return;
      }
      checkForLastUpdate();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void checkForLastUpdate() {
    try {
      if (shouldLoadmatchFromServer()) {
        loadmatchFromServer();
      }
    } catch (Exception ex) {

    }
  }

  private void loadmatchFromServer() {
    try {
      if (!AndroidUtils.isInternetOn(Belmevik.getInstance().application)) {
        return;
      }
      getMatchesFromServer();
    } catch (Exception e) {
      e.printStackTrace();
    }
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
            try {
              // The timestamp is written for any response reaching onNext, including non-200 ones,
              // so a failed status still postpones the next reload by thirty minutes unless the
              // cache is empty.
              SharedPrefController.getSharedPreferencesController(context).setLongValue("cricket_prediction_timestamp", System.currentTimeMillis());
              Logger.e(TAG, "" + listResponse.body());


              if (listResponse != null && listResponse.code() == 200 && listResponse.body() != null) {

                matches = new ArrayList<>(listResponse.body());
                saveMatchToTemporary(matches);
              }
            } catch (Exception ex) {

            }
          }
        });
    // Returns the field as it is now, before this request's response: the list from an earlier
    // response, or an empty list.
    return matches;
  }

  // Reload when the last load is older than 30 minutes or the cache is empty
  private boolean shouldLoadmatchFromServer() {
    ArrayList<Match> matches = new ArrayList<>();
    long timeLastLoaded = SharedPrefController.getSharedPreferencesController(context).getLongValue("cricket_prediction_timestamp");
    long currentTimeDiff = System.currentTimeMillis() - timeLastLoaded;
    ArrayList<Match> matchesFromCache = TemporaryCache.getInstance().getMatches();

    // 1800000 ms is thirty minutes; with a load 1200000 ms ago the difference is not greater, so a
    // reload happens only if the cache is empty.
    if (currentTimeDiff > 1800000 || matchesFromCache.size() == 0) {
      return true;
    }
    return false;
  }


  /**
   * Clears the old cached list in place before swapping in the new one, so any holder of the old
   * reference sees it empty.
   */
  public void saveMatchToTemporary(ArrayList<Match> matchResponse) {
    ArrayList<Match> cachedMatches = TemporaryCache.getInstance().getMatches();
    if (cachedMatches != null) {
      cachedMatches.clear();
    }
    TemporaryCache.getInstance().setMatches(matchResponse);
  }

  /**
   * Keeps matches with no start date or a start date not yet passed; null entries and matches that
   * already started are dropped.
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
