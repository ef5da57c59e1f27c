package com.belmevik.library.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Launch state of one quiz: whether its quiz room has been started once, so the dashboard does not
 * schedule another automatic start for it.
 */
@Entity(tableName = QuizLaunch.TABLE_NAME)
public class QuizLaunch {
    public static final String TABLE_NAME = "QuizLaunch";
    public static final String COLUMN_QUIZ_ID = "quizId";
    private static final String COLUMN_STARTED_ONCE = "isStartedOnce";

    @PrimaryKey
    @ColumnInfo(name = COLUMN_QUIZ_ID)
    private long quizId;

    @ColumnInfo(name = COLUMN_STARTED_ONCE)
    private boolean quizStartedOnce;

    public QuizLaunch() {
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public boolean isQuizStartedOnce() {
        return quizStartedOnce;
    }

    public void setQuizStartedOnce(boolean quizStartedOnce) {
        this.quizStartedOnce = quizStartedOnce;
    }

    @Override
    public String toString() {
        return "QuizLaunch{" +
                "quizId=" + quizId +
                ", quizStartedOnce=" + quizStartedOnce +
                '}';
    }
}
