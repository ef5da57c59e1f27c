/*
 * Declares the Room database. The @Database annotation lists the nine entity classes whose tables
 * make up schema version 3, and @TypeConverters lets entity fields use the conversions in
 * Converters. Callers reach each table only through one of these abstract DAO getters, which
 * AppDatabase_Impl implements by building each DAO once per database instance. Any change to an
 * entity's columns or keys needs this version raised and a matching migration, because Room
 * compares the stored schema hash when the file opens.
 */
package com.belmevik.library.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.belmevik.library.database.dao.GamesDao;
import com.belmevik.library.database.dao.IntroCardDao;
import com.belmevik.library.database.dao.QuizAnswerStatDao;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.dao.QuizDataDao;
import com.belmevik.library.database.dao.QuizLaunchDao;
import com.belmevik.library.database.dao.RulesDao;
import com.belmevik.library.database.dao.UserProgressDao;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.entity.Games;
import com.belmevik.library.database.entity.IntroCard;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.database.entity.QuizData;
import com.belmevik.library.database.entity.QuizLaunch;
import com.belmevik.library.database.entity.Rule;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.database.entity.Video;

/**
 * The app's Room database ("database_belmevik", built by LocalCacheManager). Version 3 is the one
 * that added the Games table (LocalCacheManager.MIGRATION_2_3). Room.databaseBuilder loads the
 * generated AppDatabase_Impl.
 */
@Database(entities = {Quiz.class, UserProgress.class, Video.class, IntroCard.class, QuizAnswerStat.class,
        QuizData.class, QuizLaunch.class, Rule.class, Games.class}, version = 3, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    public abstract QuizDao getQuizDao();

    public abstract UserProgressDao getUserProgressDao();

    public abstract VideoDao getVideoDao();

    public abstract IntroCardDao getIntroCardDao();

    public abstract QuizAnswerStatDao getQuizAnswerStatDao();

    public abstract QuizDataDao getQuizDataDao();

    public abstract QuizLaunchDao getQuizLaunchDao();

    public abstract RulesDao getRulesDao();

    // The getter is named getGameDao while its type is GamesDao; AppDatabase_Impl overrides it
    // under this exact name, so renaming it means changing both files.
    public abstract GamesDao getGameDao();
}
