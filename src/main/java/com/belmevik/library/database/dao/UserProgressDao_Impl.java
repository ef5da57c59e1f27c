/*
 * Reads and writes quiz progress rows in the SQLite table `usp` through Room, translating each
 * UserProgress object to and from thirteen columns. Writes use three statements built once in the
 * constructor: an insert that skips conflicting rows, an update keyed on `aa` and `bb`, and a
 * shared statement that empties the table. Each write runs inside its own transaction. Reads
 * select by quiz id (`aa`, ordered by `cc`) or by question id (`bb`) and rebuild objects column by
 * column, keeping strings nullable and storing the three flags as 1 or 0. The blocking list query
 * runs at once, while the Rx variants run their query at subscription and keep their bound
 * statement until the callable is collected.
 */
package com.belmevik.library.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmevik.library.database.entity.UserProgress;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserProgressDao over a single RoomDatabase; every statement below shares that
 * database and its transaction state.
 */
public final class UserProgressDao_Impl implements UserProgressDao {
  /**
   * Database supplied by the caller; all queries and transactions in this class run against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for single and bulk inserts, so its SQL and binding order serve both
   * insertUserProgress and insertAll.
   */
  private final EntityInsertionAdapter<UserProgress> __insertionAdapterOfUserProgress;

  /**
   * Update adapter; its WHERE clause targets the row whose `aa` and `bb` match the object's quiz
   * id and question id.
   */
  private final EntityDeletionOrUpdateAdapter<UserProgress> __updateAdapterOfUserProgress;

