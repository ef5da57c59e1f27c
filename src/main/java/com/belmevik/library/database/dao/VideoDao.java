/*
 * Declares the Video table's writes and the lookups used to track downloads. Rows are matched by
 * download manager id, quiz id or file name, or picked by their download status.
 */
package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belmevik.library.database.entity.Video;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO of the Video table; VideoDao_Impl is its generated implementation. fff is the download
 * status, eee the download manager id, hhh the quiz id, iii the quiz start time and bbb the file
 * name.
 */
@Dao
public interface VideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Video video);

    /**
     * Unlike insert, rows whose key already exists are skipped rather than replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<Video> videoList);

    @Delete
    void deleteAllVideo(List<Video> videoList);

    @Update
    int setStatusAndDownloadId(Video video);

    @Update
    void updateAll(List<Video> videoList);

    @Update
    void update(Video video);

    /**
     * Writes the status and resets eee to -1, so a later call with the same download manager id
     * changes nothing.
     */
    @Query("UPDATE Video SET fff= :status,eee=-1  WHERE eee = :downloadMgrId")
    void setVideoDownloadStatus(long downloadMgrId, int status);

    @Query("UPDATE Video SET fff= :status,eee=:downloadId  WHERE hhh = :quizId AND bbb=:fileName")
    void updateVideoDownloadStatusByVideoId(long quizId, String fileName, int status, long downloadId);

    @Query("SELECT * FROM Video")
    List<Video> getAllVideo();

    @Query("SELECT * FROM Video WHERE hhh =:quizId ORDER BY hhh ASC")
    Maybe<List<Video>> getVideoByQuizId(long quizId);

    @Query("SELECT * FROM Video WHERE hhh =:quizId ORDER BY hhh ASC")
    List<Video> getVideoListByQuizId(long quizId);

    /**
     * Returns at most one row with status -1 or 0 and hhh equal to 0, or null when none matches.
     */
    @Query("SELECT * FROM Video WHERE (fff = -1 OR fff=0) AND hhh=0  ORDER BY hhh ASC LIMIT 1")
    Video getPendingVideoResource();

    @Query("SELECT * FROM Video WHERE fff = 2 ORDER BY hhh ASC LIMIT 1")
    Video getRunningDownload();

    /**
     * Picks the earliest-starting row with status -1 or 0 whose iii lies in the inclusive range,
     * comparing raw long values.
     */
    @Query("SELECT * FROM Video WHERE (fff = -1 OR fff=0) AND iii BETWEEN :startDate AND :endDate  ORDER BY iii ASC LIMIT 1")
    Video getTodayPendingVideo(long startDate, long endDate);

    @Query("SELECT * FROM Video WHERE bbb =:fileName LIMIT 1")
    Video getVideoByFileName(String fileName);
}
