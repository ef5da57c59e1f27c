/*
 * Fetches the winner list for a quiz from the server and pushes it to a client through a
 * Messenger. A client binds to get this instance through LocalBinder and then calls startLoading
 * with a quiz id, while a start intent supplies the Messenger under the extra "messenger". A
 * successful fetch caches the winners in TemporaryCache, keyed by quiz id, and when the list is
 * non-empty it sends the list to the client inside a Message. A request that fails, or fails on
 * the network, is retried once, and failures of that retry are dropped.
 */
package com.belmevik.library.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class WinnerListBindService extends Service {

    /**
     * Returned to each binding client; it only hands back this service instance, so it serves
     * clients in the same process.
     */
    private final IBinder mBinder = new LocalBinder();
    Context context;
    /**
     * Set only from the start intent's extra; updateWinnerList sends to it, so the service must be
     * started with the messenger before a non-empty list arrives.
     */
    Messenger clientMessenger;
    long quizId;
    /**
     * Held while winnerList is replaced and the message is sent, so the two steps happen together.
     */
    final Object lock = new Object();
    long lastUpdateTime = 0;
    /**
     * The latest list from the server, replaced whole by updateWinnerList.
     */
    List<Winner> winnerList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public WinnerListBindService getService() {
            // Return this instance so clients can call public methods
            return WinnerListBindService.this;
        }
    }

    /**
     * Stores the id for loadWinnerList; with no connection, nothing is requested and no message is
     * sent.
     */
    public void startLoading(long quizId) {
        this.quizId = quizId;
        loadWinnerList();
    }

    private void loadWinnerList() {
        boolean isConnected = AndroidUtils.isInternetOn(context);
        if (isConnected) {
            getReferalWinner(String.valueOf(quizId));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                clientMessenger = intent.getParcelableExtra("messenger");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY lets the system recreate the service after it is killed and call this
        // method with a null intent, which is why the intent is checked for null.
        return START_STICKY;
    }

    private void updateWinnerList(List<Winner> winners) {
        synchronized (lock) {
            this.winnerList = winners;
            // An empty list still replaces winnerList but sends nothing to the client.
            if (winners.size() > 0) {

                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                // The client reads the list from the bundle key "winnerList", with each Winner
                // carried as a Parcelable.
                bundle.putParcelableArrayList("winnerList", (ArrayList<? extends Parcelable>) winners);
                message.setData(bundle);

                try {
                    clientMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getReferalWinner(String quizId) {

        // The connectivity check is repeated here; if the check throws, isConnected stays true and
        // the request goes ahead.
        boolean isConnected = true;
        try {
            isConnected = AndroidUtils.isInternetOn(this);

            if (!isConnected) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userId = AndroidUtils.getUserId(context);

        // app_name stays the empty string if the resource or version lookup throws, and the
        // request is sent anyway.
        String app_name = "";
        try {
            app_name = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is built with a timeout of 20. The project's Callback splits results into
        // success, failure and onNetworkFail.
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 20).create(QuizApiService.class)
                .getWinner(quizId, userId, app_name)
                .enqueue(new Callback<WinnerData>() {
                    @Override
                    public void success(Response<WinnerData> winnerQuizPojoResponse) {
                        // A response without a body is ignored: nothing is cached and no message
                        // is sent.
                        if (winnerQuizPojoResponse.body() != null) {
                            try {
                                WinnerData winners = winnerQuizPojoResponse.body();
                                ArrayList<Winner> winnerArrayList = new ArrayList<>();
                                winnerArrayList.addAll(winners.getWinners());

                                // quizId came from String.valueOf(long) in loadWinnerList, so
                                // parsing it gives back the original id.
                                TemporaryCache.getInstance().setWinnerTempHashList(Long.parseLong(quizId), winnerArrayList);

                                updateWinnerList(winners.getWinners());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failure(String errorStr, int errorCode) {
                        // Each failure path makes exactly one retry. The retry's callbacks do not
                        // retry again, so each startLoading makes at most two requests.
                        getReferalWinnerRetry(quizId);
                    }

                    @Override
                    public void onNetworkFail(String errorStr) {
                        try {
                            getReferalWinnerRetry(quizId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Makes the same request with the same success handling as getReferalWinner, but a second
     * failure ends the load with no message, log or further retry.
     */
    private void getReferalWinnerRetry(String quizId) {
        boolean isConnected = true;
        try {
            isConnected = AndroidUtils.isInternetOn(this);

            if (!isConnected) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userId = AndroidUtils.getUserId(context);

        String app_name = "";
        try {
            app_name = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 20).create(QuizApiService.class)
                .getWinner(quizId, userId, app_name)
                .enqueue(new Callback<WinnerData>() {
                    @Override
                    public void success(Response<WinnerData> winnerQuizPojoResponse) {
                        if (winnerQuizPojoResponse.body() != null) {
                            try {
                                WinnerData winners = winnerQuizPojoResponse.body();
                                ArrayList<Winner> winnerArrayList = new ArrayList<>();
                                winnerArrayList.addAll(winners.getWinners());

                                TemporaryCache.getInstance().setWinnerTempHashList(Long.parseLong(quizId), winnerArrayList);

                                updateWinnerList(winners.getWinners());

                            } catch (Exception e) {
                                // Any exception while copying, caching or sending is printed, so a
                                // bad body or an absent messenger ends this load quietly.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failure(String errorStr, int errorCode) {
                    }

                    @Override
                    public void onNetworkFail(String errorStr) {
                    }
                });

    }
}
