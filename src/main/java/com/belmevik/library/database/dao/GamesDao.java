package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Room DAO of the Games table; GamesDao_Impl is its generated implementation. dgmr_status is the
 * download status and dgmr_id the download manager id.
 */
@Dao
public interface GamesDao {

    @Query("UPDATE Games SET dgmr_status= :status,dgmr_id=-1  WHERE dgmr_id = :downloadMgrId")
    void setGameDownloadStatus(long downloadMgrId, int status);
}
