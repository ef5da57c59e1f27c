package com.belmevik.library.database.callback;

import com.belmevik.library.database.entity.Video;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Results of LocalCacheManager's video reads and writes, delivered on the main thread.
 */
public interface VideoDatabaseCallback {

    void onVideoInsertOrUpdate();

    void onVideoFetched(Video video);

    void onVideoListFetched(List<Video> videoList);

    /**
     * Hands over the running work so the caller can dispose it.
     */
    void onDisposable(Disposable disposable);

    /**
     * No row matched, or the read failed.
     */
    void onError();
}
