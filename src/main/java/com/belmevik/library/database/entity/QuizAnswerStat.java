/*
 * Carries a question id, a quiz id and three long option values. Gson reads and writes each field
 * under a JSON key equal to its own name. The class can travel in an Android Parcel, where
 * writeToParcel and the Parcel constructor must handle the five longs in the same order.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizAnswerStat implements Parcelable {

    /**
     * Table and column name strings; the three option columns are named A, B and C.
     */
    public static final String TABLE_NAME = "AnswerStat";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_QUIZ_ID = "quizId";
    public static final String COLUMN_OPTION_A = "A";
    public static final String COLUMN_OPTION_B = "B";
    public static final String COLUMN_OPTION_C = "C";

    @Expose
    @SerializedName("questionId")
    private long questionId;
    @Expose
    @SerializedName("quizId")
    private long quizId;
    @Expose
    @SerializedName("optionA")
    private long optionA;
    @Expose
    @SerializedName("optionB")
    private long optionB;
    @Expose
    @SerializedName("optionC")
    private long optionC;

    public QuizAnswerStat() {

    }

    /**
     * Reads questionId, quizId, then options A, B and C; this must stay in step with
     * writeToParcel, because a Parcel carries no field names.
     */
    protected QuizAnswerStat(Parcel in) {
        questionId = in.readLong();
        quizId = in.readLong();
        optionA = in.readLong();
        optionB = in.readLong();
        optionC = in.readLong();
    }

    /**
     * Android finds this factory by the CREATOR name; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<QuizAnswerStat> CREATOR = new Creator<QuizAnswerStat>() {
        @Override
        public QuizAnswerStat createFromParcel(Parcel in) {
            return new QuizAnswerStat(in);
        }

        @Override
        public QuizAnswerStat[] newArray(int size) {
            return new QuizAnswerStat[size];
        }
    };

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

    public long getOptionA() {
        return optionA;
    }

    public void setOptionA(long optionA) {
        this.optionA = optionA;
    }

    public long getOptionB() {
        return optionB;
    }

    public void setOptionB(long optionB) {
        this.optionB = optionB;
    }

    public long getOptionC() {
        return optionC;
    }

    public void setOptionC(long optionC) {
        this.optionC = optionC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same five longs in the order the Parcel constructor reads them; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionId);
        dest.writeLong(quizId);
        dest.writeLong(optionA);
        dest.writeLong(optionB);
        dest.writeLong(optionC);
    }

    @Override
    public String toString() {
        return "QuizAnswerStat{" +
                "questionId=" + questionId +
                ", quizId=" + quizId +
                ", optionA=" + optionA +
                ", optionB=" + optionB +
                ", optionC=" + optionC +
                '}';
    }
}
