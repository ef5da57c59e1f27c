/*
 * Implements GamesDao's single update with one SharedSQLiteStatement that is compiled once and
 * reused across calls. Each call acquires the statement, binds the new status and the download
 * manager id, runs it in a transaction and releases it.
 */
package com.belmevik.library.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's generated implementation of GamesDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GamesDao_Impl implements GamesDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfSetGameDownloadStatus;

  public GamesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL only when a statement is first compiled; acquire hands back
    // that same compiled statement whenever no other call is holding it.
    this.__preparedStmtOfSetGameDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Games SET dgmr_status= ?,dgmr_id=-1  WHERE dgmr_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void setGameDownloadStatus(final long downloadMgrId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGameDownloadStatus.acquire();
    // The status is bound to the first placeholder and the id to the second. This follows the
    // order of the placeholders in the SQL, not the order of the method's parameters.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadMgrId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally so the shared statement is freed for the next call even when
      // the update throws.
      __preparedStmtOfSetGameDownloadStatus.release(_stmt);
    }
  }
}
