/*
 * Declares the usp table's writes and its reads by quiz, matching aa, and by question, matching
 * bb. List reads return rows ordered by cc ascending.
 */
package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belmevik.library.database.entity.UserProgress;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Room DAO of the usp (user progress) table; UserProgressDao_Impl is its generated
 * implementation.
 */
@Dao
public interface UserProgressDao {

    /**
     * With IGNORE, an existing row with the same key stays untouched, so this insert cannot
     * overwrite stored progress; changes go through updateUserProgress.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertUserProgress(UserProgress userProgress);

    /**
     * Rows already present are skipped one by one, while the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<UserProgress> blankUserProgressList);

    @Update
    void updateUserProgress(UserProgress userProgress);

    @Query("DELETE FROM usp")
    void onDeleteAll();

    @Query("SELECT * FROM usp WHERE aa=:quizId ORDER BY cc ASC")
    Maybe<List<UserProgress>> getUserProgressListByQuizId(long quizId);

    @Query("SELECT * FROM usp WHERE aa=:quizId ORDER BY cc ASC")
    List<UserProgress> getProgressListByQuizId(long quizId);

    /**
     * Fails with EmptyResultSetException when no row has this question id.
     */
    @Query("SELECT * FROM usp WHERE bb=:questionId")
    Single<UserProgress> getUserProgressByQuestionId(long questionId);
}
