/*
 * An IntentService that manages DownloadManager downloads of quiz videos and queues at most one
 * new download per run. Each run skips all work while a live quiz lies within two minutes of its
 * start or end. Otherwise it syncs every Video row's status code with whether its file already
 * exists in external Downloads. It then queues the next pending video when nothing is running, or
 * checks the running download and either moves on, re-queues it or leaves it.
 * VideoDownloadReceiver starts this service again after each completed download, which moves the
 * queue forward.
 */
package com.belmevik.library.activity.quizRoom.quizHelper;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.Video;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoDownloader extends IntentService {

    public static final String VIDEO_FOLDER_NAME = ".belmevik_vv";
    VideoDao videoDao;

    /**
     * Static so the static isFileAvailable can reach a context; it is set only in onHandleIntent,
     * and before that isFileAvailable returns false because the null dereference is caught.
     */
    static Context mContext;

    public VideoDownloader() {
        super("VideoDownloader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        mContext = getApplicationContext();

        // If a live quiz is returned, the run stops whenever now lies in the window from start
        // minus 120000 ms to end plus 120000 ms; for a quiz from 20:00 to 20:15, runs from 19:58
        // to 20:17 return early.
        Quiz quiz = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getLiveQuizUI(new Date(System.currentTimeMillis()));

        if (null != quiz)
        {
            long currentTime = System.currentTimeMillis();
            long startTime = quiz.getStartTime().getTime() - (2 * 60 * 1000);
            long endTime = quiz.getEndTime().getTime() + (2 * 60 * 1000);

            // no downloads around a live quiz
            if (currentTime >= startTime && currentTime <= endTime) {
                return;
            }

        }

         videoDao = LocalCacheManager.getInstance().getAppDatabase().getVideoDao();
        List<Video> videoList = videoDao.getAllVideo();
        // The codes are 0 for not downloaded, 1 for file present and 2 for queued in
        // DownloadManager; a row at 2 whose file is still missing keeps 2, so an in-progress
        // download is not reset.
        for (Video video : videoList) {

                //check for valid video file
                String fileName = getFileName(video.getVideoUrl());

                try {
                    if (isFileAvailable(fileName)) {
                        //if available dont download update its status
                        {  video.setDownloadManagerStatus(1);
                        videoDao.update(video);
                        }
                    } else {
                        if (video.getDownloadManagerStatus() != 2){
                        {    video.setDownloadManagerStatus(0);
                        videoDao.update(video); }
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

        //checking already queued video
        Video runningDownLoad = videoDao.getRunningDownload();
        // With no running download the next pending video is queued; queueDownload falls back to
        // today's pending video when that is null.
        if (runningDownLoad == null) {
            Video videoToDownload = videoDao.getPendingVideoResource();
            queueDownload(videoToDownload);
        }

        else
            {//check the previous download's status and update it to 1 if completed
            // The result is 1 when done, 2 when still active, -1 when failed or unknown, and 0
            // when there is no DownloadManager or no matching row. On 1 the row is finished and
            // the next video queued; on -1 the same video is queued again; on 2 or 0 nothing
            // changes until a later run.
            int result = checkDownloadStatus(runningDownLoad);
            if (result == 1) {
                runningDownLoad.setDownloadManagerStatus(1);
                // The update is keyed by quiz id and file name and stores -1 as the row's
                // DownloadManager id.
                videoDao.updateVideoDownloadStatusByVideoId(runningDownLoad.getQuizId(),
                        runningDownLoad.getFileName(), 1, -1);
                Video videoToDownload = videoDao.getPendingVideoResource();
                queueDownload(videoToDownload);
            }
            else if (result == -1) {
                queueDownload(runningDownLoad);
            }
        }

    }

    private int checkDownloadStatus(Video runningDownLoad) {
        try {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) {
                return 0;
            }
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(runningDownLoad.getDownloadManagerId());
                Cursor cursor = downloadManager.query(query);
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return 0;
                }
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    cursor.close();
                    return checkStatus(status);
                }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // -1 is also returned after an SQLiteException, so a failed query leads the caller to
        // re-queue the download.
        return -1;
    }

    /**
     * A null argument makes it fall back to getTodayPendingVideo over the span from now to about
     * midnight; if that is null too, nothing is queued.
     */
    private void queueDownload(Video videoToDownload) {
        if (videoToDownload == null) {
            Calendar validTill = Calendar.getInstance();
            // Lenient Calendar rolls hour 24 over to 00 of the next day and keeps the minutes and
            // seconds, so at 15:42:10 the bound becomes 00:42:10 tomorrow.
            validTill.set(Calendar.HOUR_OF_DAY, 24);
            Date validTillDate = new Date(validTill.getTimeInMillis());
            Date nowDate = new Date(System.currentTimeMillis());

            videoToDownload = videoDao.getTodayPendingVideo(nowDate.getTime(), validTillDate.getTime());

        }
        if (videoToDownload == null) {
            return;
        }

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoToDownload.getVideoUrl()));
            // Allows mobile or Wi-Fi and roaming; VISIBILITY_HIDDEN needs the
            // DOWNLOAD_WITHOUT_NOTIFICATION permission, or enqueue throws a SecurityException,
            // which the RuntimeException handler logs.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(true);
            request.setVisibleInDownloadsUi(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // The file is saved under the row's file name in the same external Downloads folder
            // that isFileAvailable and VideoController read, using mContext, which onHandleIntent
            // has already set.
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, videoToDownload.getFileName());
            long downLoadId = downloadManager.enqueue(request);
            // The row is marked 2 with the new id only after enqueue succeeds, so a throwing
            // enqueue leaves its status unchanged.
            videoToDownload.setDownloadManagerStatus(2);
            videoToDownload.setDownloadManagerId(downLoadId);
            videoDao.updateVideoDownloadStatusByVideoId(videoToDownload.getQuizId(), videoToDownload.getFileName(), videoToDownload.getDownloadManagerStatus(), downLoadId);

        } catch (RuntimeException e) {
            e.printStackTrace();

            Log.e("video me issue ", "#####--- video me issue hai ------" + e.getMessage());


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("video me issue ", "#####--- video me issue hai exception ------" + e.getMessage());

        }
    }

    /**
     * Returns whether the file exists in external Downloads, or false on any exception.
     */
    public static boolean isFileAvailable(String fileName) {
        try {
            File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            Boolean check = false;
            if (file.exists() == false)
                return check;
            check = file.exists();
            return check;
        } catch (Exception e) {
            Log.e("VideoController", fileName + "-isFileAvailableFile-- checkfalse");
        }
        return false;
    }

    /**
     * Returns everything after the last '/', or the whole string when there is none;
     * "v/clip.mp4?x=1" gives "clip.mp4?x=1".
     */
    public static String getFileName(String videoUrl) {
        return videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
    }

    /**
     * Maps DownloadManager states to the row codes: successful gives 1; pending, running and
     * paused give 2; failed and any other value give -1.
     */
    private int checkStatus(int status) {
        int currentStatus;
        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL:
                currentStatus = 1;
                break;
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PAUSED:
                currentStatus = 2;
                break;
            case DownloadManager.STATUS_FAILED:
            default:
                currentStatus = -1;
        }
        return currentStatus;

    }
}
