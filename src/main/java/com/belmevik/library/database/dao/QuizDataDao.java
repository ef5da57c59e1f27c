package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belmevik.library.database.entity.QuizData;

/**
 * Room DAO of the q_qd table (downloaded quiz data); QuizDataDao_Impl is its generated
 * implementation.
 */
@Dao
public interface QuizDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateQuizData(QuizData quizData);

    @Query("DELETE FROM q_qd WHERE _id=:quizId")
    void onDeleteByQuizId(long quizId);

    @Query("DELETE FROM q_qd")
    void onDeleteAll();

    @Query("SELECT * FROM q_qd WHERE _id=:quizId")
    QuizData getQuizData(long quizId);
}
