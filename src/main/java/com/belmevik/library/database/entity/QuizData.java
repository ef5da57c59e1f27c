/*
 * Holds one immutable row per quiz. Because every field is final, Room builds rows through the
 * constructor, matching its parameters to the fields by name.
 */
package com.belmevik.library.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The downloaded question data of one quiz, one row per quiz id: the calling sequence as JSON, the
 * time window, the language it was fetched in and the (still encrypted) question payload.
 */
@Entity(tableName = QuizData.TABLE_NAME)
public class QuizData {
    /**
     * QuizDataDao writes q_qd and _id literally in its SQL, so renaming these constants would
     * break those queries.
     */
    public static final String TABLE_NAME = "q_qd";
    public static final String COLUMN_QUIZ_ID = "_id";
    private static final String COLUMN_CALLING_SEQUENCE = "c_qcs";
    private static final String COLUMN_START_TIME = "c_st";
    private static final String COLUMN_END_TIME = "c_et";
    private static final String COLUMN_LANGUAGE = "c_ql";
    private static final String COLUMN_QUESTIONS = "c_qq";

    /**
     * The quiz id is the primary key, so under QuizDataDao's REPLACE strategy a second QuizData
     * for the same quiz replaces the first.
     */
    @PrimaryKey
    @ColumnInfo(name = COLUMN_QUIZ_ID)
    public final long quizId;

    @ColumnInfo(name = COLUMN_CALLING_SEQUENCE)
    public final String callingSequenceStr;

    /**
     * Both times are stored as plain INTEGER longs and need no type converter.
     */
    @ColumnInfo(name = COLUMN_START_TIME)
    public final long startTimeMillis;

    @ColumnInfo(name = COLUMN_END_TIME)
    public final long endTimeMillis;

    @ColumnInfo(name = COLUMN_LANGUAGE)
    public final String quizLanguageCode;

    @ColumnInfo(name = COLUMN_QUESTIONS)
    public final String quizQuestionStr;

    /**
     * Room maps each parameter to the column of the field with the same name, so the parameter
     * names must keep matching the field names.
     */
    public QuizData(long quizId, String callingSequenceStr, long startTimeMillis, long endTimeMillis, String quizLanguageCode, String quizQuestionStr) {
        this.quizId = quizId;
        this.callingSequenceStr = callingSequenceStr;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.quizLanguageCode = quizLanguageCode;
        this.quizQuestionStr = quizQuestionStr;
    }

    public String getCallingSequenceStr() {
        return callingSequenceStr;
    }

    @Override
    public String toString() {
        // The text includes the full calling sequence and the question payload, so it can be long.
        return "QuizData{" +
                "quizId=" + quizId +
                ", callingSequenceStr='" + callingSequenceStr + '\'' +
                ", startTimeMillis=" + startTimeMillis +
                ", endTimeMillis=" + endTimeMillis +
                ", quizLanguageCode='" + quizLanguageCode + '\'' +
                ", quizQuestionStr='" + quizQuestionStr + '\'' +
                '}';
    }
}
