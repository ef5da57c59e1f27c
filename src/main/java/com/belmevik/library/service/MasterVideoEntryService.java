package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Intent;

import com.belmevik.library.activity.quizRoom.quizHelper.VideoDownloader;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.Video;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.model.master.Quiz;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Enters the master data's quiz videos (the "no brainer", "brutal" and final videos) in the Video
 * table as resources, quiz id 0, which VideoDownloader downloads before any quiz's own videos; the
 * quiz room then finds them by file name. Rows already entered keep their download state. Starts
 * VideoDownloader afterwards.
 */
public class MasterVideoEntryService extends IntentService {

    private static final String TAG = "MasterVideoEntryService";

    public MasterVideoEntryService() {
        super("MasterVideoEntryService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(this);
        if (masterDataHolder == null || masterDataHolder.getQuiz() == null) {
            return;
        }
        Quiz quiz = masterDataHolder.getQuiz();
        List<Video> videoList = new ArrayList<>();
        addVideo(videoList, quiz.getNobrainerUrl());
        addVideo(videoList, quiz.getBrutalUrl());
        addVideo(videoList, quiz.getFinalVideoUrl());
        if (videoList.isEmpty()) {
            return;
        }
        try {
            LocalCacheManager.getInstance().getAppDatabase().getVideoDao().insertAll(videoList);
        } catch (RuntimeException e) {
            Logger.e(TAG, "video entry failed " + e.getMessage());
            return;
        }
        startService(new Intent(getApplicationContext(), VideoDownloader.class));
    }

    private void addVideo(List<Video> videoList, String videoUrl) {
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            return;
        }
        Video video = new Video();
        video.setVideoUrl(videoUrl);
        video.setFileName(VideoDownloader.getFileName(videoUrl));
        video.setFolderName(VideoDownloader.VIDEO_FOLDER_NAME);
        video.setQuizId(0);
        video.setDownloadManagerStatus(0);
        videoList.add(video);
    }
}
