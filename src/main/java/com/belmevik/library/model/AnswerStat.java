package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer statistics of one question of a match, as listed by "answer/stats/{matchId}". The question
 * id is boxed, so an entry without it stays null.
 */
public class AnswerStat {

    @Expose
    @SerializedName("questionId")
    private Long questionId;

    public Long getQuestionId() {
        return questionId;
    }
}
