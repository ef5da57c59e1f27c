/*
 * Stores and reads one launch flag per quiz. insertOrUpdateQuizLaunch upserts a row through an
 * insertion adapter inside a transaction. getQuizLaunch runs a one-argument query on the calling
 * thread and maps the first row back into a QuizLaunch.
 */
package com.belmevik.library.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmevik.library.database.entity.QuizLaunch;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the QuizLaunch table, in the form room-compiler 2.2.5 generates. quizId is the key,
 * so each quiz has at most one row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizLaunchDao_Impl implements QuizLaunchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuizLaunch> __insertionAdapterOfQuizLaunch;

  public QuizLaunchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizLaunch = new EntityInsertionAdapter<QuizLaunch>(__db) {
      @Override
      public String createQuery() {
        // On conflict the stored row for the quiz is replaced, so this is an upsert.
        return "INSERT OR REPLACE INTO `QuizLaunch` (`quizId`,`isStartedOnce`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLaunch value) {
        // Bind indexes start at 1 and follow the column order written in the INSERT.
        stmt.bindLong(1, value.getQuizId());
        final int _tmp;
        // The boolean is stored as 1 or 0.
        _tmp = value.isQuizStartedOnce() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public void insertOrUpdateQuizLaunch(final QuizLaunch quizLaunch) {
    // Room rejects this blocking call while a suspending transaction is open. The insert runs in
    // its own transaction and is committed only if setTransactionSuccessful is reached before
    // endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizLaunch.insert(quizLaunch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public QuizLaunch getQuizLaunch(final long quizId) {
    final String _sql = "SELECT * FROM QuizLaunch WHERE quizId=?";
    // The query object is taken from Room's shared pool with room for one argument, and it must be
    // released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
      // Column indexes are looked up by name once, before any row is read, and a missing column
      // throws instead of returning -1.
      final int _cursorIndexOfQuizStartedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "isStartedOnce");
      final QuizLaunch _result;
      // No row gives null.
      if(_cursor.moveToFirst()) {
        _result = new QuizLaunch();
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
        _result.setQuizId(_tmpQuizId);
        final boolean _tmpQuizStartedOnce;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfQuizStartedOnce);
        // Any nonzero stored value reads back as true, not only 1.
        _tmpQuizStartedOnce = _tmp != 0;
        _result.setQuizStartedOnce(_tmpQuizStartedOnce);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converters, because both columns map directly to SQLite integers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
