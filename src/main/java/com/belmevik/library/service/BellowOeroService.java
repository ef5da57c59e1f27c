package com.belmevik.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.belmevik.library.utils.Logger;

public class BellowOeroService extends Service {
  public long TEN_MINUTES = 60000 * 10;
  public long SECOND = 1000;
  boolean isEnd = false;
  private String TAG = "BellowOeroService";
  private CountDownTimer timer;

  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    super.onDestroy();
  }

  /**
   * START_STICKY asks the system to recreate the service after it is killed. Each start replaces the
   * running countdown with a new ten-minute one, unless one has already finished.
   */
  public int onStartCommand(Intent intent, int flags, int startId) {
    getCmd();
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  private void getCmd() {
    if (isEnd) {
      return;
    }
    if (timer != null) {
      timer.cancel();
    }
    timer = new CountDownTimer(TEN_MINUTES, SECOND) {
      public void onTick(long millisUntilFinished) {
        Logger.e(TAG, "below service time " + millisUntilFinished / 1000);
      }

      public void onFinish() {
        isEnd = true;
      }
    }.start();
 }
}
