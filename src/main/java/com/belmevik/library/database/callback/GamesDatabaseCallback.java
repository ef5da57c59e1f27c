package com.belmevik.library.database.callback;

/**
 * Told by LocalCacheManager, on the main thread, when a game row's download state was written.
 */
public interface GamesDatabaseCallback {

    void onGameInsertOrUpdate();
}
