/*
 * Handles the system's download-complete broadcast. It looks the finished download up by id in
 * DownloadManager and records the outcome on the matching Video row through LocalCacheManager.
 * Once that write reports back, it starts the VideoDownloader service so the next pending video
 * can be queued. A successful download is stored as 1 and any other status as 0, the same codes
 * VideoDownloader uses for present and not-downloaded files.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.VideoDatabaseCallback;
import com.belmevik.library.database.entity.Video;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            // Other actions are ignored; a null action throws here and is caught by the outer
            // Exception handler.
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // -1 is the default used when the extra is absent.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (mgr == null) {
                    return;
                }
                Cursor cursor = mgr.query(query);
                try {
                if (cursor != null && cursor.moveToFirst()) {
                    int count = cursor.getCount();
                    if (count > 0) {
                        // This is the value of DownloadManager.COLUMN_STATUS.
                        String column = "status";
                        // Only STATUS_SUCCESSFUL maps to 1; failed, paused, pending and running
                        // all map to 0, the not-downloaded code.
                        if (cursor.getInt(cursor.getColumnIndex(column)) == DownloadManager.STATUS_SUCCESSFUL) {
                            try {
                                setDownloadStatus(context.getApplicationContext(), downloadId, 1);
                            } catch (IllegalStateException ise) {
                                ise.printStackTrace();
                            }
                        } else {
                            try {
                                setDownloadStatus(context.getApplicationContext(), downloadId, 0);
                            }
                            catch (IllegalStateException ise) {
                                ise.printStackTrace();
                            }
                        }
                    }
                }
                } finally {
                    // Closing in finally releases the cursor even when reading the status throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the update through LocalCacheManager with a callback whose onVideoInsertOrUpdate starts
     * VideoDownloader. Callers pass the application context, which stays valid after the
     * short-lived receiver returns.
     */
    private void setDownloadStatus(final Context context, final long downloadId, final int status) {

        LocalCacheManager.getInstance().updateVideoByDownloadReference(downloadId, status, new VideoDatabaseCallback() {
            @Override
            public void onVideoInsertOrUpdate() {
                try {
                    Intent pushIntet = new Intent(context, VideoDownloader.class);
                    // startService can throw IllegalStateException when the app is in the
                    // background on newer Android versions; the exception is logged and no service
                    // is started.
                    context.getApplicationContext().startService(pushIntet);
                } catch(IllegalStateException ise) {
                    ise.printStackTrace();

                    Log.e("video me issue ", "#####--- Video downloadervideo me issue hai ------" + ise.getMessage());

                }
            }

            @Override
            public void onVideoFetched(Video video) {

            }

            @Override
            public void onVideoListFetched(List<Video> videoList) {

            }

            @Override
            public void onDisposable(Disposable disposable) {
                disposable.dispose();
            }

            @Override
            public void onError() {

            }

        });
    }

}
