package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belmevik.library.database.entity.QuizAnswerStat;

import java.util.List;

/**
 * Room DAO of the AnswerStat table; QuizAnswerStatDao_Impl is its generated implementation.
 */
@Dao
public interface QuizAnswerStatDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(QuizAnswerStat quizAnswerStat);

    @Query("DELETE FROM AnswerStat")
    void onDeleteAll();

    /**
     * The answer statistics of one question (the id column holds the question id).
     */
    @Query("SELECT * FROM AnswerStat WHERE id=:questionId LIMIT 1")
    QuizAnswerStat getIntroCards(long questionId);

    @Query("SELECT * FROM AnswerStat WHERE quizId=:quizId")
    List<QuizAnswerStat> getAnswerStatsByQuizId(long quizId);
}
