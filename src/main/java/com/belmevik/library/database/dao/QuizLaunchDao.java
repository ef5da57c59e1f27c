package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belmevik.library.database.entity.QuizLaunch;

/**
 * Room DAO of the QuizLaunch table; QuizLaunchDao_Impl is its generated implementation.
 */
@Dao
public interface QuizLaunchDao {

    /**
     * The stored launch state of the quiz, or null when there is none.
     */
    @Query("SELECT * FROM QuizLaunch WHERE quizId=:quizId")
    QuizLaunch getQuizLaunch(long quizId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateQuizLaunch(QuizLaunch quizLaunch);
}