  /**
   * Shared statement for onDeleteAll, acquired and released around each use so the compiled DELETE
   * can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAll;

  public UserProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProgress = new EntityInsertionAdapter<UserProgress>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes SQLite skip, without error, a row that breaks a uniqueness
        // constraint, so inserting progress that already exists leaves the stored row unchanged;
        // updateUserProgress is the way to change it. The column order here fixes bind indexes 1
        // to 13 below.
        return "INSERT OR IGNORE INTO `usp` (`bb`,`aa`,`cc`,`dd`,`ee`,`ff`,`gg`,`trivia`,`hh`,`ii`,`jj`,`kk`,`ll`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds in column order: question id to `bb`, quiz id to `aa`, question number to `cc`, five
      // nullable strings to `dd` through `trivia`, then flags and times. Reordering columns in the
      // SQL needs the same change in this binder and the update binder; reads look indexes up by
      // name and are unaffected.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserProgress value) {
        stmt.bindLong(1, value.getQuestionId());
        stmt.bindLong(2, value.getQuizId());
        stmt.bindLong(3, value.getQuestionNumber());
        // Null strings go through bindNull because bindString does not accept null; the read paths
        // turn SQL NULL back into null, so a null field round-trips unchanged.
        if (value.getQuizType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuizType());
        }
        if (value.getQuestionDataStr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestionDataStr());
        }
        if (value.getUserAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserAnswer());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCorrectAnswer());
        }
        if (value.getTriviaText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTriviaText());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; for example, an eliminated
        // question writes 1 into `hh`.
        _tmp = value.isEliminatedOnThis() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLifeUsedOnThis() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Creation and answer times are stored as plain longs with no conversion, which is why
        // getRequiredConverters returns an empty list.
        stmt.bindLong(11, value.getCratedOn());
        stmt.bindLong(12, value.getAnswerTime());
        final int _tmp_2;
        _tmp_2 = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
      }
    };
    // Used by updateUserProgress; it binds the whole object, so every column is rewritten,
    // including those the caller did not change.
    this.__updateAdapterOfUserProgress = new EntityDeletionOrUpdateAdapter<UserProgress>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws if the new values break a constraint. If no row matches `aa` and
        // `bb`, nothing changes and no error is raised. Placeholders 1 to 13 set the columns; 14
        // and 15 feed the WHERE clause.
        return "UPDATE OR ABORT `usp` SET `bb` = ?,`aa` = ?,`cc` = ?,`dd` = ?,`ee` = ?,`ff` = ?,`gg` = ?,`trivia` = ?,`hh` = ?,`ii` = ?,`jj` = ?,`kk` = ?,`ll` = ? WHERE `aa` = ? AND `bb` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProgress value) {
        stmt.bindLong(1, value.getQuestionId());
        stmt.bindLong(2, value.getQuizId());
        stmt.bindLong(3, value.getQuestionNumber());
        if (value.getQuizType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuizType());
        }
        if (value.getQuestionDataStr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestionDataStr());
        }
        if (value.getUserAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserAnswer());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCorrectAnswer());
        }
        if (value.getTriviaText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTriviaText());
        }
        final int _tmp;
        _tmp = value.isEliminatedOnThis() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLifeUsedOnThis() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getCratedOn());
        stmt.bindLong(12, value.getAnswerTime());
        final int _tmp_2;
        _tmp_2 = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // Key values for the WHERE clause: quiz id first to match `aa = ?`, then question id for
        // `bb = ?`. Because the same ids are also written into `aa` and `bb` above, an update
        // never moves a row to another key.
        stmt.bindLong(14, value.getQuizId());
        stmt.bindLong(15, value.getQuestionId());
      }
    };
    this.__preparedStmtOfOnDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in `usp` regardless of quiz.
        final String _query = "DELETE FROM usp";
        return _query;
      }
    };
  }

  @Override
  public void insertUserProgress(final UserProgress userProgress) {
    // Room's guard that this blocking write is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProgress.insert(userProgress);
      // This line is reached only if the insert returned normally; if it throws, endTransaction in
      // finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserProgress> blankUserProgressList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list element by element within one transaction, so a failure midway also rolls
      // back rows already inserted from the same list. Conflicting rows are still skipped by OR
      // IGNORE, and an empty list commits an empty transaction.
      __insertionAdapterOfUserProgress.insert(blankUserProgressList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserProgress(final UserProgress userProgress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the update; the affected-row count it returns is
      // discarded, so the caller cannot tell whether any row matched.
      __updateAdapterOfUserProgress.handle(userProgress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<UserProgress>> getUserProgressListByQuizId(final long quizId) {
    // Selects all rows of one quiz, ordered by `cc` ascending so the list follows question
    // numbers.
    final String _sql = "SELECT * FROM usp WHERE aa=? ORDER BY cc ASC";
    // Pooled query object sized for one argument; the quiz id is bound now, when the method is
    // called, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    // Maybe.fromCallable defers the query to each subscription and runs it on the subscriber's
    // scheduler. The callable never returns null, so the Maybe emits a list, empty when the quiz
    // has no rows, rather than completing without a value.
    return Maybe.fromCallable(new Callable<List<UserProgress>>() {
      @Override
      public List<UserProgress> call() throws Exception {
        // The cursor is closed in finally whether the mapping succeeds or a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per query, so the column order of `SELECT *`
          // does not matter. A missing column makes getColumnIndexOrThrow throw, which fails the
          // Maybe.
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "bb");
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "aa");
          final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "dd");
          final int _cursorIndexOfQuestionDataStr = CursorUtil.getColumnIndexOrThrow(_cursor, "ee");
          final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "ff");
          final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "gg");
          final int _cursorIndexOfTriviaText = CursorUtil.getColumnIndexOrThrow(_cursor, "trivia");
          final int _cursorIndexOfEliminatedOnThis = CursorUtil.getColumnIndexOrThrow(_cursor, "hh");
          final int _cursorIndexOfLifeUsedOnThis = CursorUtil.getColumnIndexOrThrow(_cursor, "ii");
          final int _cursorIndexOfCratedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "jj");
          final int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kk");
          final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "ll");
          // Presized to the cursor's row count; if no rows match, the loop never runs and an empty
          // list is returned.
          final List<UserProgress> _result = new ArrayList<UserProgress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserProgress _item;
            _item = new UserProgress();
            final long _tmpQuestionId;
            _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _item.setQuestionId(_tmpQuestionId);
            final long _tmpQuizId;
            _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
            _item.setQuizId(_tmpQuizId);
            final int _tmpQuestionNumber;
            _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
            _item.setQuestionNumber(_tmpQuestionNumber);
            final String _tmpQuizType;
            // SQL NULL is checked before getString so that null strings stay null instead of being
            // read as text.
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            _item.setQuizType(_tmpQuizType);
            final String _tmpQuestionDataStr;
            if (_cursor.isNull(_cursorIndexOfQuestionDataStr)) {
              _tmpQuestionDataStr = null;
            } else {
              _tmpQuestionDataStr = _cursor.getString(_cursorIndexOfQuestionDataStr);
            }
            _item.setQuestionDataStr(_tmpQuestionDataStr);
            final String _tmpUserAnswer;
            if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
              _tmpUserAnswer = null;
            } else {
              _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
            }
            _item.setUserAnswer(_tmpUserAnswer);
            final String _tmpCorrectAnswer;
            if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
              _tmpCorrectAnswer = null;
            } else {
              _tmpCorrectAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
            }
            _item.setCorrectAnswer(_tmpCorrectAnswer);
            final String _tmpTriviaText;
            if (_cursor.isNull(_cursorIndexOfTriviaText)) {
              _tmpTriviaText = null;
            } else {
              _tmpTriviaText = _cursor.getString(_cursorIndexOfTriviaText);
            }
            _item.setTriviaText(_tmpTriviaText);
            final boolean _tmpEliminatedOnThis;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEliminatedOnThis);
            // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false,
            // matching what the binders wrote.
            _tmpEliminatedOnThis = _tmp != 0;
            _item.setEliminatedOnThis(_tmpEliminatedOnThis);
            final boolean _tmpLifeUsedOnThis;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLifeUsedOnThis);
            _tmpLifeUsedOnThis = _tmp_1 != 0;
            _item.setLifeUsedOnThis(_tmpLifeUsedOnThis);
            final long _tmpCratedOn;
            _tmpCratedOn = _cursor.getLong(_cursorIndexOfCratedOn);
            _item.setCratedOn(_tmpCratedOn);
            final long _tmpAnswerTime;
            _tmpAnswerTime = _cursor.getLong(_cursorIndexOfAnswerTime);
            _item.setAnswerTime(_tmpAnswerTime);
            final boolean _tmpIsSubmitted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubmitted);
            _tmpIsSubmitted = _tmp_2 != 0;
            _item.setSubmitted(_tmpIsSubmitted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is kept for the callable's lifetime so every subscription can rerun
      // it. It goes back to the pool only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getUserProgressListByQuizId: same SQL and mapping, but it queries on
   * the calling thread and returns the list directly.
   */
  @Override
  public List<UserProgress> getProgressListByQuizId(final long quizId) {
    final String _sql = "SELECT * FROM usp WHERE aa=? ORDER BY cc ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "bb");
      final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "aa");
      final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "dd");
      final int _cursorIndexOfQuestionDataStr = CursorUtil.getColumnIndexOrThrow(_cursor, "ee");
      final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "ff");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "gg");
      final int _cursorIndexOfTriviaText = CursorUtil.getColumnIndexOrThrow(_cursor, "trivia");
      final int _cursorIndexOfEliminatedOnThis = CursorUtil.getColumnIndexOrThrow(_cursor, "hh");
      final int _cursorIndexOfLifeUsedOnThis = CursorUtil.getColumnIndexOrThrow(_cursor, "ii");
      final int _cursorIndexOfCratedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "jj");
      final int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kk");
      final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "ll");
      final List<UserProgress> _result = new ArrayList<UserProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProgress _item;
        _item = new UserProgress();
        final long _tmpQuestionId;
        _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _item.setQuestionId(_tmpQuestionId);
        final long _tmpQuizId;
        _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
        _item.setQuizId(_tmpQuizId);
        final int _tmpQuestionNumber;
        _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
        _item.setQuestionNumber(_tmpQuestionNumber);
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        _item.setQuizType(_tmpQuizType);
        final String _tmpQuestionDataStr;
        if (_cursor.isNull(_cursorIndexOfQuestionDataStr)) {
          _tmpQuestionDataStr = null;
        } else {
          _tmpQuestionDataStr = _cursor.getString(_cursorIndexOfQuestionDataStr);
        }
        _item.setQuestionDataStr(_tmpQuestionDataStr);
        final String _tmpUserAnswer;
        if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
          _tmpUserAnswer = null;
        } else {
          _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
        }
        _item.setUserAnswer(_tmpUserAnswer);
        final String _tmpCorrectAnswer;
        if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
          _tmpCorrectAnswer = null;
        } else {
          _tmpCorrectAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
        }
        _item.setCorrectAnswer(_tmpCorrectAnswer);
        final String _tmpTriviaText;
        if (_cursor.isNull(_cursorIndexOfTriviaText)) {
          _tmpTriviaText = null;
        } else {
          _tmpTriviaText = _cursor.getString(_cursorIndexOfTriviaText);
        }
        _item.setTriviaText(_tmpTriviaText);
        final boolean _tmpEliminatedOnThis;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEliminatedOnThis);
        _tmpEliminatedOnThis = _tmp != 0;
        _item.setEliminatedOnThis(_tmpEliminatedOnThis);
        final boolean _tmpLifeUsedOnThis;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLifeUsedOnThis);
        _tmpLifeUsedOnThis = _tmp_1 != 0;
        _item.setLifeUsedOnThis(_tmpLifeUsedOnThis);
        final long _tmpCratedOn;
        _tmpCratedOn = _cursor.getLong(_cursorIndexOfCratedOn);
        _item.setCratedOn(_tmpCratedOn);
        final long _tmpAnswerTime;
        _tmpAnswerTime = _cursor.getLong(_cursorIndexOfAnswerTime);
        _item.setAnswerTime(_tmpAnswerTime);
        final boolean _tmpIsSubmitted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubmitted);
        _tmpIsSubmitted = _tmp_2 != 0;
        _item.setSubmitted(_tmpIsSubmitted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, since the statement serves a single execution here, unlike in
      // the Rx methods.
      _statement.release();
    }
  }

  @Override
  public Single<UserProgress> getUserProgressByQuestionId(final long questionId) {
    // Matches on `bb` only, with no ORDER BY; if several quizzes hold the same question id, SQLite
    // decides which row comes first.
    final String _sql = "SELECT * FROM usp WHERE bb=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionId);
    // RxRoom.createSingle runs the callable on subscription and delivers an exception thrown below
    // as the Single's error.
    return RxRoom.createSingle(new Callable<UserProgress>() {
      @Override
      public UserProgress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "bb");
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "aa");
          final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "dd");
          final int _cursorIndexOfQuestionDataStr = CursorUtil.getColumnIndexOrThrow(_cursor, "ee");
          final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "ff");
          final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "gg");
          final int _cursorIndexOfTriviaText = CursorUtil.getColumnIndexOrThrow(_cursor, "trivia");
          final int _cursorIndexOfEliminatedOnThis = CursorUtil.getColumnIndexOrThrow(_cursor, "hh");
          final int _cursorIndexOfLifeUsedOnThis = CursorUtil.getColumnIndexOrThrow(_cursor, "ii");
          final int _cursorIndexOfCratedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "jj");
          final int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "kk");
          final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "ll");
          final UserProgress _result;
          // Only the first row is mapped; any further rows matching `bb` are ignored.
          if(_cursor.moveToFirst()) {
            _result = new UserProgress();
            final long _tmpQuestionId;
            _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _result.setQuestionId(_tmpQuestionId);
            final long _tmpQuizId;
            _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
            _result.setQuizId(_tmpQuizId);
            final int _tmpQuestionNumber;
            _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
            _result.setQuestionNumber(_tmpQuestionNumber);
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            _result.setQuizType(_tmpQuizType);
            final String _tmpQuestionDataStr;
            if (_cursor.isNull(_cursorIndexOfQuestionDataStr)) {
              _tmpQuestionDataStr = null;
            } else {
              _tmpQuestionDataStr = _cursor.getString(_cursorIndexOfQuestionDataStr);
            }
            _result.setQuestionDataStr(_tmpQuestionDataStr);
            final String _tmpUserAnswer;
            if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
              _tmpUserAnswer = null;
            } else {
              _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
            }
            _result.setUserAnswer(_tmpUserAnswer);
            final String _tmpCorrectAnswer;
            if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
              _tmpCorrectAnswer = null;
            } else {
              _tmpCorrectAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
            }
            _result.setCorrectAnswer(_tmpCorrectAnswer);
            final String _tmpTriviaText;
            if (_cursor.isNull(_cursorIndexOfTriviaText)) {
              _tmpTriviaText = null;
            } else {
              _tmpTriviaText = _cursor.getString(_cursorIndexOfTriviaText);
            }
            _result.setTriviaText(_tmpTriviaText);
            final boolean _tmpEliminatedOnThis;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEliminatedOnThis);
            _tmpEliminatedOnThis = _tmp != 0;
            _result.setEliminatedOnThis(_tmpEliminatedOnThis);
            final boolean _tmpLifeUsedOnThis;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLifeUsedOnThis);
            _tmpLifeUsedOnThis = _tmp_1 != 0;
            _result.setLifeUsedOnThis(_tmpLifeUsedOnThis);
            final long _tmpCratedOn;
            _tmpCratedOn = _cursor.getLong(_cursorIndexOfCratedOn);
            _result.setCratedOn(_tmpCratedOn);
            final long _tmpAnswerTime;
            _tmpAnswerTime = _cursor.getLong(_cursorIndexOfAnswerTime);
            _result.setAnswerTime(_tmpAnswerTime);
            final boolean _tmpIsSubmitted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubmitted);
            _tmpIsSubmitted = _tmp_2 != 0;
            _result.setSubmitted(_tmpIsSubmitted);
          } else {
            _result = null;
          }
          // A missing row becomes an EmptyResultSetException carrying the SQL text, so subscribers
          // get an error instead of a null item, which a Single cannot emit.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a long, int, boolean or String, none of which needs a
   * TypeConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
