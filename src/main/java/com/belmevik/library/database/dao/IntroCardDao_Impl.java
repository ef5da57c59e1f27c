/*
 * Stores and reads IntroCard rows in the IntroCard table through Room, looked up by parent id and
 * language. The constructor builds three reusable pieces on the same RoomDatabase: an insert
 * adapter that replaces conflicting rows, an update adapter that finds rows by _id and
 * cardLanguage, and a shared delete statement. Each write runs its statement inside a transaction
 * that is marked successful only after the statement returns, so a thrown exception rolls the
 * write back. Reads come in two forms with the same SQL and the same row mapping: a lazy RxJava
 * Maybe and a blocking list.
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

import com.belmevik.library.database.entity.IntroCard;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class IntroCardDao_Impl implements IntroCardDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * OR REPLACE means a row that conflicts on a unique key is removed and the new one written, so
   * insertAll also works as an upsert.
   */
  private final EntityInsertionAdapter<IntroCard> __insertionAdapterOfIntroCard;

  /**
   * The WHERE clause takes the card's own _id and cardLanguage, so the row changed is the one
   * whose id and language equal those of the passed object.
   */
  private final EntityDeletionOrUpdateAdapter<IntroCard> __updateAdapterOfIntroCard;

  /**
   * Delete statement compiled once and reused; each use must acquire it, bind it and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfIntroCardDelete;

  public IntroCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIntroCard = new EntityInsertionAdapter<IntroCard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `IntroCard` (`_id`,`parentId`,`cardName`,`cardImage`,`cardLanguage`,`isCached`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntroCard value) {
        // Parameter positions follow the column list in createQuery: 1 _id, 2 parentId, 3
        // cardName, 4 cardImage, 5 cardLanguage, 6 isCached; null strings are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        if (value.getCardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardName());
        }
        if (value.getCardImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardImage());
        }
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
        final int _tmp;
        // SQLite has no boolean type, so isCached is stored as 1 for true and 0 for false; the
        // readers below turn any nonzero value back into true.
        _tmp = value.isCached() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__updateAdapterOfIntroCard = new EntityDeletionOrUpdateAdapter<IntroCard>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `IntroCard` SET `_id` = ?,`parentId` = ?,`cardName` = ?,`cardImage` = ?,`cardLanguage` = ?,`isCached` = ? WHERE `_id` = ? AND `cardLanguage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntroCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        if (value.getCardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardName());
        }
        if (value.getCardImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardImage());
        }
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
        final int _tmp;
        _tmp = value.isCached() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Parameters 7 and 8 fill the WHERE clause with the same id and language already bound to
        // 1 and 5. A null language binds NULL here, and since cardLanguage = NULL is never true in
        // SQL, no row is updated.
        stmt.bindLong(7, value.getId());
        if (value.getLang() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLang());
        }
      }
    };
    this.__preparedStmtOfIntroCardDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE   FROM IntroCard WHERE parentId=? AND cardLanguage =?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<IntroCard> introCardList) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction, so a failure partway through rolls back the
    // cards already inserted from the same list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntroCard.insert(introCardList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIntroCard(final IntroCard introCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one card; if no row matches, nothing changes and no
      // exception is raised.
      __updateAdapterOfIntroCard.handle(introCard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int introCardDelete(final long parentId, final String lang) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens; the finally block ends the transaction
    // and then releases the statement, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfIntroCardDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    _argIndex = 2;
    // A null lang binds NULL, which matches no row, so the call deletes nothing and returns 0.
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    __db.beginTransaction();
    try {
      // Number of rows deleted, for example 3 when the parent has three cards in that language, or
      // 0 when none match.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfIntroCardDelete.release(_stmt);
    }
  }

  @Override
  public Maybe<List<IntroCard>> getIntroCardList(final long parentId, final String lang) {
    final String _sql = "SELECT * FROM IntroCard WHERE parentId=? AND cardLanguage =?";
    // Arguments are bound now, at call time, but the SQL does not run until the Maybe is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Each subscription runs the query again on the subscribing thread; the callable always
    // returns a list, so the Maybe emits a list (empty when no rows match) and never completes
    // empty.
    return Maybe.fromCallable(new Callable<List<IntroCard>>() {
      @Override
      public List<IntroCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per cursor; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cardImage");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "cardLanguage");
          final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
          final List<IntroCard> _result = new ArrayList<IntroCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IntroCard _item;
            _item = new IntroCard();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpParentId;
            _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            _item.setCardName(_tmpCardName);
            final String _tmpCardImage;
            if (_cursor.isNull(_cursorIndexOfCardImage)) {
              _tmpCardImage = null;
            } else {
              _tmpCardImage = _cursor.getString(_cursorIndexOfCardImage);
            }
            _item.setCardImage(_tmpCardImage);
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            _item.setLang(_tmpLang);
            final boolean _tmpIsCached;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCached);
            _tmpIsCached = _tmp != 0;
            _item.setCached(_tmpIsCached);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, because it
        // must stay bound for every later subscription.
        _statement.release();
      }
    });
  }

  @Override
  public List<IntroCard> getIntroCards(final long parentId, final String lang) {
    final String _sql = "SELECT * FROM IntroCard WHERE parentId=? AND cardLanguage =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Runs the same query synchronously on the caller's thread and returns an empty list when
    // nothing matches.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cardImage");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "cardLanguage");
      final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
      final List<IntroCard> _result = new ArrayList<IntroCard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntroCard _item;
        _item = new IntroCard();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpParentId;
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpCardName;
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _tmpCardName = null;
        } else {
          _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        }
        _item.setCardName(_tmpCardName);
        final String _tmpCardImage;
        if (_cursor.isNull(_cursorIndexOfCardImage)) {
          _tmpCardImage = null;
        } else {
          _tmpCardImage = _cursor.getString(_cursorIndexOfCardImage);
        }
        _item.setCardImage(_tmpCardImage);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item.setLang(_tmpLang);
        final boolean _tmpIsCached;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCached);
        _tmpIsCached = _tmp != 0;
        _item.setCached(_tmpIsCached);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both released in finally, so an exception during mapping still
      // frees them.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps straight to a long, int or String.
    return Collections.emptyList();
  }
}
