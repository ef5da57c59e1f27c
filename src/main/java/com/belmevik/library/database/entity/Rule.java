package com.belmevik.library.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One quiz rule line, read from the rules response and cached by rule set (ruleParentId) and
 * language.
 */
@Entity(tableName = Rule.TABLE_NAME)
public class Rule {
    public static final String TABLE_NAME = "Rule";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PARENT_ID = "ruleParentId";
    public static final String COLUMN_RULE = "rule";
    public static final String COLUMN_LANGUAGE = "ruleLanguage";

    @Expose
    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    private long id;

    /**
     * Not in the response: set to the id of the rule set the rule came with.
     */
    @ColumnInfo(name = COLUMN_PARENT_ID)
    private long ruleParentId;

    @Expose
    @SerializedName("rule")
    @ColumnInfo(name = COLUMN_RULE)
    private String rule;

    @Expose
    @SerializedName("lang")
    @ColumnInfo(name = COLUMN_LANGUAGE)
    private String lang;

    public Rule() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRuleParentId() {
        return ruleParentId;
    }

    public void setRuleParentId(long ruleParentId) {
        this.ruleParentId = ruleParentId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
