/*
 * Declares the quiz table's writes and its time-window reads, which choose rows by comparing
 * start_time or end_time with the given Date.
 */
package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belmevik.library.database.entity.Quiz;

import io.reactivex.Maybe;

import java.util.Date;
import java.util.List;

/**
 * Room DAO of the quiz table; QuizDao_Impl is its generated implementation. Date arguments are
 * stored and compared as epoch milliseconds (Converters).
 */
@Dao
public interface QuizDao {

    /**
     * Inserts or replaces the row and returns its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateQuiz(Quiz quiz);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuiz(Quiz quiz);

    @Delete
    void onDeleteQuiz(Quiz quiz);

    @Update
    void updateJoinQuiz(Quiz quiz);

    @Query("DELETE FROM quiz WHERE id=:quizId")
    void onDeleteQuizById(long quizId);

    @Query("DELETE FROM quiz")
    void onDeleteAll();

    /**
     * Picks the quiz that has not yet ended at date and ends soonest. For example, with quizzes
     * ending at 10:00 and 12:00 and date at 11:00, the 12:00 quiz is returned.
     */
    @Query("SELECT * FROM quiz WHERE end_time >=:date ORDER BY end_time  ASC LIMIT 1")
    Maybe<Quiz> getLiveQuiz(Date date);

    @Query("SELECT * FROM quiz WHERE end_time >=:date ORDER BY end_time  ASC LIMIT 1")
    Quiz getLiveQuizUI(Date date);

    @Query("SELECT * FROM quiz WHERE start_time >=:date ORDER BY start_time")
    Maybe<List<Quiz>> getMostRecentQuizList(Date date);

    /**
     * Sums prize_money over quizzes whose start_time lies in the range, and BETWEEN includes both
     * ends.
     */
    @Query("SELECT SUM(prize_money) FROM quiz WHERE start_time BETWEEN :startDate AND :endDate")
    Maybe<Long> getTotalPrizeForToday(Date startDate, Date endDate);

    @Query("SELECT * FROM quiz WHERE id =:id ")
    Quiz getQuizById(long id);

    /**
     * The comparison is <=, so a quiz ending exactly at date is counted as finished here and is
     * also still returned by getLiveQuiz, which uses >=.
     */
    @Query("SELECT * FROM quiz WHERE end_time <=:date")
    List<Quiz> getFinishedQuiz(Date date);
}
