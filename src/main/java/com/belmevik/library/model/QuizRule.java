package com.belmevik.library.model;

import com.belmevik.library.database.entity.Rule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz's rule set as returned by the server: its id and the rules in it.
 */
public class QuizRule {

    @Expose
    @SerializedName("id")
    private long id;
    /**
     * Starts as an empty list, so a payload without this key still gives a non-null list.
     */
    @Expose
    @SerializedName("rules")
    private List<Rule> rules = new ArrayList<>();

    public long getId() {
        return id;
    }

    public List<Rule> getRules() {
        return rules;
    }
}
