/*
 * Stores Quiz objects in the SQLite table quiz through Room and reads them back, implementing
 * QuizDao. The constructor builds, once, an insert-or-replace adapter covering all 35 columns, a
 * delete-by-id adapter, a full-row update adapter and two shared delete statements, all tied to
 * the same RoomDatabase. Every write method wraps its single statement in its own transaction on
 * that database. Reads bind a Date through Converters as a timestamp, run a SELECT, and copy each
 * cursor row field by field into a new Quiz. The Maybe-returning reads wait for a subscriber and
 * give back their pooled query object only when the callable is finalized; the plain reads run at
 * once on the caller's thread and release it in a finally block.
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

import com.belmevik.library.database.Converters;
import com.belmevik.library.database.entity.Quiz;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings are silenced for the whole class. A change to the Quiz
 * columns has to be made in both bind methods, in every column-index block and in every read
 * block, because each one lists the columns by hand and they are kept aligned only by position and
 * name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDao_Impl implements QuizDao {
  // The database that every adapter and shared statement compiles against, and whose begin,
  // success and end calls bracket every write in this class.
  private final RoomDatabase __db;

  // Used by both insertQuiz and updateQuiz. Its bind method fills placeholders 1 to 35 in exactly
  // the order the columns are named in its SQL, so reordering either side alone would put values
  // into the wrong columns.
  private final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz;

  // Deletes by id alone; the bind method reads only getId, so the other fields of the Quiz passed
  // in have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<Quiz> __deletionAdapterOfQuiz;

  // Overwrites every column of the row whose id equals the Quiz's id, using 36 placeholders: 35
  // for the SET list and one more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Quiz> __updateAdapterOfQuiz;

  // Deletes by a bare id value, so a caller can remove a row without building a Quiz; the compiled
  // statement is shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteQuizById;

  // Empties the table in one statement; shared and reused the same way as the delete-by-id
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfOnDeleteAll;

  // Builds the adapters and statements and nothing else; no SQL runs here, because each query
  // string is only asked for when its statement is first acquired.
  public QuizDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row breaks a uniqueness constraint, SQLite deletes
        // the conflicting row and then inserts this one, so saving a Quiz whose key is already
        // stored replaces that row wholesale instead of failing. Placeholder k receives the value
        // for the k-th column named in the list.
        return "INSERT OR REPLACE INTO `quiz` (`id`,`name`,`start_time`,`end_time`,`prize_money`,`theme`,`quiz_type`,`image_url`,`q_count`,`one_url`,`one_length`,`two_url`,`two_length`,`three_url`,`three_length`,`four_url`,`four_length`,`no_of_bonus`,`bonus_amount`,`entry_amount`,`coin_only`,`is_active`,`is_deleted`,`quiz_alarm`,`force_alarm`,`is_user_joined`,`joined_time`,`joined_this_game`,`is_user_joined_late`,`q_in_cr_id`,`q_rule_id`,`COLUMN_NO_BRAIN`,`COLUMN_BRUTAL`,`COLUMN_NO_BRAIN_SEQ`,`COLUMN_BRUTAL_SEQ`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable text column gets its own branch that
        // writes SQL NULL when the getter returns null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        // The start Date is turned into a Long by Converters first; only a non-null result is
        // stored as a number, and a null result leaves start_time NULL, which keeps the row out of
        // getMostRecentQuizList and getTotalPrizeForToday.
        _tmp = Converters.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        // end_time is the column getLiveQuiz, getLiveQuizUI and getFinishedQuiz filter on; a NULL
        // stored here fails both the >= and the <= comparisons, so such a row is returned by none
        // of them.
        _tmp_1 = Converters.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Numeric getters are bound with no null branch, so whatever value they return is stored
        // as a 64-bit integer.
        stmt.bindLong(5, value.getPrizeMoney());
        if (value.getQuizTheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuizTheme());
        }
        if (value.getQuizType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuizType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        // q_count is written with bindLong but read back with getInt in every reader below.
        stmt.bindLong(9, value.getNoOfQuestions());
        // The four video slots are eight independent nullable text columns; each URL and each
        // length may be NULL on its own, with no check that a URL has a matching length.
        if (value.getVideoUrlOne() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUrlOne());
        }
        if (value.getVideoLengthOne() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoLengthOne());
        }
        if (value.getVideoUrlTwo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoUrlTwo());
        }
        if (value.getVideoLengthTwo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoLengthTwo());
        }
        if (value.getVideoUrlThree() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrlThree());
        }
        if (value.getVideoLengthThree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoLengthThree());
        }
        if (value.getVideoUrlFour() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoUrlFour());
        }
        if (value.getVideoLengthFour() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideoLengthFour());
        }
        // Bonus count, bonus amount and entry amount are plain integers stored at positions 18 to
        // 20.
        stmt.bindLong(18, value.getNoOfBonus());
        stmt.bindLong(19, value.getBonusAmount());
        stmt.bindLong(20, value.getEntryAmount());
        final int _tmp_2;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        _tmp_2 = value.isCoinOnly() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isActive() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isAlarm() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isForceAlarm() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUserJoined() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        // joined_time is stored as the raw long from the getter, with no Date conversion, unlike
        // start_time and end_time.
        stmt.bindLong(27, value.getUserJoinedTimeMillis());
        final int _tmp_8;
        _tmp_8 = value.isUserJoinedThisGame() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        // getJoinedOn fills the column named is_user_joined_late; every reader maps that same
        // column back through setJoinedOn, so the two directions agree even though the names
        // differ.
        stmt.bindLong(29, value.getJoinedOn());
        // Positions 30 and 31 take two id values stored as plain integers, with no reference check
        // made here.
        stmt.bindLong(30, value.getIntroCardId());
        stmt.bindLong(31, value.getRuleId());
        final int _tmp_9;
        // The two flags in the upper-case columns COLUMN_NO_BRAIN and COLUMN_BRUTAL follow the
        // same 1 or 0 encoding as the other flags.
        _tmp_9 = value.isNoBraine() ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isBrutal() ? 1 : 0;
        stmt.bindLong(33, _tmp_10);
        // The two sequence values fill the last two placeholders, 34 and 35, completing the 35
        // columns named in createQuery.
        stmt.bindLong(34, value.getNoBraineQuestionSeq());
        stmt.bindLong(35, value.getBrutalQuestionSeq());
      }
    };
    this.__deletionAdapterOfQuiz = new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // A Quiz whose id has no stored row deletes nothing and raises no error.
        return "DELETE FROM `quiz` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        // Only the id is bound; the single placeholder belongs to the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQuiz = new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means that if the new values break a constraint, for example by clashing with
        // another row's unique value, the statement fails and its change is undone. A Quiz whose
        // id is not stored matches no row and changes nothing, and nothing is inserted in that
        // case.
        return "UPDATE OR ABORT `quiz` SET `id` = ?,`name` = ?,`start_time` = ?,`end_time` = ?,`prize_money` = ?,`theme` = ?,`quiz_type` = ?,`image_url` = ?,`q_count` = ?,`one_url` = ?,`one_length` = ?,`two_url` = ?,`two_length` = ?,`three_url` = ?,`three_length` = ?,`four_url` = ?,`four_length` = ?,`no_of_bonus` = ?,`bonus_amount` = ?,`entry_amount` = ?,`coin_only` = ?,`is_active` = ?,`is_deleted` = ?,`quiz_alarm` = ?,`force_alarm` = ?,`is_user_joined` = ?,`joined_time` = ?,`joined_this_game` = ?,`is_user_joined_late` = ?,`q_in_cr_id` = ?,`q_rule_id` = ?,`COLUMN_NO_BRAIN` = ?,`COLUMN_BRUTAL` = ?,`COLUMN_NO_BRAIN_SEQ` = ?,`COLUMN_BRUTAL_SEQ` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        // The SET list starts with id, so position 1 writes back the same id that position 36 uses
        // to find the row; the row keeps its id.
        stmt.bindLong(1, value.getId());
        // The text, date, number and flag bindings repeat the insert adapter's, position for
        // position, so both adapters write identical column values for the same Quiz.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // A null from the converter writes NULL over whatever start_time was stored before; the
        // update never keeps an old value for a field that is null on the object.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Every non-null column is overwritten too, so a Quiz loaded earlier and changed in one
        // field must still carry correct values in all the others, or they are replaced.
        stmt.bindLong(5, value.getPrizeMoney());
        if (value.getQuizTheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuizTheme());
        }
        if (value.getQuizType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuizType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        stmt.bindLong(9, value.getNoOfQuestions());
        if (value.getVideoUrlOne() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUrlOne());
        }
        if (value.getVideoLengthOne() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoLengthOne());
        }
        if (value.getVideoUrlTwo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoUrlTwo());
        }
        if (value.getVideoLengthTwo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoLengthTwo());
        }
        if (value.getVideoUrlThree() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoUrlThree());
        }
        if (value.getVideoLengthThree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoLengthThree());
        }
        if (value.getVideoUrlFour() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoUrlFour());
        }
        if (value.getVideoLengthFour() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideoLengthFour());
        }
        stmt.bindLong(18, value.getNoOfBonus());
        stmt.bindLong(19, value.getBonusAmount());
        stmt.bindLong(20, value.getEntryAmount());
        final int _tmp_2;
        // Flags are encoded the same way as in the insert, 1 for true and 0 for false.
        _tmp_2 = value.isCoinOnly() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isActive() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isAlarm() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isForceAlarm() ? 1 : 0;
        stmt.bindLong(25, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isUserJoined() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        stmt.bindLong(27, value.getUserJoinedTimeMillis());
        final int _tmp_8;
        _tmp_8 = value.isUserJoinedThisGame() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
        stmt.bindLong(29, value.getJoinedOn());
        stmt.bindLong(30, value.getIntroCardId());
        stmt.bindLong(31, value.getRuleId());
        final int _tmp_9;
        _tmp_9 = value.isNoBraine() ? 1 : 0;
        stmt.bindLong(32, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isBrutal() ? 1 : 0;
        stmt.bindLong(33, _tmp_10);
        stmt.bindLong(34, value.getNoBraineQuestionSeq());
        stmt.bindLong(35, value.getBrutalQuestionSeq());
        // Position 36 is the WHERE id = ? placeholder, one past the 35 SET placeholders; dropping
        // it would leave the statement with an unbound parameter.
        stmt.bindLong(36, value.getId());
      }
    };
    this.__preparedStmtOfOnDeleteQuizById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case, unquoted column names here refer to the same table and column as the
        // deletion adapter's quoted ones.
        final String _query = "DELETE FROM quiz WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfOnDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row of quiz is removed; the table itself stays.
        final String _query = "DELETE FROM quiz";
        return _query;
      }
    };
  }

  // Writes through the insert-or-replace adapter rather than the update adapter, so it both
  // creates missing rows and replaces existing ones, and returns the row id SQLite reports for the
  // written row.
  @Override
  public long updateQuiz(final Quiz quiz) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // The write and its success mark sit inside one transaction so that an exception during the
    // insert leaves the table as it was.
    __db.beginTransaction();
    try {
      // For a table whose id is its INTEGER PRIMARY KEY, SQLite's row id equals the id bound at
      // position 1; for example, saving a Quiz with id 7 gives back 7.
      long _result = __insertionAdapterOfQuiz.insertAndReturnId(quiz);
      // Reached only if the insert returned normally; without this mark, endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path: it commits after a success mark and rolls back when an exception
      // skipped it.
      __db.endTransaction();
    }
  }

  // The same insert-or-replace write as updateQuiz, but the row id is not returned.
  @Override
  public void insertQuiz(final Quiz quiz) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuiz.insert(quiz);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only the id of the given Quiz decides which row is deleted.
  @Override
  public void onDeleteQuiz(final Quiz quiz) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete for this one object and returns the number of rows removed, which
      // is discarded here.
      __deletionAdapterOfQuiz.handle(quiz);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all 35 columns of the stored row with the same id; unlike updateQuiz it never
  // inserts, so a Quiz that is not yet stored leaves the table untouched.
  @Override
  public void updateJoinQuiz(final Quiz quiz) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 when no row had this id; the count is
      // discarded.
      __updateAdapterOfQuiz.handle(quiz);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void onDeleteQuizById(final long quizId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it, so
    // the id has to be bound again on every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteQuizById.acquire();
    // Binding happens before the transaction opens; only executing the statement needs to sit
    // inside it.
    _stmt.bindLong(1, quizId);
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is ignored; an id with no row simply deletes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // still in use; without it, the shared statement stays marked busy and each later call
      // compiles a new one.
      __preparedStmtOfOnDeleteQuizById.release(_stmt);
    }
  }

  @Override
  public void onDeleteAll() {
    __db.assertNotSuspendingTransaction();
    // This statement has no placeholders, so nothing is bound after acquiring it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in a single statement inside the transaction, so a failure part way
      // leaves the table as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handed back only after the transaction has ended, in the same order as in
      // onDeleteQuizById.
      __preparedStmtOfOnDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<Quiz> getLiveQuiz(final Date date) {
    // Picks the quiz that ends soonest among those whose end_time is at or after the given moment.
    // Example: end times 100, 200 and 300 with date 150 give the 200 row; with date 200 the same
    // row comes back, since >= is inclusive; with date 301 nothing comes back. When two rows share
    // the smallest end time the SQL does not fix which one is returned.
    final String _sql = "SELECT * FROM quiz WHERE end_time >=? ORDER BY end_time  ASC LIMIT 1";
    // Borrows a pooled query object sized for one argument; it goes back to the pool in finalize
    // below, not after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    // A null timestamp is bound as NULL, and end_time >= NULL is never true, so the Maybe then
    // completes empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Nothing is read until a subscriber arrives, and the query runs on whatever thread the
    // subscription happens on. Each subscription reruns it against the current table with the same
    // bound date. A null return from call makes the Maybe complete without a value, and a thrown
    // exception is delivered as an error.
    return Maybe.fromCallable(new Callable<Quiz>() {
      @Override
      public Quiz call() throws Exception {
        // maybeCopy is false and no cancellation signal is given, so the cursor over the query
        // result is read directly and cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row; a
          // missing column makes getColumnIndexOrThrow throw, which the Maybe passes on as an
          // error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfPrizeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_money");
          final int _cursorIndexOfQuizTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "q_count");
          final int _cursorIndexOfVideoUrlOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_url");
          final int _cursorIndexOfVideoLengthOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_length");
          final int _cursorIndexOfVideoUrlTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_url");
          final int _cursorIndexOfVideoLengthTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_length");
          final int _cursorIndexOfVideoUrlThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_url");
          final int _cursorIndexOfVideoLengthThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_length");
          final int _cursorIndexOfVideoUrlFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_url");
          final int _cursorIndexOfVideoLengthFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_length");
          final int _cursorIndexOfNoOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_bonus");
          final int _cursorIndexOfBonusAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_amount");
          final int _cursorIndexOfEntryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_amount");
          final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_only");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_alarm");
          final int _cursorIndexOfIsForceAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "force_alarm");
          final int _cursorIndexOfIsUserJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined");
          final int _cursorIndexOfUserJoinedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_time");
          final int _cursorIndexOfIsUserJoinedThisGame = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_this_game");
          // The column is_user_joined_late is read into the joinedOn field, matching position 29
          // of the insert and update bindings.
          final int _cursorIndexOfJoinedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined_late");
          final int _cursorIndexOfIntroCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_in_cr_id");
          final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_rule_id");
          final int _cursorIndexOfNoBraine = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN");
          final int _cursorIndexOfBrutal = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL");
          final int _cursorIndexOfNoBraineQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN_SEQ");
          final int _cursorIndexOfBrutalQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL_SEQ");
          final Quiz _result;
          // LIMIT 1 means at most one row; moveToFirst is false on an empty result, which leads to
          // the null below and an empty Maybe.
          if(_cursor.moveToFirst()) {
            _result = new Quiz();
            final long _tmpId;
            // The id column is read with no null check, unlike the text and date columns.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Date _tmpStartTime;
            final Long _tmp;
            // A NULL start_time hands null to Converters.fromTimestamp rather than a 0 timestamp;
            // what that call returns for null is up to the converter.
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = Converters.fromTimestamp(_tmp);
            _result.setStartTime(_tmpStartTime);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            // The end time read back here is the value the query filtered on, so for a returned
            // row it is at or after the bound date.
            _tmpEndTime = Converters.fromTimestamp(_tmp_1);
            _result.setEndTime(_tmpEndTime);
            final long _tmpPrizeMoney;
            // Numeric columns are read without an isNull check; only the text and date columns get
            // one.
            _tmpPrizeMoney = _cursor.getLong(_cursorIndexOfPrizeMoney);
            _result.setPrizeMoney(_tmpPrizeMoney);
            final String _tmpQuizTheme;
            if (_cursor.isNull(_cursorIndexOfQuizTheme)) {
              _tmpQuizTheme = null;
            } else {
              _tmpQuizTheme = _cursor.getString(_cursorIndexOfQuizTheme);
            }
            _result.setQuizTheme(_tmpQuizTheme);
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            _result.setQuizType(_tmpQuizType);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final int _tmpNoOfQuestions;
            // getInt matches the int-typed setter; the matching write used bindLong.
            _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
            _result.setNoOfQuestions(_tmpNoOfQuestions);
            final String _tmpVideoUrlOne;
            // Each video URL and length is read on its own, so a row may come back with a URL and
            // a null length or the other way round.
            if (_cursor.isNull(_cursorIndexOfVideoUrlOne)) {
              _tmpVideoUrlOne = null;
            } else {
              _tmpVideoUrlOne = _cursor.getString(_cursorIndexOfVideoUrlOne);
            }
            _result.setVideoUrlOne(_tmpVideoUrlOne);
            final String _tmpVideoLengthOne;
            if (_cursor.isNull(_cursorIndexOfVideoLengthOne)) {
              _tmpVideoLengthOne = null;
            } else {
              _tmpVideoLengthOne = _cursor.getString(_cursorIndexOfVideoLengthOne);
            }
            _result.setVideoLengthOne(_tmpVideoLengthOne);
            final String _tmpVideoUrlTwo;
            if (_cursor.isNull(_cursorIndexOfVideoUrlTwo)) {
              _tmpVideoUrlTwo = null;
            } else {
              _tmpVideoUrlTwo = _cursor.getString(_cursorIndexOfVideoUrlTwo);
            }
            _result.setVideoUrlTwo(_tmpVideoUrlTwo);
            final String _tmpVideoLengthTwo;
            if (_cursor.isNull(_cursorIndexOfVideoLengthTwo)) {
              _tmpVideoLengthTwo = null;
            } else {
              _tmpVideoLengthTwo = _cursor.getString(_cursorIndexOfVideoLengthTwo);
            }
            _result.setVideoLengthTwo(_tmpVideoLengthTwo);
            final String _tmpVideoUrlThree;
            if (_cursor.isNull(_cursorIndexOfVideoUrlThree)) {
              _tmpVideoUrlThree = null;
            } else {
              _tmpVideoUrlThree = _cursor.getString(_cursorIndexOfVideoUrlThree);
            }
            _result.setVideoUrlThree(_tmpVideoUrlThree);
            final String _tmpVideoLengthThree;
            if (_cursor.isNull(_cursorIndexOfVideoLengthThree)) {
              _tmpVideoLengthThree = null;
            } else {
              _tmpVideoLengthThree = _cursor.getString(_cursorIndexOfVideoLengthThree);
            }
            _result.setVideoLengthThree(_tmpVideoLengthThree);
            final String _tmpVideoUrlFour;
            if (_cursor.isNull(_cursorIndexOfVideoUrlFour)) {
              _tmpVideoUrlFour = null;
            } else {
              _tmpVideoUrlFour = _cursor.getString(_cursorIndexOfVideoUrlFour);
            }
            _result.setVideoUrlFour(_tmpVideoUrlFour);
            final String _tmpVideoLengthFour;
            if (_cursor.isNull(_cursorIndexOfVideoLengthFour)) {
              _tmpVideoLengthFour = null;
            } else {
              _tmpVideoLengthFour = _cursor.getString(_cursorIndexOfVideoLengthFour);
            }
            _result.setVideoLengthFour(_tmpVideoLengthFour);
            final long _tmpNoOfBonus;
            _tmpNoOfBonus = _cursor.getLong(_cursorIndexOfNoOfBonus);
            _result.setNoOfBonus(_tmpNoOfBonus);
            final long _tmpBonusAmount;
            _tmpBonusAmount = _cursor.getLong(_cursorIndexOfBonusAmount);
            _result.setBonusAmount(_tmpBonusAmount);
            final long _tmpEntryAmount;
            _tmpEntryAmount = _cursor.getLong(_cursorIndexOfEntryAmount);
            _result.setEntryAmount(_tmpEntryAmount);
            final boolean _tmpCoinOnly;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
            // Any nonzero stored integer reads as true; for example a stored 2 becomes true and 0
            // becomes false.
            _tmpCoinOnly = _tmp_2 != 0;
            _result.setCoinOnly(_tmpCoinOnly);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpActive = _tmp_3 != 0;
            _result.setActive(_tmpActive);
            final boolean _tmpDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpDeleted = _tmp_4 != 0;
            _result.setDeleted(_tmpDeleted);
            final boolean _tmpAlarm;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAlarm);
            _tmpAlarm = _tmp_5 != 0;
            _result.setAlarm(_tmpAlarm);
            final boolean _tmpForceAlarm;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsForceAlarm);
            _tmpForceAlarm = _tmp_6 != 0;
            _result.setForceAlarm(_tmpForceAlarm);
            final boolean _tmpUserJoined;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUserJoined);
            _tmpUserJoined = _tmp_7 != 0;
            _result.setUserJoined(_tmpUserJoined);
            final long _tmpUserJoinedTimeMillis;
            // joined_time is a raw long with no Date conversion on the way out, mirroring the
            // write.
            _tmpUserJoinedTimeMillis = _cursor.getLong(_cursorIndexOfUserJoinedTimeMillis);
            _result.setUserJoinedTimeMillis(_tmpUserJoinedTimeMillis);
            final boolean _tmpUserJoinedThisGame;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserJoinedThisGame);
            _tmpUserJoinedThisGame = _tmp_8 != 0;
            _result.setUserJoinedThisGame(_tmpUserJoinedThisGame);
            final int _tmpJoinedOn;
            // Read with getInt, so the value stored at position 29 comes back as an int.
            _tmpJoinedOn = _cursor.getInt(_cursorIndexOfJoinedOn);
            _result.setJoinedOn(_tmpJoinedOn);
            final long _tmpIntroCardId;
            _tmpIntroCardId = _cursor.getLong(_cursorIndexOfIntroCardId);
            _result.setIntroCardId(_tmpIntroCardId);
            final long _tmpRuleId;
            _tmpRuleId = _cursor.getLong(_cursorIndexOfRuleId);
            _result.setRuleId(_tmpRuleId);
            final boolean _tmpNoBraine;
            final int _tmp_9;
            // The two upper-case flag columns decode with the same nonzero test as the other
            // flags.
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoBraine);
            _tmpNoBraine = _tmp_9 != 0;
            _result.setNoBraine(_tmpNoBraine);
            final boolean _tmpBrutal;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfBrutal);
            _tmpBrutal = _tmp_10 != 0;
            _result.setBrutal(_tmpBrutal);
            final int _tmpNoBraineQuestionSeq;
            // The sequence columns, the last two of the 35, are read as ints.
            _tmpNoBraineQuestionSeq = _cursor.getInt(_cursorIndexOfNoBraineQuestionSeq);
            _result.setNoBraineQuestionSeq(_tmpNoBraineQuestionSeq);
            final int _tmpBrutalQuestionSeq;
            _tmpBrutalQuestionSeq = _cursor.getInt(_cursorIndexOfBrutalQuestionSeq);
            _result.setBrutalQuestionSeq(_tmpBrutalQuestionSeq);
          } else {
            // No row ends at or after the date, so call returns null and the Maybe completes
            // empty.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws; the query object stays bound so a later
          // subscription can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back only when this callable is garbage-collected, so every
        // resubscription before that reuses the same bound date.
        _statement.release();
      }
    });
  }

  // The same soonest-ending lookup as getLiveQuiz, but it runs at once on the calling thread and
  // returns null instead of an empty Maybe when no quiz ends at or after the date.
  @Override
  public Quiz getLiveQuizUI(final Date date) {
    // Identical SQL to getLiveQuiz, so both methods choose the same row for the same table state
    // and date.
    final String _sql = "SELECT * FROM quiz WHERE end_time >=? ORDER BY end_time  ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    // A null timestamp is bound as NULL here as well, which matches no row and gives a null
    // result.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Checked only after binding, before any SQL runs; this blocking read throws if called inside
    // a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on this thread, unlike the deferred Maybe variants.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up once before mapping; a missing column throws before any Quiz is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfPrizeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_money");
      final int _cursorIndexOfQuizTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "q_count");
      final int _cursorIndexOfVideoUrlOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_url");
      final int _cursorIndexOfVideoLengthOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_length");
      final int _cursorIndexOfVideoUrlTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_url");
      final int _cursorIndexOfVideoLengthTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_length");
      final int _cursorIndexOfVideoUrlThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_url");
      final int _cursorIndexOfVideoLengthThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_length");
      final int _cursorIndexOfVideoUrlFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_url");
      final int _cursorIndexOfVideoLengthFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_length");
      final int _cursorIndexOfNoOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_bonus");
      final int _cursorIndexOfBonusAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_amount");
      final int _cursorIndexOfEntryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_amount");
      final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_only");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_alarm");
      final int _cursorIndexOfIsForceAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "force_alarm");
      final int _cursorIndexOfIsUserJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined");
      final int _cursorIndexOfUserJoinedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_time");
      final int _cursorIndexOfIsUserJoinedThisGame = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_this_game");
      // Same mapping as elsewhere: the column is_user_joined_late fills joinedOn.
      final int _cursorIndexOfJoinedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined_late");
      final int _cursorIndexOfIntroCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_in_cr_id");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_rule_id");
      final int _cursorIndexOfNoBraine = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN");
      final int _cursorIndexOfBrutal = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL");
      final int _cursorIndexOfNoBraineQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN_SEQ");
      final int _cursorIndexOfBrutalQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL_SEQ");
      final Quiz _result;
      // At most one row exists because of LIMIT 1; an empty result skips all mapping.
      if(_cursor.moveToFirst()) {
        _result = new Quiz();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Date _tmpStartTime;
        // The temporary names are shifted by one compared with getLiveQuiz because _tmp already
        // holds the bound timestamp in this method's scope.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
        }
        _tmpStartTime = Converters.fromTimestamp(_tmp_1);
        _result.setStartTime(_tmpStartTime);
        final Date _tmpEndTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        // A NULL end_time could not have matched the filter, so for a returned row this conversion
        // always gets a non-null Long.
        _tmpEndTime = Converters.fromTimestamp(_tmp_2);
        _result.setEndTime(_tmpEndTime);
        final long _tmpPrizeMoney;
        _tmpPrizeMoney = _cursor.getLong(_cursorIndexOfPrizeMoney);
        _result.setPrizeMoney(_tmpPrizeMoney);
        final String _tmpQuizTheme;
        if (_cursor.isNull(_cursorIndexOfQuizTheme)) {
          _tmpQuizTheme = null;
        } else {
          _tmpQuizTheme = _cursor.getString(_cursorIndexOfQuizTheme);
        }
        _result.setQuizTheme(_tmpQuizTheme);
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        _result.setQuizType(_tmpQuizType);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final int _tmpNoOfQuestions;
        _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
        _result.setNoOfQuestions(_tmpNoOfQuestions);
        final String _tmpVideoUrlOne;
        if (_cursor.isNull(_cursorIndexOfVideoUrlOne)) {
          _tmpVideoUrlOne = null;
        } else {
          _tmpVideoUrlOne = _cursor.getString(_cursorIndexOfVideoUrlOne);
        }
        _result.setVideoUrlOne(_tmpVideoUrlOne);
        final String _tmpVideoLengthOne;
        if (_cursor.isNull(_cursorIndexOfVideoLengthOne)) {
          _tmpVideoLengthOne = null;
        } else {
          _tmpVideoLengthOne = _cursor.getString(_cursorIndexOfVideoLengthOne);
        }
        _result.setVideoLengthOne(_tmpVideoLengthOne);
        final String _tmpVideoUrlTwo;
        if (_cursor.isNull(_cursorIndexOfVideoUrlTwo)) {
          _tmpVideoUrlTwo = null;
        } else {
          _tmpVideoUrlTwo = _cursor.getString(_cursorIndexOfVideoUrlTwo);
        }
        _result.setVideoUrlTwo(_tmpVideoUrlTwo);
        final String _tmpVideoLengthTwo;
        if (_cursor.isNull(_cursorIndexOfVideoLengthTwo)) {
          _tmpVideoLengthTwo = null;
        } else {
          _tmpVideoLengthTwo = _cursor.getString(_cursorIndexOfVideoLengthTwo);
        }
        _result.setVideoLengthTwo(_tmpVideoLengthTwo);
        final String _tmpVideoUrlThree;
        if (_cursor.isNull(_cursorIndexOfVideoUrlThree)) {
          _tmpVideoUrlThree = null;
        } else {
          _tmpVideoUrlThree = _cursor.getString(_cursorIndexOfVideoUrlThree);
        }
        _result.setVideoUrlThree(_tmpVideoUrlThree);
        final String _tmpVideoLengthThree;
        if (_cursor.isNull(_cursorIndexOfVideoLengthThree)) {
          _tmpVideoLengthThree = null;
        } else {
          _tmpVideoLengthThree = _cursor.getString(_cursorIndexOfVideoLengthThree);
        }
        _result.setVideoLengthThree(_tmpVideoLengthThree);
        final String _tmpVideoUrlFour;
        if (_cursor.isNull(_cursorIndexOfVideoUrlFour)) {
          _tmpVideoUrlFour = null;
        } else {
          _tmpVideoUrlFour = _cursor.getString(_cursorIndexOfVideoUrlFour);
        }
        _result.setVideoUrlFour(_tmpVideoUrlFour);
        final String _tmpVideoLengthFour;
        if (_cursor.isNull(_cursorIndexOfVideoLengthFour)) {
          _tmpVideoLengthFour = null;
        } else {
          _tmpVideoLengthFour = _cursor.getString(_cursorIndexOfVideoLengthFour);
        }
        _result.setVideoLengthFour(_tmpVideoLengthFour);
        final long _tmpNoOfBonus;
        _tmpNoOfBonus = _cursor.getLong(_cursorIndexOfNoOfBonus);
        _result.setNoOfBonus(_tmpNoOfBonus);
        final long _tmpBonusAmount;
        _tmpBonusAmount = _cursor.getLong(_cursorIndexOfBonusAmount);
        _result.setBonusAmount(_tmpBonusAmount);
        final long _tmpEntryAmount;
        _tmpEntryAmount = _cursor.getLong(_cursorIndexOfEntryAmount);
        _result.setEntryAmount(_tmpEntryAmount);
        final boolean _tmpCoinOnly;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
        // Nonzero means true, exactly as in the other readers.
        _tmpCoinOnly = _tmp_3 != 0;
        _result.setCoinOnly(_tmpCoinOnly);
        final boolean _tmpActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpActive = _tmp_4 != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpDeleted = _tmp_5 != 0;
        _result.setDeleted(_tmpDeleted);
        final boolean _tmpAlarm;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAlarm);
        _tmpAlarm = _tmp_6 != 0;
        _result.setAlarm(_tmpAlarm);
        final boolean _tmpForceAlarm;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsForceAlarm);
        _tmpForceAlarm = _tmp_7 != 0;
        _result.setForceAlarm(_tmpForceAlarm);
        final boolean _tmpUserJoined;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserJoined);
        _tmpUserJoined = _tmp_8 != 0;
        _result.setUserJoined(_tmpUserJoined);
        final long _tmpUserJoinedTimeMillis;
        _tmpUserJoinedTimeMillis = _cursor.getLong(_cursorIndexOfUserJoinedTimeMillis);
        _result.setUserJoinedTimeMillis(_tmpUserJoinedTimeMillis);
        final boolean _tmpUserJoinedThisGame;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsUserJoinedThisGame);
        _tmpUserJoinedThisGame = _tmp_9 != 0;
        _result.setUserJoinedThisGame(_tmpUserJoinedThisGame);
        final int _tmpJoinedOn;
        _tmpJoinedOn = _cursor.getInt(_cursorIndexOfJoinedOn);
        // joinedOn comes from the is_user_joined_late column.
        _result.setJoinedOn(_tmpJoinedOn);
        final long _tmpIntroCardId;
        _tmpIntroCardId = _cursor.getLong(_cursorIndexOfIntroCardId);
        _result.setIntroCardId(_tmpIntroCardId);
        final long _tmpRuleId;
        _tmpRuleId = _cursor.getLong(_cursorIndexOfRuleId);
        _result.setRuleId(_tmpRuleId);
        final boolean _tmpNoBraine;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfNoBraine);
        _tmpNoBraine = _tmp_10 != 0;
        _result.setNoBraine(_tmpNoBraine);
        final boolean _tmpBrutal;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfBrutal);
        _tmpBrutal = _tmp_11 != 0;
        _result.setBrutal(_tmpBrutal);
        final int _tmpNoBraineQuestionSeq;
        _tmpNoBraineQuestionSeq = _cursor.getInt(_cursorIndexOfNoBraineQuestionSeq);
        _result.setNoBraineQuestionSeq(_tmpNoBraineQuestionSeq);
        final int _tmpBrutalQuestionSeq;
        _tmpBrutalQuestionSeq = _cursor.getInt(_cursorIndexOfBrutalQuestionSeq);
        _result.setBrutalQuestionSeq(_tmpBrutalQuestionSeq);
      } else {
        // Returned as a plain null; callers have to check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the query object are given back in finally here, because this query
      // runs exactly once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<Quiz>> getMostRecentQuizList(final Date date) {
    // Returns every quiz starting at or after the date, earliest start first. Example: starts 50,
    // 120 and 90 with date 100 give only the 120 row; with date 60 they give 90, then 120. Rows
    // with a NULL start_time never match, and ties in start_time come back in no fixed order.
    final String _sql = "SELECT * FROM quiz WHERE start_time >=? ORDER BY start_time";
    // One argument, the lower bound on start_time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    // A NULL bound makes start_time >= NULL never true, so the list comes back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // call never returns null here, so on success the Maybe always emits a list, possibly empty,
    // and never completes without a value.
    return Maybe.fromCallable(new Callable<List<Quiz>>() {
      @Override
      public List<Quiz> call() throws Exception {
        // Runs on the subscribing thread each time the Maybe is subscribed, with no check against
        // suspending transactions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once, then reused for every row the loop reads.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfPrizeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_money");
          final int _cursorIndexOfQuizTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "q_count");
          final int _cursorIndexOfVideoUrlOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_url");
          final int _cursorIndexOfVideoLengthOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_length");
          final int _cursorIndexOfVideoUrlTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_url");
          final int _cursorIndexOfVideoLengthTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_length");
          final int _cursorIndexOfVideoUrlThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_url");
          final int _cursorIndexOfVideoLengthThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_length");
          final int _cursorIndexOfVideoUrlFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_url");
          final int _cursorIndexOfVideoLengthFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_length");
          final int _cursorIndexOfNoOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_bonus");
          final int _cursorIndexOfBonusAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_amount");
          final int _cursorIndexOfEntryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_amount");
          final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_only");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_alarm");
          final int _cursorIndexOfIsForceAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "force_alarm");
          final int _cursorIndexOfIsUserJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined");
          final int _cursorIndexOfUserJoinedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_time");
          final int _cursorIndexOfIsUserJoinedThisGame = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_this_game");
          final int _cursorIndexOfJoinedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined_late");
          final int _cursorIndexOfIntroCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_in_cr_id");
          final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_rule_id");
          final int _cursorIndexOfNoBraine = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN");
          final int _cursorIndexOfBrutal = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL");
          final int _cursorIndexOfNoBraineQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN_SEQ");
          final int _cursorIndexOfBrutalQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL_SEQ");
          // Presized to the number of rows so adding each mapped Quiz needs no regrowth.
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop ends after the last; an empty cursor skips the loop entirely.
          while(_cursor.moveToNext()) {
            final Quiz _item;
            // A fresh Quiz per row; no object is reused between rows.
            _item = new Quiz();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            // The converter receives null for a NULL start_time, though such a row cannot pass the
            // >= filter.
            _tmpStartTime = Converters.fromTimestamp(_tmp);
            _item.setStartTime(_tmpStartTime);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = Converters.fromTimestamp(_tmp_1);
            _item.setEndTime(_tmpEndTime);
            final long _tmpPrizeMoney;
            _tmpPrizeMoney = _cursor.getLong(_cursorIndexOfPrizeMoney);
            _item.setPrizeMoney(_tmpPrizeMoney);
            final String _tmpQuizTheme;
            if (_cursor.isNull(_cursorIndexOfQuizTheme)) {
              _tmpQuizTheme = null;
            } else {
              _tmpQuizTheme = _cursor.getString(_cursorIndexOfQuizTheme);
            }
            _item.setQuizTheme(_tmpQuizTheme);
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            _item.setQuizType(_tmpQuizType);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final int _tmpNoOfQuestions;
            _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
            _item.setNoOfQuestions(_tmpNoOfQuestions);
            final String _tmpVideoUrlOne;
            if (_cursor.isNull(_cursorIndexOfVideoUrlOne)) {
              _tmpVideoUrlOne = null;
            } else {
              _tmpVideoUrlOne = _cursor.getString(_cursorIndexOfVideoUrlOne);
            }
            _item.setVideoUrlOne(_tmpVideoUrlOne);
            final String _tmpVideoLengthOne;
            if (_cursor.isNull(_cursorIndexOfVideoLengthOne)) {
              _tmpVideoLengthOne = null;
            } else {
              _tmpVideoLengthOne = _cursor.getString(_cursorIndexOfVideoLengthOne);
            }
            _item.setVideoLengthOne(_tmpVideoLengthOne);
            final String _tmpVideoUrlTwo;
            if (_cursor.isNull(_cursorIndexOfVideoUrlTwo)) {
              _tmpVideoUrlTwo = null;
            } else {
              _tmpVideoUrlTwo = _cursor.getString(_cursorIndexOfVideoUrlTwo);
            }
            _item.setVideoUrlTwo(_tmpVideoUrlTwo);
            final String _tmpVideoLengthTwo;
            if (_cursor.isNull(_cursorIndexOfVideoLengthTwo)) {
              _tmpVideoLengthTwo = null;
            } else {
              _tmpVideoLengthTwo = _cursor.getString(_cursorIndexOfVideoLengthTwo);
            }
            _item.setVideoLengthTwo(_tmpVideoLengthTwo);
            final String _tmpVideoUrlThree;
            if (_cursor.isNull(_cursorIndexOfVideoUrlThree)) {
              _tmpVideoUrlThree = null;
            } else {
              _tmpVideoUrlThree = _cursor.getString(_cursorIndexOfVideoUrlThree);
            }
            _item.setVideoUrlThree(_tmpVideoUrlThree);
            final String _tmpVideoLengthThree;
            if (_cursor.isNull(_cursorIndexOfVideoLengthThree)) {
              _tmpVideoLengthThree = null;
            } else {
              _tmpVideoLengthThree = _cursor.getString(_cursorIndexOfVideoLengthThree);
            }
            _item.setVideoLengthThree(_tmpVideoLengthThree);
            final String _tmpVideoUrlFour;
            if (_cursor.isNull(_cursorIndexOfVideoUrlFour)) {
              _tmpVideoUrlFour = null;
            } else {
              _tmpVideoUrlFour = _cursor.getString(_cursorIndexOfVideoUrlFour);
            }
            _item.setVideoUrlFour(_tmpVideoUrlFour);
            final String _tmpVideoLengthFour;
            if (_cursor.isNull(_cursorIndexOfVideoLengthFour)) {
              _tmpVideoLengthFour = null;
            } else {
              _tmpVideoLengthFour = _cursor.getString(_cursorIndexOfVideoLengthFour);
            }
            _item.setVideoLengthFour(_tmpVideoLengthFour);
            final long _tmpNoOfBonus;
            _tmpNoOfBonus = _cursor.getLong(_cursorIndexOfNoOfBonus);
            _item.setNoOfBonus(_tmpNoOfBonus);
            final long _tmpBonusAmount;
            _tmpBonusAmount = _cursor.getLong(_cursorIndexOfBonusAmount);
            _item.setBonusAmount(_tmpBonusAmount);
            final long _tmpEntryAmount;
            _tmpEntryAmount = _cursor.getLong(_cursorIndexOfEntryAmount);
            _item.setEntryAmount(_tmpEntryAmount);
            final boolean _tmpCoinOnly;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
            // Nonzero reads as true for each flag, row by row.
            _tmpCoinOnly = _tmp_2 != 0;
            _item.setCoinOnly(_tmpCoinOnly);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpActive = _tmp_3 != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpDeleted = _tmp_4 != 0;
            _item.setDeleted(_tmpDeleted);
            final boolean _tmpAlarm;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAlarm);
            _tmpAlarm = _tmp_5 != 0;
            _item.setAlarm(_tmpAlarm);
            final boolean _tmpForceAlarm;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsForceAlarm);
            _tmpForceAlarm = _tmp_6 != 0;
            _item.setForceAlarm(_tmpForceAlarm);
            final boolean _tmpUserJoined;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUserJoined);
            _tmpUserJoined = _tmp_7 != 0;
            _item.setUserJoined(_tmpUserJoined);
            final long _tmpUserJoinedTimeMillis;
            _tmpUserJoinedTimeMillis = _cursor.getLong(_cursorIndexOfUserJoinedTimeMillis);
            _item.setUserJoinedTimeMillis(_tmpUserJoinedTimeMillis);
            final boolean _tmpUserJoinedThisGame;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserJoinedThisGame);
            _tmpUserJoinedThisGame = _tmp_8 != 0;
            _item.setUserJoinedThisGame(_tmpUserJoinedThisGame);
            final int _tmpJoinedOn;
            _tmpJoinedOn = _cursor.getInt(_cursorIndexOfJoinedOn);
            // joinedOn is filled from the is_user_joined_late column, as in the single-row
            // readers.
            _item.setJoinedOn(_tmpJoinedOn);
            final long _tmpIntroCardId;
            _tmpIntroCardId = _cursor.getLong(_cursorIndexOfIntroCardId);
            _item.setIntroCardId(_tmpIntroCardId);
            final long _tmpRuleId;
            _tmpRuleId = _cursor.getLong(_cursorIndexOfRuleId);
            _item.setRuleId(_tmpRuleId);
            final boolean _tmpNoBraine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNoBraine);
            _tmpNoBraine = _tmp_9 != 0;
            _item.setNoBraine(_tmpNoBraine);
            final boolean _tmpBrutal;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfBrutal);
            _tmpBrutal = _tmp_10 != 0;
            _item.setBrutal(_tmpBrutal);
            final int _tmpNoBraineQuestionSeq;
            _tmpNoBraineQuestionSeq = _cursor.getInt(_cursorIndexOfNoBraineQuestionSeq);
            _item.setNoBraineQuestionSeq(_tmpNoBraineQuestionSeq);
            final int _tmpBrutalQuestionSeq;
            _tmpBrutalQuestionSeq = _cursor.getInt(_cursorIndexOfBrutalQuestionSeq);
            _item.setBrutalQuestionSeq(_tmpBrutalQuestionSeq);
            // Rows are appended in cursor order, which the ORDER BY makes ascending by start_time.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query object is kept for later subscriptions and freed
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object returns to the pool when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Long> getTotalPrizeForToday(final Date startDate, final Date endDate) {
    // BETWEEN includes both ends. Example: with start 100 and end 200, quizzes starting at 100
    // with prize 50, at 200 with prize 30 and at 201 with prize 10 give 80. With no matching row
    // SUM yields one row holding NULL, not 0.
    final String _sql = "SELECT SUM(prize_money) FROM quiz WHERE start_time BETWEEN ? AND ?";
    // Two arguments: index 1 is the lower bound of the range and index 2 the upper.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(startDate);
    // A null lower bound is bound as NULL, which makes BETWEEN never true and the sum NULL.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The index is moved by hand to the second placeholder; binding both values to index 1 would
    // leave the upper bound unset.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(endDate);
    // A null upper bound likewise leaves no row matching, so the Maybe completes empty.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The query runs per subscription on the subscribing thread, as in the other Maybe reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An aggregate with no GROUP BY always returns exactly one row, so the else branch is
          // reached only if the cursor is unexpectedly empty.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // The NULL from an empty SUM becomes a null Long, which makes the Maybe complete empty
            // rather than emit 0; a caller that needs 0 has to supply it itself.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Column 0 is the only column in the result, the SUM.
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the two bound dates stay on the query object for
          // resubscription.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled query object only at garbage collection of this callable.
        _statement.release();
      }
    });
  }

  // Looks up one quiz by its id on the calling thread and returns null when no row has that id.
  @Override
  public Quiz getQuizById(final long id) {
    // Equality on id; if several rows shared an id only the first would be mapped, since the code
    // reads just one row.
    final String _sql = "SELECT * FROM quiz WHERE id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long id binds directly; no converter or null branch is needed for a primitive.
    _statement.bindLong(_argIndex, id);
    // This blocking read throws if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // Runs at once; the cursor is not copied and cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before any Quiz is created.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfPrizeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_money");
      final int _cursorIndexOfQuizTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "q_count");
      final int _cursorIndexOfVideoUrlOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_url");
      final int _cursorIndexOfVideoLengthOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_length");
      final int _cursorIndexOfVideoUrlTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_url");
      final int _cursorIndexOfVideoLengthTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_length");
      final int _cursorIndexOfVideoUrlThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_url");
      final int _cursorIndexOfVideoLengthThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_length");
      final int _cursorIndexOfVideoUrlFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_url");
      final int _cursorIndexOfVideoLengthFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_length");
      final int _cursorIndexOfNoOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_bonus");
      final int _cursorIndexOfBonusAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_amount");
      final int _cursorIndexOfEntryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_amount");
      final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_only");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_alarm");
      final int _cursorIndexOfIsForceAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "force_alarm");
      final int _cursorIndexOfIsUserJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined");
      final int _cursorIndexOfUserJoinedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_time");
      final int _cursorIndexOfIsUserJoinedThisGame = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_this_game");
      // The column is_user_joined_late is read into joinedOn, as in every other reader.
      final int _cursorIndexOfJoinedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined_late");
      final int _cursorIndexOfIntroCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_in_cr_id");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_rule_id");
      final int _cursorIndexOfNoBraine = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN");
      final int _cursorIndexOfBrutal = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL");
      final int _cursorIndexOfNoBraineQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN_SEQ");
      final int _cursorIndexOfBrutalQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL_SEQ");
      final Quiz _result;
      // moveToFirst is false when no row has this id, which takes the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new Quiz();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Date _tmpStartTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartTime);
        }
        // fromTimestamp gets null when start_time is NULL; the resulting Date, if any, depends on
        // the converter.
        _tmpStartTime = Converters.fromTimestamp(_tmp);
        _result.setStartTime(_tmpStartTime);
        final Date _tmpEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = Converters.fromTimestamp(_tmp_1);
        _result.setEndTime(_tmpEndTime);
        final long _tmpPrizeMoney;
        _tmpPrizeMoney = _cursor.getLong(_cursorIndexOfPrizeMoney);
        _result.setPrizeMoney(_tmpPrizeMoney);
        final String _tmpQuizTheme;
        if (_cursor.isNull(_cursorIndexOfQuizTheme)) {
          _tmpQuizTheme = null;
        } else {
          _tmpQuizTheme = _cursor.getString(_cursorIndexOfQuizTheme);
        }
        _result.setQuizTheme(_tmpQuizTheme);
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        _result.setQuizType(_tmpQuizType);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final int _tmpNoOfQuestions;
        _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
        _result.setNoOfQuestions(_tmpNoOfQuestions);
        final String _tmpVideoUrlOne;
        if (_cursor.isNull(_cursorIndexOfVideoUrlOne)) {
          _tmpVideoUrlOne = null;
        } else {
          _tmpVideoUrlOne = _cursor.getString(_cursorIndexOfVideoUrlOne);
        }
        _result.setVideoUrlOne(_tmpVideoUrlOne);
        final String _tmpVideoLengthOne;
        if (_cursor.isNull(_cursorIndexOfVideoLengthOne)) {
          _tmpVideoLengthOne = null;
        } else {
          _tmpVideoLengthOne = _cursor.getString(_cursorIndexOfVideoLengthOne);
        }
        _result.setVideoLengthOne(_tmpVideoLengthOne);
        final String _tmpVideoUrlTwo;
        if (_cursor.isNull(_cursorIndexOfVideoUrlTwo)) {
          _tmpVideoUrlTwo = null;
        } else {
          _tmpVideoUrlTwo = _cursor.getString(_cursorIndexOfVideoUrlTwo);
        }
        _result.setVideoUrlTwo(_tmpVideoUrlTwo);
        final String _tmpVideoLengthTwo;
        if (_cursor.isNull(_cursorIndexOfVideoLengthTwo)) {
          _tmpVideoLengthTwo = null;
        } else {
          _tmpVideoLengthTwo = _cursor.getString(_cursorIndexOfVideoLengthTwo);
        }
        _result.setVideoLengthTwo(_tmpVideoLengthTwo);
        final String _tmpVideoUrlThree;
        if (_cursor.isNull(_cursorIndexOfVideoUrlThree)) {
          _tmpVideoUrlThree = null;
        } else {
          _tmpVideoUrlThree = _cursor.getString(_cursorIndexOfVideoUrlThree);
        }
        _result.setVideoUrlThree(_tmpVideoUrlThree);
        final String _tmpVideoLengthThree;
        if (_cursor.isNull(_cursorIndexOfVideoLengthThree)) {
          _tmpVideoLengthThree = null;
        } else {
          _tmpVideoLengthThree = _cursor.getString(_cursorIndexOfVideoLengthThree);
        }
        _result.setVideoLengthThree(_tmpVideoLengthThree);
        final String _tmpVideoUrlFour;
        if (_cursor.isNull(_cursorIndexOfVideoUrlFour)) {
          _tmpVideoUrlFour = null;
        } else {
          _tmpVideoUrlFour = _cursor.getString(_cursorIndexOfVideoUrlFour);
        }
        _result.setVideoUrlFour(_tmpVideoUrlFour);
        final String _tmpVideoLengthFour;
        if (_cursor.isNull(_cursorIndexOfVideoLengthFour)) {
          _tmpVideoLengthFour = null;
        } else {
          _tmpVideoLengthFour = _cursor.getString(_cursorIndexOfVideoLengthFour);
        }
        _result.setVideoLengthFour(_tmpVideoLengthFour);
        final long _tmpNoOfBonus;
        _tmpNoOfBonus = _cursor.getLong(_cursorIndexOfNoOfBonus);
        _result.setNoOfBonus(_tmpNoOfBonus);
        final long _tmpBonusAmount;
        _tmpBonusAmount = _cursor.getLong(_cursorIndexOfBonusAmount);
        _result.setBonusAmount(_tmpBonusAmount);
        final long _tmpEntryAmount;
        _tmpEntryAmount = _cursor.getLong(_cursorIndexOfEntryAmount);
        _result.setEntryAmount(_tmpEntryAmount);
        final boolean _tmpCoinOnly;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
        // Stored flags decode as true for any nonzero value.
        _tmpCoinOnly = _tmp_2 != 0;
        _result.setCoinOnly(_tmpCoinOnly);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpActive = _tmp_3 != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpDeleted = _tmp_4 != 0;
        _result.setDeleted(_tmpDeleted);
        final boolean _tmpAlarm;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAlarm);
        _tmpAlarm = _tmp_5 != 0;
        _result.setAlarm(_tmpAlarm);
        final boolean _tmpForceAlarm;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsForceAlarm);
        _tmpForceAlarm = _tmp_6 != 0;
        _result.setForceAlarm(_tmpForceAlarm);
        final boolean _tmpUserJoined;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUserJoined);
        _tmpUserJoined = _tmp_7 != 0;
        _result.setUserJoined(_tmpUserJoined);
        final long _tmpUserJoinedTimeMillis;
        _tmpUserJoinedTimeMillis = _cursor.getLong(_cursorIndexOfUserJoinedTimeMillis);
        _result.setUserJoinedTimeMillis(_tmpUserJoinedTimeMillis);
        final boolean _tmpUserJoinedThisGame;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserJoinedThisGame);
        _tmpUserJoinedThisGame = _tmp_8 != 0;
        _result.setUserJoinedThisGame(_tmpUserJoinedThisGame);
        final int _tmpJoinedOn;
        _tmpJoinedOn = _cursor.getInt(_cursorIndexOfJoinedOn);
        _result.setJoinedOn(_tmpJoinedOn);
        final long _tmpIntroCardId;
        _tmpIntroCardId = _cursor.getLong(_cursorIndexOfIntroCardId);
        _result.setIntroCardId(_tmpIntroCardId);
        final long _tmpRuleId;
        _tmpRuleId = _cursor.getLong(_cursorIndexOfRuleId);
        _result.setRuleId(_tmpRuleId);
        final boolean _tmpNoBraine;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNoBraine);
        _tmpNoBraine = _tmp_9 != 0;
        _result.setNoBraine(_tmpNoBraine);
        final boolean _tmpBrutal;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBrutal);
        _tmpBrutal = _tmp_10 != 0;
        _result.setBrutal(_tmpBrutal);
        final int _tmpNoBraineQuestionSeq;
        _tmpNoBraineQuestionSeq = _cursor.getInt(_cursorIndexOfNoBraineQuestionSeq);
        _result.setNoBraineQuestionSeq(_tmpNoBraineQuestionSeq);
        final int _tmpBrutalQuestionSeq;
        _tmpBrutalQuestionSeq = _cursor.getInt(_cursorIndexOfBrutalQuestionSeq);
        _result.setBrutalQuestionSeq(_tmpBrutalQuestionSeq);
      } else {
        // No stored row has this id.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both returned in finally, so an exception during
      // mapping leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every quiz whose end time has been reached by the given date, on the calling thread.
  @Override
  public List<Quiz> getFinishedQuiz(final Date date) {
    // Includes quizzes ending exactly at the date, so at that instant a quiz is both finished here
    // and live for getLiveQuiz. Example: end times 100, 200 and 300 with date 200 give the 100 and
    // 200 rows. With no ORDER BY, the order of rows is whatever SQLite produces.
    final String _sql = "SELECT * FROM quiz WHERE end_time <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    // A null timestamp is bound as NULL, and end_time <= NULL is never true, so the list comes
    // back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Checked before the query runs; this blocking read throws if called inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs at once on the calling thread and reads the uncopied cursor directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once for the whole loop; a missing one throws before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfPrizeMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_money");
      final int _cursorIndexOfQuizTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
      final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "q_count");
      final int _cursorIndexOfVideoUrlOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_url");
      final int _cursorIndexOfVideoLengthOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one_length");
      final int _cursorIndexOfVideoUrlTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_url");
      final int _cursorIndexOfVideoLengthTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two_length");
      final int _cursorIndexOfVideoUrlThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_url");
      final int _cursorIndexOfVideoLengthThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three_length");
      final int _cursorIndexOfVideoUrlFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_url");
      final int _cursorIndexOfVideoLengthFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four_length");
      final int _cursorIndexOfNoOfBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_bonus");
      final int _cursorIndexOfBonusAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_amount");
      final int _cursorIndexOfEntryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_amount");
      final int _cursorIndexOfIsCoinOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "coin_only");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfIsAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_alarm");
      final int _cursorIndexOfIsForceAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "force_alarm");
      final int _cursorIndexOfIsUserJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined");
      final int _cursorIndexOfUserJoinedTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_time");
      final int _cursorIndexOfIsUserJoinedThisGame = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_this_game");
      final int _cursorIndexOfJoinedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_user_joined_late");
      final int _cursorIndexOfIntroCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_in_cr_id");
      final int _cursorIndexOfRuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "q_rule_id");
      final int _cursorIndexOfNoBraine = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN");
      final int _cursorIndexOfBrutal = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL");
      final int _cursorIndexOfNoBraineQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_NO_BRAIN_SEQ");
      final int _cursorIndexOfBrutalQuestionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "COLUMN_BRUTAL_SEQ");
      // Presized to the cursor's row count; an empty result yields an empty list, never null.
      final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
      // Walks the rows from first to last; the loop body never runs for an empty cursor.
      while(_cursor.moveToNext()) {
        final Quiz _item;
        _item = new Quiz();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Date _tmpStartTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
        }
        // end_time for these rows is never NULL, since a NULL would have failed the <= filter, but
        // start_time may be, and then the converter receives null.
        _tmpStartTime = Converters.fromTimestamp(_tmp_1);
        _item.setStartTime(_tmpStartTime);
        final Date _tmpEndTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = Converters.fromTimestamp(_tmp_2);
        _item.setEndTime(_tmpEndTime);
        final long _tmpPrizeMoney;
        _tmpPrizeMoney = _cursor.getLong(_cursorIndexOfPrizeMoney);
        _item.setPrizeMoney(_tmpPrizeMoney);
        final String _tmpQuizTheme;
        if (_cursor.isNull(_cursorIndexOfQuizTheme)) {
          _tmpQuizTheme = null;
        } else {
          _tmpQuizTheme = _cursor.getString(_cursorIndexOfQuizTheme);
        }
        _item.setQuizTheme(_tmpQuizTheme);
        final String _tmpQuizType;
        if (_cursor.isNull(_cursorIndexOfQuizType)) {
          _tmpQuizType = null;
        } else {
          _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
        }
        _item.setQuizType(_tmpQuizType);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final int _tmpNoOfQuestions;
        _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
        _item.setNoOfQuestions(_tmpNoOfQuestions);
        final String _tmpVideoUrlOne;
        if (_cursor.isNull(_cursorIndexOfVideoUrlOne)) {
          _tmpVideoUrlOne = null;
        } else {
          _tmpVideoUrlOne = _cursor.getString(_cursorIndexOfVideoUrlOne);
        }
        _item.setVideoUrlOne(_tmpVideoUrlOne);
        final String _tmpVideoLengthOne;
        if (_cursor.isNull(_cursorIndexOfVideoLengthOne)) {
          _tmpVideoLengthOne = null;
        } else {
          _tmpVideoLengthOne = _cursor.getString(_cursorIndexOfVideoLengthOne);
        }
        _item.setVideoLengthOne(_tmpVideoLengthOne);
        final String _tmpVideoUrlTwo;
        if (_cursor.isNull(_cursorIndexOfVideoUrlTwo)) {
          _tmpVideoUrlTwo = null;
        } else {
          _tmpVideoUrlTwo = _cursor.getString(_cursorIndexOfVideoUrlTwo);
        }
        _item.setVideoUrlTwo(_tmpVideoUrlTwo);
        final String _tmpVideoLengthTwo;
        if (_cursor.isNull(_cursorIndexOfVideoLengthTwo)) {
          _tmpVideoLengthTwo = null;
        } else {
          _tmpVideoLengthTwo = _cursor.getString(_cursorIndexOfVideoLengthTwo);
        }
        _item.setVideoLengthTwo(_tmpVideoLengthTwo);
        final String _tmpVideoUrlThree;
        if (_cursor.isNull(_cursorIndexOfVideoUrlThree)) {
          _tmpVideoUrlThree = null;
        } else {
          _tmpVideoUrlThree = _cursor.getString(_cursorIndexOfVideoUrlThree);
        }
        _item.setVideoUrlThree(_tmpVideoUrlThree);
        final String _tmpVideoLengthThree;
        if (_cursor.isNull(_cursorIndexOfVideoLengthThree)) {
          _tmpVideoLengthThree = null;
        } else {
          _tmpVideoLengthThree = _cursor.getString(_cursorIndexOfVideoLengthThree);
        }
        _item.setVideoLengthThree(_tmpVideoLengthThree);
        final String _tmpVideoUrlFour;
        if (_cursor.isNull(_cursorIndexOfVideoUrlFour)) {
          _tmpVideoUrlFour = null;
        } else {
          _tmpVideoUrlFour = _cursor.getString(_cursorIndexOfVideoUrlFour);
        }
        _item.setVideoUrlFour(_tmpVideoUrlFour);
        final String _tmpVideoLengthFour;
        if (_cursor.isNull(_cursorIndexOfVideoLengthFour)) {
          _tmpVideoLengthFour = null;
        } else {
          _tmpVideoLengthFour = _cursor.getString(_cursorIndexOfVideoLengthFour);
        }
        _item.setVideoLengthFour(_tmpVideoLengthFour);
        final long _tmpNoOfBonus;
        _tmpNoOfBonus = _cursor.getLong(_cursorIndexOfNoOfBonus);
        _item.setNoOfBonus(_tmpNoOfBonus);
        final long _tmpBonusAmount;
        _tmpBonusAmount = _cursor.getLong(_cursorIndexOfBonusAmount);
        _item.setBonusAmount(_tmpBonusAmount);
        final long _tmpEntryAmount;
        _tmpEntryAmount = _cursor.getLong(_cursorIndexOfEntryAmount);
        _item.setEntryAmount(_tmpEntryAmount);
        final boolean _tmpCoinOnly;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCoinOnly);
        // Each flag reads back as true for any nonzero stored value.
        _tmpCoinOnly = _tmp_3 != 0;
        _item.setCoinOnly(_tmpCoinOnly);
        final boolean _tmpActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpActive = _tmp_4 != 0;
        _item.setActive(_tmpActive);
        final boolean _tmpDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpDeleted = _tmp_5 != 0;
        _item.setDeleted(_tmpDeleted);
        final boolean _tmpAlarm;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAlarm);
        _tmpAlarm = _tmp_6 != 0;
        _item.setAlarm(_tmpAlarm);
        final boolean _tmpForceAlarm;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsForceAlarm);
        _tmpForceAlarm = _tmp_7 != 0;
        _item.setForceAlarm(_tmpForceAlarm);
        final boolean _tmpUserJoined;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUserJoined);
        _tmpUserJoined = _tmp_8 != 0;
        _item.setUserJoined(_tmpUserJoined);
        final long _tmpUserJoinedTimeMillis;
        _tmpUserJoinedTimeMillis = _cursor.getLong(_cursorIndexOfUserJoinedTimeMillis);
        _item.setUserJoinedTimeMillis(_tmpUserJoinedTimeMillis);
        final boolean _tmpUserJoinedThisGame;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsUserJoinedThisGame);
        _tmpUserJoinedThisGame = _tmp_9 != 0;
        _item.setUserJoinedThisGame(_tmpUserJoinedThisGame);
        final int _tmpJoinedOn;
        // joinedOn comes from the is_user_joined_late column, matching the write side.
        _tmpJoinedOn = _cursor.getInt(_cursorIndexOfJoinedOn);
        _item.setJoinedOn(_tmpJoinedOn);
        final long _tmpIntroCardId;
        _tmpIntroCardId = _cursor.getLong(_cursorIndexOfIntroCardId);
        _item.setIntroCardId(_tmpIntroCardId);
        final long _tmpRuleId;
        _tmpRuleId = _cursor.getLong(_cursorIndexOfRuleId);
        _item.setRuleId(_tmpRuleId);
        final boolean _tmpNoBraine;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfNoBraine);
        _tmpNoBraine = _tmp_10 != 0;
        _item.setNoBraine(_tmpNoBraine);
        final boolean _tmpBrutal;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfBrutal);
        _tmpBrutal = _tmp_11 != 0;
        _item.setBrutal(_tmpBrutal);
        final int _tmpNoBraineQuestionSeq;
        _tmpNoBraineQuestionSeq = _cursor.getInt(_cursorIndexOfNoBraineQuestionSeq);
        _item.setNoBraineQuestionSeq(_tmpNoBraineQuestionSeq);
        final int _tmpBrutalQuestionSeq;
        _tmpBrutalQuestionSeq = _cursor.getInt(_cursorIndexOfBrutalQuestionSeq);
        _item.setBrutalQuestionSeq(_tmpBrutalQuestionSeq);
        // Appended in cursor order, which carries no guaranteed sort here.
        _result.add(_item);
      }
      // The list is handed to the caller as is and can be modified by it.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so a thrown
      // exception leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the converter classes that Room would have to be given as instances; it is empty because
  // Converters is only called through static methods in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
