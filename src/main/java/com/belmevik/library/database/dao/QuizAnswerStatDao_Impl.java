/*
 * Keeps one row of option values A, B and C per question in the AnswerStat table and reads them
 * back by question id or by quiz id. The insert adapter and the delete-all statement are built
 * once in the constructor on the shared RoomDatabase and reused by each call. Writes run inside a
 * transaction that commits only if the statement succeeds, and reads run synchronously on the
 * caller's thread.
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

import com.belmevik.library.database.entity.QuizAnswerStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuizAnswerStatDao_Impl implements QuizAnswerStatDao {
  private final RoomDatabase __db;

  /**
   * OR IGNORE keeps the existing row when a new one conflicts on a unique key: inserting question
   * 7 a second time leaves the first row's A, B and C unchanged, so this adapter never updates a
   * stat.
   */
  private final EntityInsertionAdapter<QuizAnswerStat> __insertionAdapterOfQuizAnswerStat;

  /**
   * Statement that clears the whole table; reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAll;

  public QuizAnswerStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizAnswerStat = new EntityInsertionAdapter<QuizAnswerStat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AnswerStat` (`id`,`quizId`,`A`,`B`,`C`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizAnswerStat value) {
        // The question id goes to the id column and optionA to optionC to columns A to C, in the
        // order of the INSERT column list.
        stmt.bindLong(1, value.getQuestionId());
        stmt.bindLong(2, value.getQuizId());
        stmt.bindLong(3, value.getOptionA());
        stmt.bindLong(4, value.getOptionB());
        stmt.bindLong(5, value.getOptionC());
      }
    };
    this.__preparedStmtOfOnDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM AnswerStat";
        return _query;
      }
    };
  }

  @Override
  public void insert(final QuizAnswerStat quizAnswerStat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction; a conflicting row is skipped without raising an error.
      __insertionAdapterOfQuizAnswerStat.insert(quizAnswerStat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAll.release(_stmt);
    }
  }

  @Override
  public QuizAnswerStat getIntroCards(final long questionId) {
    // Looks up by the id column, which holds the question id; LIMIT 1 keeps only the first row if
    // several match.
    final String _sql = "SELECT * FROM AnswerStat WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
      final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "A");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "C");
      final QuizAnswerStat _result;
      // Returns null when no row has this id, so callers must check the result before use.
      if(_cursor.moveToFirst()) {
        _result = new QuizAnswerStat();
        final long _tmpQuestionId;
        _tmpQuestionId = _cursor.getLong(_cursorIndexOfId);
        _result.setQuestionId(_tmpQuestionId);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
        _result.setQuizId(_tmpQuizId);
        final long _tmpOptionA;
        _tmpOptionA = _cursor.getLong(_cursorIndexOfA);
        _result.setOptionA(_tmpOptionA);
        final long _tmpOptionB;
        _tmpOptionB = _cursor.getLong(_cursorIndexOfB);
        _result.setOptionB(_tmpOptionB);
        final long _tmpOptionC;
        _tmpOptionC = _cursor.getLong(_cursorIndexOfC);
        _result.setOptionC(_tmpOptionC);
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
  public List<QuizAnswerStat> getAnswerStatsByQuizId(final long quizId) {
    final String _sql = "SELECT * FROM AnswerStat WHERE quizId=?";
    // One object per row of the given quiz; an empty list when the quiz has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
      final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "A");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "B");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "C");
      final List<QuizAnswerStat> _result = new ArrayList<QuizAnswerStat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizAnswerStat _item;
        _item = new QuizAnswerStat();
        final long _tmpQuestionId;
        _tmpQuestionId = _cursor.getLong(_cursorIndexOfId);
        _item.setQuestionId(_tmpQuestionId);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
        _item.setQuizId(_tmpQuizId);
        final long _tmpOptionA;
        _tmpOptionA = _cursor.getLong(_cursorIndexOfA);
        _item.setOptionA(_tmpOptionA);
        final long _tmpOptionB;
        _tmpOptionB = _cursor.getLong(_cursorIndexOfB);
        _item.setOptionB(_tmpOptionB);
        final long _tmpOptionC;
        _tmpOptionC = _cursor.getLong(_cursorIndexOfC);
        _item.setOptionC(_tmpOptionC);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled query are released in finally, even when mapping throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters: all five columns are plain longs.
    return Collections.emptyList();
  }
}
