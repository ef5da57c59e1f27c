package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belmevik.library.database.entity.Rule;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO of the Rule table; RulesDao_Impl is its generated implementation.
 */
@Dao
public interface RulesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Rule> ruleList);

    /**
     * Emits the list (empty when nothing is cached) each time it is subscribed.
     */
    @Query("SELECT * FROM Rule WHERE ruleParentId=:ruleParentId AND ruleLanguage =:lang")
    Maybe<List<Rule>> getRules(long ruleParentId, String lang);

    @Query("SELECT * FROM Rule WHERE ruleParentId=:ruleParentId AND ruleLanguage =:lang")
    List<Rule> getRuleList(long ruleParentId, String lang);
}
