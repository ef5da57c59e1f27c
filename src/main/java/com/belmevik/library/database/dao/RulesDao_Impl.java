/*
 * Implements the Rule table's inserts and two reads of the same filtered query. getRules defers
 * the query into a Maybe that runs when subscribed, while getRuleList runs it at once on the
 * calling thread. Both bind the parent id and the language, look up the four column indexes by
 * name, and copy each row into a new Rule, keeping null text columns as null. Inserts go through
 * an adapter that binds each Rule in column order.
 */
package com.belmevik.library.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belmevik.library.database.entity.Rule;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the Rule table, in the form room-compiler 2.2.5 generates. Rules are read by rule
 * set (ruleParentId) and language.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RulesDao_Impl implements RulesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Rule> __insertionAdapterOfRule;

  public RulesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its INSERT once and reuses that statement for every rule in a list.
    this.__insertionAdapterOfRule = new EntityInsertionAdapter<Rule>(__db) {
      @Override
      public String createQuery() {
        // A rule with an id already stored replaces that row.
        return "INSERT OR REPLACE INTO `Rule` (`_id`,`ruleParentId`,`rule`,`ruleLanguage`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Rule value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRuleParentId());
        // A null needs bindNull, because bindString does not accept null, so each text field is
        // checked before binding.
        if (value.getRule() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRule());
        }
        if (value.getLang() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLang());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Rule> ruleList) {
    // One transaction for the whole list: a failure leaves none of it inserted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRule.insert(ruleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<Rule>> getRules(final long ruleParentId, final String lang) {
    final String _sql = "SELECT * FROM Rule WHERE ruleParentId=? AND ruleLanguage =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ruleParentId);
    _argIndex = 2;
    // A null language binds SQL NULL. Since ruleLanguage = NULL is never true in SQL, the query
    // then matches no rows and returns an empty list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Runs on subscription. The list is never null, so the Maybe emits an empty list rather than
    // completing empty when no rule matches.
    return Maybe.fromCallable(new Callable<List<Rule>>() {
      @Override
      public List<Rule> call() throws Exception {
        // The query runs inside call, so the database is not touched until subscription, and the
        // subscriber's scheduler decides which thread runs it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRuleParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleParentId");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleLanguage");
          // getCount sizes the list to the row count up front, and no match gives an empty list
          // rather than null.
          final List<Rule> _result = new ArrayList<Rule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Rule _item;
            _item = new Rule();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpRuleParentId;
            _tmpRuleParentId = _cursor.getLong(_cursorIndexOfRuleParentId);
            _item.setRuleParentId(_tmpRuleParentId);
            final String _tmpRule;
            // isNull is checked before getString, so a stored NULL stays null on the Rule.
            if (_cursor.isNull(_cursorIndexOfRule)) {
              _tmpRule = null;
            } else {
              _tmpRule = _cursor.getString(_cursorIndexOfRule);
            }
            _item.setRule(_tmpRule);
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            _item.setLang(_tmpLang);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object goes back to the pool only here, when the callable is garbage
      // collected. The bound statement has to stay usable for every subscription to the returned
      // Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Rule> getRuleList(final long ruleParentId, final String lang) {
    final String _sql = "SELECT * FROM Rule WHERE ruleParentId=? AND ruleLanguage =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ruleParentId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Unlike getRules, this runs on the calling thread, and Room refuses that on the main thread
    // unless main-thread queries were allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRuleParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleParentId");
      final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleLanguage");
      final List<Rule> _result = new ArrayList<Rule>(_cursor.getCount());
      // Rows are mapped in cursor order, and with no ORDER BY that order is whatever SQLite
      // returns.
      while(_cursor.moveToNext()) {
        final Rule _item;
        _item = new Rule();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpRuleParentId;
        _tmpRuleParentId = _cursor.getLong(_cursorIndexOfRuleParentId);
        _item.setRuleParentId(_tmpRuleParentId);
        final String _tmpRule;
        if (_cursor.isNull(_cursorIndexOfRule)) {
          _tmpRule = null;
        } else {
          _tmpRule = _cursor.getString(_cursorIndexOfRule);
        }
        _item.setRule(_tmpRule);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item.setLang(_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the statement are both released in finally, because this query is used only
      // once.
      _statement.release();
    }
  }

  // Returns no converters, because every Rule field maps directly to INTEGER or TEXT.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
