/*
 * Saves, loads and deletes QuizData records in the q_qd table, one row per quiz id held in _id.
 * The constructor prepares an insert adapter that replaces conflicting rows plus two shared delete
 * statements, one for a single quiz and one for the whole table, all on the same RoomDatabase.
 * Each write runs in a transaction that is committed only after its statement succeeds, and each
 * shared statement is released in a finally block. The single read builds the object through the
 * QuizData constructor rather than setters.
 */
package com.belmevik.library.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmevik.library.database.entity.QuizData;

import java.util.Collections;
import java.util.List;

public final class QuizDataDao_Impl implements QuizDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuizData> __insertionAdapterOfQuizData;

  private final SharedSQLiteStatement __preparedStmtOfOnDeleteByQuizId;

  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAll;

  public QuizDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizData = new EntityInsertionAdapter<QuizData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this insert an upsert: saving quiz 12 again removes the conflicting row
        // and writes the new values, so insertOrUpdateQuizData needs no separate update.
        return "INSERT OR REPLACE INTO `q_qd` (`_id`,`c_qcs`,`c_st`,`c_et`,`c_ql`,`c_qq`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizData value) {
        // Fields are read directly, not through getters: quizId goes to _id, callingSequenceStr to
        // c_qcs, startTimeMillis to c_st, endTimeMillis to c_et, quizLanguageCode to c_ql and
        // quizQuestionStr to c_qq; null strings are bound as SQL NULL.
        stmt.bindLong(1, value.quizId);
        if (value.callingSequenceStr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callingSequenceStr);
        }
        stmt.bindLong(3, value.startTimeMillis);
        stmt.bindLong(4, value.endTimeMillis);
        if (value.quizLanguageCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.quizLanguageCode);
        }
        if (value.quizQuestionStr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.quizQuestionStr);
        }
      }
    };
    this.__preparedStmtOfOnDeleteByQuizId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM q_qd WHERE _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfOnDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM q_qd";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateQuizData(final QuizData quizData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizData.insert(quizData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteByQuizId(final long quizId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteByQuizId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, quizId);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row is not an error; the count of removed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteByQuizId.release(_stmt);
    }
  }

  @Override
  public void onDeleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table with one statement inside a transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAll.release(_stmt);
    }
  }

  @Override
  public QuizData getQuizData(final long quizId) {
    final String _sql = "SELECT * FROM q_qd WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCallingSequenceStr = CursorUtil.getColumnIndexOrThrow(_cursor, "c_qcs");
      final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "c_st");
      final int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "c_et");
      final int _cursorIndexOfQuizLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "c_ql");
      final int _cursorIndexOfQuizQuestionStr = CursorUtil.getColumnIndexOrThrow(_cursor, "c_qq");
      final QuizData _result;
      // Only the first row is read, even without LIMIT, and null is returned when no row has this
      // id.
      if(_cursor.moveToFirst()) {
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
        final String _tmpCallingSequenceStr;
        if (_cursor.isNull(_cursorIndexOfCallingSequenceStr)) {
          _tmpCallingSequenceStr = null;
        } else {
          _tmpCallingSequenceStr = _cursor.getString(_cursorIndexOfCallingSequenceStr);
        }
        final long _tmpStartTimeMillis;
        _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
        final long _tmpEndTimeMillis;
        _tmpEndTimeMillis = _cursor.getLong(_cursorIndexOfEndTimeMillis);
        final String _tmpQuizLanguageCode;
        if (_cursor.isNull(_cursorIndexOfQuizLanguageCode)) {
          _tmpQuizLanguageCode = null;
        } else {
          _tmpQuizLanguageCode = _cursor.getString(_cursorIndexOfQuizLanguageCode);
        }
        final String _tmpQuizQuestionStr;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionStr)) {
          _tmpQuizQuestionStr = null;
        } else {
          _tmpQuizQuestionStr = _cursor.getString(_cursorIndexOfQuizQuestionStr);
        }
        // All six values are read first because the object is built through its constructor here;
        // the argument order must match that constructor's parameter order.
        _result = new QuizData(_tmpQuizId,_tmpCallingSequenceStr,_tmpStartTimeMillis,_tmpEndTimeMillis,_tmpQuizLanguageCode,_tmpQuizQuestionStr);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, also when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters: the columns are longs and Strings.
    return Collections.emptyList();
  }
}
