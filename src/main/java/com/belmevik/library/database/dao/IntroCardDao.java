/*
 * Declares the IntroCard queries, all keyed by parent id and card language. The two SELECTs run
 * the same query: one lazily through an RxJava Maybe and one as a blocking call.
 */
package com.belmevik.library.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.belmevik.library.database.entity.IntroCard;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Room DAO of the IntroCard table; IntroCardDao_Impl is its generated implementation.
 */
@Dao
public interface IntroCardDao {

    /**
     * A card whose primary key is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<IntroCard> introCardList);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateIntroCard(IntroCard introCard);

    /**
     * Returns the number of rows deleted, which is 0 when the parent has no cards in that
     * language.
     */
    @Query("DELETE   FROM IntroCard WHERE parentId=:parentId AND cardLanguage =:lang")
    int introCardDelete(long parentId, String lang);

    @Query("SELECT * FROM IntroCard WHERE parentId=:parentId AND cardLanguage =:lang")
    Maybe<List<IntroCard>> getIntroCardList(long parentId, String lang);

    @Query("SELECT * FROM IntroCard WHERE parentId=:parentId AND cardLanguage =:lang")
    List<IntroCard> getIntroCards(long parentId, String lang);
}
