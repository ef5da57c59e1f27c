/*
 * Holds one question's record within a quiz attempt: the quiz and question ids, the question's
 * position, the question data as a string, the user's and the correct answer, trivia text, two
 * per-question flags, two timestamps and a submitted flag. Callers fill it through plain setters.
 * isUserAnswerCorrect derives correctness from the two answer strings. Instances cross process or
 * component boundaries as Android Parcels, which needs writeToParcel and the Parcel constructor,
 * reached through CREATOR, to handle every field in the same order. Static strings name the table
 * and its columns.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Db entity class to store user progress of a quiz
 */
public class UserProgress implements Parcelable {
    /**
     * Only the table name and the quiz id, question id and question number column names are
     * public, so only those are reachable from other classes; the rest are private to this class.
     */
    public static final String TABLE_NAME = "usp";

    public static final String COLUMN_QUIZ_ID = "aa";
    public static final String COLUMN_QUESTION_ID = "bb";

    public static final String COLUMN_QUESTION_NUMBER = "cc";
    private static final String COLUMN_QUIZ_TYPE = "dd";
    private static final String COLUMN_QUESTION_STR = "ee";
    private static final String COLUMN_USER_ANSWER = "ff";
    private static final String COLUMN_CORRECT_ANSWER = "gg";
    private static final String COLUMN_TRIVIA = "trivia";
    private static final String COLUMN_IS_ELIMINATED_ON_IT = "hh";
    private static final String COLUMN_IS_LIFE_USED_ON_IT = "ii";
    private static final String COLUMN_CREATED_ON = "jj";
    private static final String COLUMN_ANSWER_TIME = "kk";
    private static final String COLUMN_SUBMITTED = "ll";

    private long questionId;
    private long quizId;
    /**
     * Plain int with no range check; the setter accepts any value, including zero or negatives.
     */
    private int questionNumber;
    private String quizType;
    private String questionDataStr;
    private String userAnswer;
    private String correctAnswer;
    private String triviaText;
    private boolean isEliminatedOnThis;
    private boolean isLifeUsedOnThis;

    private long cratedOn; //time when this was created

    private long answerTime;

    private boolean isSubmitted;


    /**
     * Leaves every field at its Java default: ids, counters and times are 0, flags are false and
     * all strings are null, so isUserAnswerCorrect returns false until a user answer is set.
     */
    public UserProgress() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read and yields garbage or a read failure.
     */
    protected UserProgress(Parcel in) {
        questionId = in.readLong();
        quizId = in.readLong();
        questionNumber = in.readInt();
        quizType = in.readString();
        questionDataStr = in.readString();
        userAnswer = in.readString();
        correctAnswer = in.readString();
        triviaText = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        isEliminatedOnThis = in.readByte() != 0;
        isLifeUsedOnThis = in.readByte() != 0;
        cratedOn = in.readLong();
        answerTime = in.readLong();
        isSubmitted = in.readByte() != 0;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getQuestionDataStr() {
        return questionDataStr;
    }

    public void setQuestionDataStr(String questionDataStr) {
        this.questionDataStr = questionDataStr;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getTriviaText() {
        return triviaText;
    }

    public void setTriviaText(String triviaText) {
        this.triviaText = triviaText;
    }

    public boolean isEliminatedOnThis() {
        return isEliminatedOnThis;
    }

    public void setEliminatedOnThis(boolean eliminatedOnThis) {
        isEliminatedOnThis = eliminatedOnThis;
    }

    public boolean isLifeUsedOnThis() {
        return isLifeUsedOnThis;
    }

    public void setLifeUsedOnThis(boolean lifeUsedOnThis) {
        isLifeUsedOnThis = lifeUsedOnThis;
    }

    public long getCratedOn() {
        return cratedOn;
    }

    public void setCratedOn(long cratedOn) {
        this.cratedOn = cratedOn;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    /**
     * A null user answer, such as an unanswered question, is never counted as correct.
     */
    public boolean isUserAnswerCorrect() {
        if (userAnswer == null)
            return false;

        // The match ignores case only, so "paris" against "Paris" is true, but "Paris " with a
        // trailing space is false; a null correct answer makes any non-null user answer false.
        return userAnswer.equalsIgnoreCase(correctAnswer);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: two longs, an int, five
        // strings, two flag bytes, two longs and a final flag byte.
        dest.writeLong(questionId);
        dest.writeLong(quizId);
        dest.writeInt(questionNumber);
        dest.writeString(quizType);
        dest.writeString(questionDataStr);
        dest.writeString(userAnswer);
        dest.writeString(correctAnswer);
        dest.writeString(triviaText);
        // true is written as 1 and false as 0, matching the nonzero test in the Parcel
        // constructor.
        dest.writeByte((byte) (isEliminatedOnThis ? 1 : 0));
        dest.writeByte((byte) (isLifeUsedOnThis ? 1 : 0));
        dest.writeLong(cratedOn);
        dest.writeLong(answerTime);
        dest.writeByte((byte) (isSubmitted ? 1 : 0));
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects;
     * createFromParcel delegates to the protected constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<UserProgress> CREATOR = new Creator<UserProgress>() {
        @Override
        public UserProgress createFromParcel(Parcel in) {
            return new UserProgress(in);
        }

        @Override
        public UserProgress[] newArray(int size) {
            return new UserProgress[size];
        }
    };

    @Override
    public String toString() {
        // Includes every field, the user's and the correct answer among them, so logging this
        // string exposes the answers.
        return "UserProgress{" +
                "questionId=" + questionId +
                ", quizId=" + quizId +
                ", questionNumber=" + questionNumber +
                ", quizType='" + quizType + '\'' +
                ", questionDataStr='" + questionDataStr + '\'' +
                ", userAnswer='" + userAnswer + '\'' +
                ", correctAnswer='" + correctAnswer + '\'' +
                ", triviaText='" + triviaText + '\'' +
                ", isEliminatedOnThis=" + isEliminatedOnThis +
                ", isLifeUsedOnThis=" + isLifeUsedOnThis +
                ", cratedOn=" + cratedOn +
                ", answerTime=" + answerTime +
                ", isSubmitted=" + isSubmitted +
                '}';
    }
}
