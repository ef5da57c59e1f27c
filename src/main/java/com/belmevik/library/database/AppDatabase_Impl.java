/*
 * Implements AppDatabase on top of Room's open helper. createOpenHelper hands SQLite a
 * RoomOpenHelper callback whose delegate creates the nine tables and the identity row on a fresh
 * file, drops them for a destructive migration, and checks every table column by column after a
 * migration. The open is stopped at the first table that differs. Each successful open stores the
 * connection in mDatabase and starts change tracking for the same nine tables listed in
 * createInvalidationTracker. clearAllTables empties those tables in one transaction, and each DAO
 * getter lazily builds a single _Impl bound to this instance.
 */
package com.belmevik.library.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belmevik.library.database.dao.IntroCardDao;
import com.belmevik.library.database.dao.IntroCardDao_Impl;
import com.belmevik.library.database.dao.QuizAnswerStatDao;
import com.belmevik.library.database.dao.QuizAnswerStatDao_Impl;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.dao.QuizDao_Impl;
import com.belmevik.library.database.dao.QuizDataDao;
import com.belmevik.library.database.dao.QuizDataDao_Impl;
import com.belmevik.library.database.dao.QuizLaunchDao;
import com.belmevik.library.database.dao.QuizLaunchDao_Impl;
import com.belmevik.library.database.dao.RulesDao;
import com.belmevik.library.database.dao.RulesDao_Impl;
import com.belmevik.library.database.dao.UserProgressDao;
import com.belmevik.library.database.dao.UserProgressDao_Impl;
import com.belmevik.library.database.dao.GamesDao;
import com.belmevik.library.database.dao.GamesDao_Impl;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.dao.VideoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The generated part of AppDatabase, in the form room-compiler 2.2.5 generates it: the schema of
 * version 3 (one CREATE TABLE per entity, column names and types as the DAO _Impl classes read and
 * bind them; primitive fields and key columns NOT NULL), its validation after a migration, and the
 * DAO instances. The identity hash is the MD5 of the CREATE TABLE statements, sorted by table name
 * and joined as room-compiler joins them for its legacy hash; it is stored in room_master_table and
 * checked on every open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled at most once by its getter; volatile makes a DAO
  // built inside the synchronized block visible to threads that read the field without taking the
  // lock.
  private volatile QuizDao _quizDao;

  private volatile UserProgressDao _userProgressDao;

  private volatile VideoDao _videoDao;

  private volatile GamesDao _gamesDao;

  private volatile IntroCardDao _introCardDao;

  private volatile QuizAnswerStatDao _quizAnswerStatDao;

  private volatile QuizDataDao _quizDataDao;

  private volatile QuizLaunchDao _quizLaunchDao;

  private volatile RulesDao _rulesDao;

  // Room calls this once while building the database. The helper returned owns the SQLite
  // connection, and the callback built here runs the create, upgrade, validation and open steps in
  // the order RoomOpenHelper sets.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the delegate becomes the SQLite user version. A file holding a lower version
    // goes through the migration path before use, so this number must match the version in
    // @Database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the sole key. start_time and end_time are the only nullable INTEGER columns in
        // this table, so rows may lack them; every other INTEGER column must hold a value on
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz` (`id` INTEGER NOT NULL, `name` TEXT, `start_time` INTEGER, `end_time` INTEGER, `prize_money` INTEGER NOT NULL, `theme` TEXT, `quiz_type` TEXT, `image_url` TEXT, `q_count` INTEGER NOT NULL, `one_url` TEXT, `one_length` TEXT, `two_url` TEXT, `two_length` TEXT, `three_url` TEXT, `three_length` TEXT, `four_url` TEXT, `four_length` TEXT, `no_of_bonus` INTEGER NOT NULL, `bonus_amount` INTEGER NOT NULL, `entry_amount` INTEGER NOT NULL, `coin_only` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `quiz_alarm` INTEGER NOT NULL, `force_alarm` INTEGER NOT NULL, `is_user_joined` INTEGER NOT NULL, `joined_time` INTEGER NOT NULL, `joined_this_game` INTEGER NOT NULL, `is_user_joined_late` INTEGER NOT NULL, `q_in_cr_id` INTEGER NOT NULL, `q_rule_id` INTEGER NOT NULL, `COLUMN_NO_BRAIN` INTEGER NOT NULL, `COLUMN_BRUTAL` INTEGER NOT NULL, `COLUMN_NO_BRAIN_SEQ` INTEGER NOT NULL, `COLUMN_BRUTAL_SEQ` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key order is aa then bb, even though bb is declared first. The validation below
        // expects aa at key position 1 and bb at position 2, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usp` (`bb` INTEGER NOT NULL, `aa` INTEGER NOT NULL, `cc` INTEGER NOT NULL, `dd` TEXT, `ee` TEXT, `ff` TEXT, `gg` TEXT, `trivia` TEXT, `hh` INTEGER NOT NULL, `ii` INTEGER NOT NULL, `jj` INTEGER NOT NULL, `kk` INTEGER NOT NULL, `ll` INTEGER NOT NULL, PRIMARY KEY(`aa`, `bb`))");
        // Composite key of hhh then bbb; bbb is TEXT NOT NULL because it is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`bbb` TEXT NOT NULL, `ccc` TEXT, `ddd` TEXT, `eee` INTEGER NOT NULL, `fff` INTEGER NOT NULL, `hhh` INTEGER NOT NULL, `iii` INTEGER NOT NULL, PRIMARY KEY(`hhh`, `bbb`))");
        // Keyed by _id together with cardLanguage, so the same card id can be stored once per
        // language; for example, _id 5 in two languages gives two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IntroCard` (`_id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `cardName` TEXT, `cardImage` TEXT, `cardLanguage` TEXT NOT NULL, `isCached` INTEGER NOT NULL, PRIMARY KEY(`_id`, `cardLanguage`))");
        // Only id is the key. quizId is an ordinary column, so several rows may carry the same
        // quizId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerStat` (`id` INTEGER NOT NULL, `quizId` INTEGER NOT NULL, `A` INTEGER NOT NULL, `B` INTEGER NOT NULL, `C` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // c_st and c_et are NOT NULL INTEGER columns, while the three TEXT columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `q_qd` (`_id` INTEGER NOT NULL, `c_qcs` TEXT, `c_st` INTEGER NOT NULL, `c_et` INTEGER NOT NULL, `c_ql` TEXT, `c_qq` TEXT, PRIMARY KEY(`_id`))");
        // Holds one row per quizId, since quizId alone is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizLaunch` (`quizId` INTEGER NOT NULL, `isStartedOnce` INTEGER NOT NULL, PRIMARY KEY(`quizId`))");
        // Unlike IntroCard, ruleLanguage is not part of the key and may be null. Only one row can
        // therefore exist per _id, whatever its language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rule` (`_id` INTEGER NOT NULL, `ruleParentId` INTEGER NOT NULL, `rule` TEXT, `ruleLanguage` TEXT, PRIMARY KEY(`_id`))");
        // Composite key of game_id then file_name. start_time here is NOT NULL, unlike the
        // nullable start_time in quiz.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Games` (`file_name` TEXT NOT NULL, `belmevik_folder` TEXT, `url` TEXT, `dgmr_id` INTEGER NOT NULL, `dgmr_status` INTEGER NOT NULL, `game_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `game_name` TEXT, PRIMARY KEY(`game_id`, `file_name`))");
        // Creates the table Room keeps its identity hash in. It is not an entity, so it is left
        // out of the drop, clear and tracking lists.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Records the hash for this schema in the fixed row that the open-time identity check
        // reads. This value must equal the hash passed to RoomOpenHelper below, or the next open
        // of a newly created file fails that check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c346c67789e4aa50504f03d1462a9d3f')");
      }

      // Runs only for a destructive migration, when no migration path reaches version 3 and the
      // builder allows falling back. Every table and its rows are lost, and createAllTables
      // rebuilds them afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `usp`");
        _db.execSQL("DROP TABLE IF EXISTS `Video`");
        _db.execSQL("DROP TABLE IF EXISTS `IntroCard`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerStat`");
        _db.execSQL("DROP TABLE IF EXISTS `q_qd`");
        _db.execSQL("DROP TABLE IF EXISTS `QuizLaunch`");
        _db.execSQL("DROP TABLE IF EXISTS `Rule`");
        _db.execSQL("DROP TABLE IF EXISTS `Games`");
        // mCallbacks holds the callbacks added on the builder and is null when none were added,
        // hence the check before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables and the identity row are in place, so callbacks may read or
      // seed the new tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs after the identity check on every open. mDatabase must be set before
      // internalInitInvalidationTracker installs change tracking on this connection, and before
      // user callbacks run, so that both see a usable database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any FTS content-sync triggers before migrations alter tables; no FTS tables are
      // declared among these nine.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // There is nothing to restore after migrating, since no FTS tables need their triggers
      // recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations. It returns at the first table whose columns,
      // keys, foreign keys or indices differ from what the entities expect, and RoomOpenHelper
      // turns an invalid result into an exception that stops the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // 35 is only the map's initial capacity, equal to the column count; it neither limits nor
        // checks anything.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(35);
        // The arguments are name, type affinity, NOT NULL flag, 1-based key position (0 when not
        // in the key), default value and origin; id is key position 1 and NOT NULL, as in the
        // CREATE statement.
        _columnsQuiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here matches the nullable start_time in the CREATE statement; changing only one of
        // the two makes validation fail.
        _columnsQuiz.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("end_time", new TableInfo.Column("end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("prize_money", new TableInfo.Column("prize_money", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("theme", new TableInfo.Column("theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("quiz_type", new TableInfo.Column("quiz_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("q_count", new TableInfo.Column("q_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("one_url", new TableInfo.Column("one_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("one_length", new TableInfo.Column("one_length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("two_url", new TableInfo.Column("two_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("two_length", new TableInfo.Column("two_length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("three_url", new TableInfo.Column("three_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("three_length", new TableInfo.Column("three_length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("four_url", new TableInfo.Column("four_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("four_length", new TableInfo.Column("four_length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("no_of_bonus", new TableInfo.Column("no_of_bonus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("bonus_amount", new TableInfo.Column("bonus_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("entry_amount", new TableInfo.Column("entry_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("coin_only", new TableInfo.Column("coin_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("quiz_alarm", new TableInfo.Column("quiz_alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("force_alarm", new TableInfo.Column("force_alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("is_user_joined", new TableInfo.Column("is_user_joined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("joined_time", new TableInfo.Column("joined_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("joined_this_game", new TableInfo.Column("joined_this_game", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("is_user_joined_late", new TableInfo.Column("is_user_joined_late", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("q_in_cr_id", new TableInfo.Column("q_in_cr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("q_rule_id", new TableInfo.Column("q_rule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("COLUMN_NO_BRAIN", new TableInfo.Column("COLUMN_NO_BRAIN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("COLUMN_BRUTAL", new TableInfo.Column("COLUMN_BRUTAL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("COLUMN_NO_BRAIN_SEQ", new TableInfo.Column("COLUMN_NO_BRAIN_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("COLUMN_BRUTAL_SEQ", new TableInfo.Column("COLUMN_BRUTAL_SEQ", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the table in the file must have no foreign keys or indices
        // either, or equality fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuiz = new TableInfo("quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        // TableInfo.read inspects the table as it exists in the file. A missing table reads back
        // with no columns and so never matches.
        final TableInfo _existingQuiz = TableInfo.read(_db, "quiz");
        // Tables are compared by name and by each column's name, affinity, nullability and key
        // position, plus foreign keys and indices. On a mismatch both sides are printed to show
        // the difference.
        if (! _infoQuiz.equals(_existingQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz(com.belmevik.library.database.entity.Quiz).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // Same check for usp; the capacity 13 again mirrors the column count.
        final HashMap<String, TableInfo.Column> _columnsUserProgress = new HashMap<String, TableInfo.Column>(13);
        // bb sits at key position 2 and aa at position 1, following the order of PRIMARY KEY(`aa`,
        // `bb`) rather than the declaration order.
        _columnsUserProgress.put("bb", new TableInfo.Column("bb", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("aa", new TableInfo.Column("aa", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("cc", new TableInfo.Column("cc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("dd", new TableInfo.Column("dd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("ee", new TableInfo.Column("ee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("ff", new TableInfo.Column("ff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("gg", new TableInfo.Column("gg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("trivia", new TableInfo.Column("trivia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("hh", new TableInfo.Column("hh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("ii", new TableInfo.Column("ii", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("jj", new TableInfo.Column("jj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("kk", new TableInfo.Column("kk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProgress.put("ll", new TableInfo.Column("ll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProgress = new TableInfo("usp", _columnsUserProgress, _foreignKeysUserProgress, _indicesUserProgress);
        final TableInfo _existingUserProgress = TableInfo.read(_db, "usp");
        if (! _infoUserProgress.equals(_existingUserProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "usp(com.belmevik.library.database.entity.UserProgress).\n"
                  + " Expected:\n" + _infoUserProgress + "\n"
                  + " Found:\n" + _existingUserProgress);
        }
        // Video check: key positions hhh 1 and bbb 2 follow PRIMARY KEY(`hhh`, `bbb`).
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(7);
        _columnsVideo.put("bbb", new TableInfo.Column("bbb", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("ccc", new TableInfo.Column("ccc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("ddd", new TableInfo.Column("ddd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("eee", new TableInfo.Column("eee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("fff", new TableInfo.Column("fff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("hhh", new TableInfo.Column("hhh", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("iii", new TableInfo.Column("iii", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "Video");
        if (! _infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "Video(com.belmevik.library.database.entity.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // IntroCard check: _id is key position 1 and cardLanguage position 2, and cardLanguage
        // must be NOT NULL because it is a key column.
        final HashMap<String, TableInfo.Column> _columnsIntroCard = new HashMap<String, TableInfo.Column>(6);
        _columnsIntroCard.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroCard.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroCard.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroCard.put("cardImage", new TableInfo.Column("cardImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroCard.put("cardLanguage", new TableInfo.Column("cardLanguage", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntroCard.put("isCached", new TableInfo.Column("isCached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntroCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntroCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntroCard = new TableInfo("IntroCard", _columnsIntroCard, _foreignKeysIntroCard, _indicesIntroCard);
        final TableInfo _existingIntroCard = TableInfo.read(_db, "IntroCard");
        if (! _infoIntroCard.equals(_existingIntroCard)) {
          return new RoomOpenHelper.ValidationResult(false, "IntroCard(com.belmevik.library.database.entity.IntroCard).\n"
                  + " Expected:\n" + _infoIntroCard + "\n"
                  + " Found:\n" + _existingIntroCard);
        }
        // The entity QuizAnswerStat maps to the table AnswerStat, so the name used in
        // TableInfo.read and at the start of the message is the table's, not the class's.
        final HashMap<String, TableInfo.Column> _columnsQuizAnswerStat = new HashMap<String, TableInfo.Column>(5);
        _columnsQuizAnswerStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizAnswerStat.put("quizId", new TableInfo.Column("quizId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizAnswerStat.put("A", new TableInfo.Column("A", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizAnswerStat.put("B", new TableInfo.Column("B", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizAnswerStat.put("C", new TableInfo.Column("C", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizAnswerStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizAnswerStat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizAnswerStat = new TableInfo("AnswerStat", _columnsQuizAnswerStat, _foreignKeysQuizAnswerStat, _indicesQuizAnswerStat);
        final TableInfo _existingQuizAnswerStat = TableInfo.read(_db, "AnswerStat");
        if (! _infoQuizAnswerStat.equals(_existingQuizAnswerStat)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerStat(com.belmevik.library.database.entity.QuizAnswerStat).\n"
                  + " Expected:\n" + _infoQuizAnswerStat + "\n"
                  + " Found:\n" + _existingQuizAnswerStat);
        }
        // The q_qd check for QuizData; c_st and c_et must be NOT NULL INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsQuizData = new HashMap<String, TableInfo.Column>(6);
        _columnsQuizData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizData.put("c_qcs", new TableInfo.Column("c_qcs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizData.put("c_st", new TableInfo.Column("c_st", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizData.put("c_et", new TableInfo.Column("c_et", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizData.put("c_ql", new TableInfo.Column("c_ql", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizData.put("c_qq", new TableInfo.Column("c_qq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizData = new TableInfo("q_qd", _columnsQuizData, _foreignKeysQuizData, _indicesQuizData);
        final TableInfo _existingQuizData = TableInfo.read(_db, "q_qd");
        if (! _infoQuizData.equals(_existingQuizData)) {
          return new RoomOpenHelper.ValidationResult(false, "q_qd(com.belmevik.library.database.entity.QuizData).\n"
                  + " Expected:\n" + _infoQuizData + "\n"
                  + " Found:\n" + _existingQuizData);
        }
        // QuizLaunch check: two NOT NULL columns, with quizId as the sole key.
        final HashMap<String, TableInfo.Column> _columnsQuizLaunch = new HashMap<String, TableInfo.Column>(2);
        _columnsQuizLaunch.put("quizId", new TableInfo.Column("quizId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLaunch.put("isStartedOnce", new TableInfo.Column("isStartedOnce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizLaunch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizLaunch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizLaunch = new TableInfo("QuizLaunch", _columnsQuizLaunch, _foreignKeysQuizLaunch, _indicesQuizLaunch);
        final TableInfo _existingQuizLaunch = TableInfo.read(_db, "QuizLaunch");
        if (! _infoQuizLaunch.equals(_existingQuizLaunch)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizLaunch(com.belmevik.library.database.entity.QuizLaunch).\n"
                  + " Expected:\n" + _infoQuizLaunch + "\n"
                  + " Found:\n" + _existingQuizLaunch);
        }
        // Rule check: only _id is in the key, and ruleLanguage must stay nullable to match.
        final HashMap<String, TableInfo.Column> _columnsRule = new HashMap<String, TableInfo.Column>(4);
        _columnsRule.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("ruleParentId", new TableInfo.Column("ruleParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("rule", new TableInfo.Column("rule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("ruleLanguage", new TableInfo.Column("ruleLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRule = new TableInfo("Rule", _columnsRule, _foreignKeysRule, _indicesRule);
        final TableInfo _existingRule = TableInfo.read(_db, "Rule");
        if (! _infoRule.equals(_existingRule)) {
          return new RoomOpenHelper.ValidationResult(false, "Rule(com.belmevik.library.database.entity.Rule).\n"
                  + " Expected:\n" + _infoRule + "\n"
                  + " Found:\n" + _existingRule);
        }
        // Games check: a file migrated to version 3 must have built this table exactly this way,
        // or the open fails here.
        final HashMap<String, TableInfo.Column> _columnsGames = new HashMap<String, TableInfo.Column>(8);
        // file_name is key position 2 and game_id position 1, matching PRIMARY KEY(`game_id`,
        // `file_name`).
        _columnsGames.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("belmevik_folder", new TableInfo.Column("belmevik_folder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("dgmr_id", new TableInfo.Column("dgmr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("dgmr_status", new TableInfo.Column("dgmr_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("game_name", new TableInfo.Column("game_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGames = new TableInfo("Games", _columnsGames, _foreignKeysGames, _indicesGames);
        final TableInfo _existingGames = TableInfo.read(_db, "Games");
        if (! _infoGames.equals(_existingGames)) {
          return new RoomOpenHelper.ValidationResult(false, "Games(com.belmevik.library.database.entity.Games).\n"
                  + " Expected:\n" + _infoGames + "\n"
                  + " Found:\n" + _existingGames);
        }
        // Reached only when all nine tables matched; a valid result lets the migration finish and
        // the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c346c67789e4aa50504f03d1462a9d3f", "c346c67789e4aa50504f03d1462a9d3f");
    // Builds the helper configuration from the context and database name in Room's configuration,
    // with the callback above driving create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so the SQLite implementation is chosen there; this
    // method only returns the helper and opens nothing yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the nine tables that observers can watch; a table left out here would change without
  // notifying queries that depend on it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or database views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quiz","usp","Video","IntroCard","AnswerStat","q_qd","QuizLaunch","Rule","Games");
  }

  // Deletes every row from the nine tables but keeps the tables themselves and the identity hash.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction, so a failure partway through leaves every table as
      // it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quiz`");
      _db.execSQL("DELETE FROM `usp`");
      _db.execSQL("DELETE FROM `Video`");
      _db.execSQL("DELETE FROM `IntroCard`");
      _db.execSQL("DELETE FROM `AnswerStat`");
      _db.execSQL("DELETE FROM `q_qd`");
      _db.execSQL("DELETE FROM `QuizLaunch`");
      _db.execSQL("DELETE FROM `Rule`");
      _db.execSQL("DELETE FROM `Games`");
      // Without this mark, endTransaction in the finally block rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and failure alike, so the checkpoint and VACUUM below
      // also follow a rolled-back clear.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves committed changes into the main file before VACUUM
      // shrinks it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while this connection is still in
      // one, for example when clearAllTables was called inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second check
  // under the lock stops two threads from each building a QuizDao_Impl.
  @Override
  public QuizDao getQuizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        return _quizDao;
      }
    }
  }

  // Same pattern as getQuizDao, giving one UserProgressDao_Impl per database instance.
  @Override
  public UserProgressDao getUserProgressDao() {
    if (_userProgressDao != null) {
      return _userProgressDao;
    } else {
      synchronized(this) {
        if(_userProgressDao == null) {
          _userProgressDao = new UserProgressDao_Impl(this);
        }
        return _userProgressDao;
      }
    }
  }

  // Same lazy, locked creation, giving one VideoDao_Impl per instance.
  @Override
  public VideoDao getVideoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Same lazy, locked creation, giving one IntroCardDao_Impl per instance.
  @Override
  public IntroCardDao getIntroCardDao() {
    if (_introCardDao != null) {
      return _introCardDao;
    } else {
      synchronized(this) {
        if(_introCardDao == null) {
          _introCardDao = new IntroCardDao_Impl(this);
        }
        return _introCardDao;
      }
    }
  }

  // Same pattern; the DAO works on the AnswerStat table.
  @Override
  public QuizAnswerStatDao getQuizAnswerStatDao() {
    if (_quizAnswerStatDao != null) {
      return _quizAnswerStatDao;
    } else {
      synchronized(this) {
        if(_quizAnswerStatDao == null) {
          _quizAnswerStatDao = new QuizAnswerStatDao_Impl(this);
        }
        return _quizAnswerStatDao;
      }
    }
  }

  // Same pattern; the DAO works on the q_qd table.
  @Override
  public QuizDataDao getQuizDataDao() {
    if (_quizDataDao != null) {
      return _quizDataDao;
    } else {
      synchronized(this) {
        if(_quizDataDao == null) {
          _quizDataDao = new QuizDataDao_Impl(this);
        }
        return _quizDataDao;
      }
    }
  }

  // Same lazy, locked creation, giving one QuizLaunchDao_Impl per instance.
  @Override
  public QuizLaunchDao getQuizLaunchDao() {
    if (_quizLaunchDao != null) {
      return _quizLaunchDao;
    } else {
      synchronized(this) {
        if(_quizLaunchDao == null) {
          _quizLaunchDao = new QuizLaunchDao_Impl(this);
        }
        return _quizLaunchDao;
      }
    }
  }

  // Same lazy, locked creation, giving one RulesDao_Impl per instance.
  @Override
  public RulesDao getRulesDao() {
    if (_rulesDao != null) {
      return _rulesDao;
    } else {
      synchronized(this) {
        if(_rulesDao == null) {
          _rulesDao = new RulesDao_Impl(this);
        }
        return _rulesDao;
      }
    }
  }

  // Same pattern on _gamesDao; the method keeps the name getGameDao that AppDatabase declares.
  @Override
  public GamesDao getGameDao() {
    if (_gamesDao != null) {
      return _gamesDao;
    } else {
      synchronized(this) {
        if(_gamesDao == null) {
          _gamesDao = new GamesDao_Impl(this);
        }
        return _gamesDao;
      }
    }
  }
}
