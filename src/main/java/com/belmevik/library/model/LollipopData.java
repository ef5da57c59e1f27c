package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lollipop text of a quiz in one language, as returned by the lollipop endpoint. A non-empty
 * text marks the quiz as having a lollipop, and the data is cached per quiz and language.
 */
public class LollipopData {

    @Expose
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
