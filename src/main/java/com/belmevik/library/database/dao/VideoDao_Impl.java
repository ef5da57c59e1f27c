/*
 * Persists Video objects in a SQLite table named Video through a Room RoomDatabase, mapping the
 * Video properties onto columns bbb to iii: file name to bbb, folder name to ccc, URL to ddd,
 * download manager id to eee, download manager status to fff, quiz id to hhh and quiz start millis
 * to iii. The constructor builds the insert, delete and update adapters and two shared UPDATE
 * statements once, and the write methods reuse them. Each write method wraps its statement in a
 * transaction on the shared __db and commits only if nothing throws. Each read builds a
 * RoomSQLiteQuery, runs it through DBUtil.query and copies every cursor row into a new Video
 * through its setters. Delete and full-object update match rows on the pair (hhh, bbb).
 * getVideoByQuizId defers its query into an RxJava Maybe, and the other reads block the calling
 * thread.
 */
package com.belmevik.library.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmevik.library.database.entity.Video;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here carries out one VideoDao call on the single database passed to the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Database that every adapter, shared statement, query and transaction in this class uses.
  private final RoomDatabase __db;

  // Used only by insert. On a uniqueness conflict, SQLite's REPLACE deletes the existing row and
  // writes the new one, so the stored row ends up fully overwritten.
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  // Used only by insertAll. On a uniqueness conflict, SQLite's IGNORE skips that row and keeps the
  // stored one unchanged, so a batch can add new rows without touching existing ones.
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo_1;

  // Deletes by quiz id and file name, so only those two Video properties matter to a delete.
  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  // Rewrites all seven columns of the row whose (hhh, bbb) equals the Video's own quiz id and file
  // name.
  private final EntityDeletionOrUpdateAdapter<Video> __updateAdapterOfVideo;

  // Room's SharedSQLiteStatement compiles the SQL once and hands out the same statement through
  // acquire and release, so callers must release it after each use.
  private final SharedSQLiteStatement __preparedStmtOfSetVideoDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoDownloadStatusByVideoId;

  // Only builds adapters and statements. No SQL runs until a DAO method is called, and every
  // adapter is bound to the same __db.
  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: 1 is bbb and 7 is iii. Reordering either
        // side without the other would put values in the wrong columns.
        return "INSERT OR REPLACE INTO `Video` (`bbb`,`ccc`,`ddd`,`eee`,`fff`,`hhh`,`iii`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // SQLiteStatement.bindString rejects a null argument, so each nullable String is bound
        // with bindNull instead and stored as SQL NULL.
        if (value.getFileName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileName());
        }

        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }

        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }

        // The remaining four properties are primitives, bound directly with no null branch.
        stmt.bindLong(4, value.getDownloadManagerId());

        stmt.bindLong(5, value.getDownloadManagerStatus());

        stmt.bindLong(6, value.getQuizId());

        stmt.bindLong(7, value.getQuizStartTimeMillis());
      }
    };
    this.__insertionAdapterOfVideo_1 = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Same seven bindings as the REPLACE adapter. Only the conflict clause differs.
        return "INSERT OR IGNORE INTO `Video` (`bbb`,`ccc`,`ddd`,`eee`,`fff`,`hhh`,`iii`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.getFileName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileName());
        }

        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }

        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }

        stmt.bindLong(4, value.getDownloadManagerId());

        stmt.bindLong(5, value.getDownloadManagerStatus());

        stmt.bindLong(6, value.getQuizId());

        stmt.bindLong(7, value.getQuizStartTimeMillis());
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // The key is hhh plus bbb. In SQL, bbb = NULL is never true, so a Video whose file name is
        // null deletes no row.
        return "DELETE FROM `Video` WHERE `hhh` = ? AND `bbb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Index 1 is the quiz id because hhh comes first in the WHERE clause, and index 2 is the
        // file name.
        stmt.bindLong(1, value.getQuizId());

        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
      }
    };
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw. The caller's
        // transaction is then ended without being marked successful, so the change is rolled back.
        return "UPDATE OR ABORT `Video` SET `bbb` = ?,`ccc` = ?,`ddd` = ?,`eee` = ?,`fff` = ?,`hhh` = ?,`iii` = ? WHERE `hhh` = ? AND `bbb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Indexes 1 to 7 supply the SET values in the same column order as the insert adapters.
        if (value.getFileName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileName());
        }

        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }

        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }

        stmt.bindLong(4, value.getDownloadManagerId());

        stmt.bindLong(5, value.getDownloadManagerStatus());

        stmt.bindLong(6, value.getQuizId());

        stmt.bindLong(7, value.getQuizStartTimeMillis());

        // Indexes 8 and 9 repeat the quiz id and file name from the same Video, so the SET writes
        // hhh and bbb back to their own values. This update can change the other five columns but
        // can never move a row to a new key. For example, a Video with quiz id 7 and file name "a"
        // updates only the row where hhh is 7 and bbb is "a".
        stmt.bindLong(8, value.getQuizId());

        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
      }
    };
    this.__preparedStmtOfSetVideoDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For every row whose eee equals the given id, sets fff to the status and resets eee to
        // -1. Example: id 42 and status 5 turn rows (eee 42, fff 0) into (eee -1, fff 5), and a
        // second call with 42 then matches nothing.
        final String _query = "UPDATE Video SET fff= ?,eee=-1  WHERE eee = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoDownloadStatusByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets fff and eee on the row keyed by hhh and bbb. The four placeholders are bound in SQL
        // text order, not in the order of the method's parameters.
        final String _query = "UPDATE Video SET fff= ?,eee=?  WHERE hhh = ? AND bbb=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Video video) {
    // Room's guard that fails if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally. endTransaction in
    // finally then commits, or rolls back if an exception skipped that call.
    try {
      __insertionAdapterOfVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Video> videoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction. A thrown exception rolls back every row of
      // the batch, while a conflicting row is only skipped by IGNORE and does not abort the rest.
      __insertionAdapterOfVideo_1.insert(videoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each Video in the list runs one DELETE keyed by its quiz id and file name, all in one
  // transaction. An empty list deletes nothing, and the number of rows removed is not reported.
  @Override
  public void deleteAllVideo(final List<Video> videoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideo.handleMultiple(videoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the keyed update changed: 0 when no row has that quiz id and file
  // name, otherwise the count SQLite reports. All seven columns are written, not only status and
  // download id.
  @Override
  public int setStatusAndDownloadId(final Video video) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
      // The return inside try still runs the finally, so the count is returned only after
      // endTransaction has committed.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the keyed update once per element inside a single transaction, so either every update is
  // kept or, if one throws, none are. A Video with no matching row is passed over silently.
  @Override
  public void updateAll(final List<Video> videoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVideo.handleMultiple(videoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same keyed update as setStatusAndDownloadId, but the count of changed rows is discarded.
  @Override
  public void update(final Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setVideoDownloadStatus(final long downloadMgrId, final int status) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts and released in finally, so the shared
    // instance returns for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVideoDownloadStatus.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new fff value and placeholder 2 is the eee value to match.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadMgrId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVideoDownloadStatus.release(_stmt);
    }
  }

  @Override
  public void updateVideoDownloadStatusByVideoId(final long quizId, final String fileName,
      final int status, final long downloadId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoDownloadStatusByVideoId.acquire();
    int _argIndex = 1;
    // The binding order follows the SQL, not the parameter list: status to fff, downloadId to eee,
    // quizId to hhh, then fileName to bbb.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, quizId);
    _argIndex = 4;
    // A null file name binds NULL, and bbb = NULL never matches, so that call updates no row.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideoDownloadStatusByVideoId.release(_stmt);
    }
  }

  @Override
  public List<Video> getAllVideo() {
    final String _sql = "SELECT * FROM Video";
    // The query has no placeholders, hence an argument count of 0. The pooled query object is
    // handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
      final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
      final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
      final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
      final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
      final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
      final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final String _tmpFileName;
        // String columns are checked with isNull so that SQL NULL becomes a Java null and not a
        // string.
        if (_cursor.isNull(_cursorIndexOfBbb)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfCcc)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
        }
        _item.setFolderName(_tmpFolderName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfDdd)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final long _tmpDownloadManagerId;
        // The four numeric columns are read directly with getLong or getInt, without an isNull
        // check.
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
        _item.setDownloadManagerId(_tmpDownloadManagerId);
        final int _tmpDownloadManagerStatus;
        _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
        _item.setDownloadManagerStatus(_tmpDownloadManagerStatus);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
        _item.setQuizId(_tmpQuizId);
        final long _tmpQuizStartTimeMillis;
        _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
        _item.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, whether the mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<Video>> getVideoByQuizId(final long quizId) {
    // Selects every row whose hhh equals the given quiz id.
    final String _sql = "SELECT * FROM Video WHERE hhh =? ORDER BY hhh ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound when this method is called, but the query itself runs only when the
    // returned Maybe is subscribed to.
    _statement.bindLong(_argIndex, quizId);
    // Maybe.fromCallable runs call() on the subscribing thread for each subscription. A returned
    // list is emitted as success, and an exception from the query is delivered as an error. The
    // list here is never null, so an empty result still arrives as an empty list rather than as
    // completion.
    return Maybe.fromCallable(new Callable<List<Video>>() {
      @Override
      public List<Video> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
          final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
          final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
          final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
          final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
          final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
          final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
          final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Video _item;
            _item = new Video();
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfBbb)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfCcc)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
            }
            _item.setFolderName(_tmpFolderName);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfDdd)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
            _item.setDownloadManagerId(_tmpDownloadManagerId);
            final int _tmpDownloadManagerStatus;
            _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
            _item.setDownloadManagerStatus(_tmpDownloadManagerStatus);
            final long _tmpQuizId;
            _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
            _item.setQuizId(_tmpQuizId);
            final long _tmpQuizStartTimeMillis;
            _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
            _item.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The bound statement stays alive so that each later
          // subscription can re-run the same query.
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is finalized, which ties its lifetime
      // to the returned Maybe, not to any single subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getVideoByQuizId: same SQL and mapping, but it runs at once on the
  // calling thread and releases the query in finally.
  @Override
  public List<Video> getVideoListByQuizId(final long quizId) {
    final String _sql = "SELECT * FROM Video WHERE hhh =? ORDER BY hhh ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
      final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
      final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
      final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
      final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
      final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
      final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfBbb)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfCcc)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
        }
        _item.setFolderName(_tmpFolderName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfDdd)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
        _item.setDownloadManagerId(_tmpDownloadManagerId);
        final int _tmpDownloadManagerStatus;
        _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
        _item.setDownloadManagerStatus(_tmpDownloadManagerStatus);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
        _item.setQuizId(_tmpQuizId);
        final long _tmpQuizStartTimeMillis;
        _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
        _item.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video getPendingVideoResource() {
    // Returns at most one row: one whose fff is -1 or 0 and whose hhh is 0. It yields null when no
    // row meets both conditions.
    final String _sql = "SELECT * FROM Video WHERE (fff = -1 OR fff=0) AND hhh=0  ORDER BY hhh ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
      final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
      final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
      final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
      final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
      final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
      final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
      final Video _result;
      // moveToFirst returns false on an empty result, and the method then returns null instead of
      // a Video.
      if(_cursor.moveToFirst()) {
        _result = new Video();
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfBbb)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfCcc)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
        }
        _result.setFolderName(_tmpFolderName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfDdd)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final int _tmpDownloadManagerStatus;
        _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
        _result.setDownloadManagerStatus(_tmpDownloadManagerStatus);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
        _result.setQuizId(_tmpQuizId);
        final long _tmpQuizStartTimeMillis;
        _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
        _result.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video getRunningDownload() {
    // Picks the row with fff equal to 2 that has the lowest hhh, or null if no row has that
    // status.
    final String _sql = "SELECT * FROM Video WHERE fff = 2 ORDER BY hhh ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
      final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
      final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
      final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
      final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
      final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
      final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
      final Video _result;
      if(_cursor.moveToFirst()) {
        _result = new Video();
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfBbb)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfCcc)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
        }
        _result.setFolderName(_tmpFolderName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfDdd)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final int _tmpDownloadManagerStatus;
        _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
        _result.setDownloadManagerStatus(_tmpDownloadManagerStatus);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
        _result.setQuizId(_tmpQuizId);
        final long _tmpQuizStartTimeMillis;
        _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
        _result.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video getTodayPendingVideo(final long startDate, final long endDate) {
    // BETWEEN includes both ends. With 1000 and 2000, rows whose iii is 1000, 1500 or 2000 qualify
    // if their fff is -1 or 0, and the one with the smallest iii is returned. If startDate is
    // greater than endDate, nothing matches and the result is null.
    final String _sql = "SELECT * FROM Video WHERE (fff = -1 OR fff=0) AND iii BETWEEN ? AND ?  ORDER BY iii ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // startDate fills the lower bound and endDate the upper one. Swapping the arguments empties
    // the range.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
      final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
      final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
      final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
      final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
      final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
      final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
      final Video _result;
      if(_cursor.moveToFirst()) {
        _result = new Video();
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfBbb)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfCcc)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
        }
        _result.setFolderName(_tmpFolderName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfDdd)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final int _tmpDownloadManagerStatus;
        _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
        _result.setDownloadManagerStatus(_tmpDownloadManagerStatus);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
        _result.setQuizId(_tmpQuizId);
        final long _tmpQuizStartTimeMillis;
        _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
        _result.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video getVideoByFileName(final String fileName) {
    // Looks up a row by bbb alone and takes the first match, or null if there is none. A null file
    // name binds NULL, which matches no row, so the result is null.
    final String _sql = "SELECT * FROM Video WHERE bbb =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBbb = CursorUtil.getColumnIndexOrThrow(_cursor, "bbb");
      final int _cursorIndexOfCcc = CursorUtil.getColumnIndexOrThrow(_cursor, "ccc");
      final int _cursorIndexOfDdd = CursorUtil.getColumnIndexOrThrow(_cursor, "ddd");
      final int _cursorIndexOfEee = CursorUtil.getColumnIndexOrThrow(_cursor, "eee");
      final int _cursorIndexOfFff = CursorUtil.getColumnIndexOrThrow(_cursor, "fff");
      final int _cursorIndexOfHhh = CursorUtil.getColumnIndexOrThrow(_cursor, "hhh");
      final int _cursorIndexOfIii = CursorUtil.getColumnIndexOrThrow(_cursor, "iii");
      final Video _result;
      if(_cursor.moveToFirst()) {
        _result = new Video();
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfBbb)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfBbb);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfCcc)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfCcc);
        }
        _result.setFolderName(_tmpFolderName);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfDdd)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfDdd);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final long _tmpDownloadManagerId;
        _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEee);
        _result.setDownloadManagerId(_tmpDownloadManagerId);
        final int _tmpDownloadManagerStatus;
        _tmpDownloadManagerStatus = _cursor.getInt(_cursorIndexOfFff);
        _result.setDownloadManagerStatus(_tmpDownloadManagerStatus);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfHhh);
        _result.setQuizId(_tmpQuizId);
        final long _tmpQuizStartTimeMillis;
        _tmpQuizStartTimeMillis = _cursor.getLong(_cursorIndexOfIii);
        _result.setQuizStartTimeMillis(_tmpQuizStartTimeMillis);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, long or int, so no type
  // converters are needed to read or write a Video.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
