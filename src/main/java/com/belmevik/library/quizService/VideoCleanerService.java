package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.belmevik.library.Belmevik;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.Video;
import com.belmevik.library.utils.Logger;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Frees the space of quiz videos that are no longer needed: for every cached quiz whose end time
 * has passed, it deletes the downloaded video files (from the folder VideoDownloader saves them
 * to) and their rows. A file that a quiz still to come also lists is kept.
 */
public class VideoCleanerService extends IntentService {

    private static final String TAG = VideoCleanerService.class.getSimpleName();

    public VideoCleanerService() {
        super("VideoCleanerService");
    }

    /**
     * A start refused while the app is in the background is dropped.
     */
    public static void startService() {
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, VideoCleanerService.class);
            Belmevik.getInstance().application.startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the downloaded file of the video, if there is one. The row is left to the caller.
     */
    public static void deleteVideoFile(Video video) {
        if (video == null || video.getFileName() == null) {
            return;
        }
        File file = new File(Belmevik.getInstance().application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), video.getFileName());
        if (file.exists() && !file.delete()) {
            Logger.e(TAG, "video file not deleted " + file.getPath());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            VideoDao videoDao = LocalCacheManager.getInstance().getAppDatabase().getVideoDao();
            List<Quiz> finishedQuizzes = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getFinishedQuiz(new Date(System.currentTimeMillis()));
            if (finishedQuizzes == null) {
                return;
            }
            for (Quiz quiz : finishedQuizzes) {
                List<Video> videoList = videoDao.getVideoListByQuizId(quiz.getId());
                if (videoList == null || videoList.size() == 0) {
                    continue;
                }
                videoDao.deleteAllVideo(videoList);
                for (Video video : videoList) {
                    // The same address may serve a later quiz too; its row keeps the file.
                    if (videoDao.getVideoByFileName(video.getFileName()) == null) {
                        deleteVideoFile(video);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
