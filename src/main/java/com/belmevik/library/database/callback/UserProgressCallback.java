package com.belmevik.library.database.callback;

import com.belmevik.library.database.entity.UserProgress;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Results of LocalCacheManager's user progress reads and writes, delivered on the main thread.
 */
public interface UserProgressCallback {

    void onUserProgress(UserProgress userProgress);

    void onUserProgressList(List<UserProgress> userProgressList);

    void onUserProgressInserted();

    /**
     * No row matched, or the read failed.
     */
    void onError();

    /**
     * Hands over the running work so the caller can dispose it.
     */
    void onDisposable(Disposable disposable);
}
