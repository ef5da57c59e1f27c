/*
 * Gson wrapper holding the list of CricketQuizResultPojo entries found under the JSON key
 * quizResultPojos.
 */
package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CricketQuizWinnersData implements Serializable {
    private final static long serialVersionUID = 3627989043617100109L;
    @SerializedName("quizResultPojos")
    @Expose
    private List<CricketQuizResultPojo> cricketQuizResultPojos = null;

    public List<CricketQuizResultPojo> getCricketQuizResultPojos() {
        return cricketQuizResultPojos;
    }

    public void setCricketQuizResultPojos(List<CricketQuizResultPojo> cricketQuizResultPojos) {
        this.cricketQuizResultPojos = cricketQuizResultPojos;
    }

    @Override
    public String toString() {
        return "CricketQuizWinnersData{" +
                "cricketQuizResultPojos=" + cricketQuizResultPojos +
                '}';
    }
}
