/*
 * Supplies the recharge screen with redemption denominations and with sorted, distinct game
 * counts, drawn from three tiers of master data: first, second and other. Denominations are read
 * from the TemporaryCache master data and chosen by recharge stage. The game count lists read
 * master data through a RechargePresenter, which must be set through the setter first; with no
 * presenter set, they return empty lists. Each game count method collects its tier into a HashSet
 * to drop duplicates and then sorts the result ascending.
 */
package com.belmevik.library.activity.wallet.recharge.helper;

import android.content.Context;

import com.belmevik.library.activity.wallet.recharge.RechargePresenter;
import com.belmevik.library.activity.wallet.recharge.model.First;
import com.belmevik.library.activity.wallet.recharge.model.Other;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.activity.wallet.recharge.model.Second;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RechargeDenominationHelper {

    private Context context;
    private RechargePresenter rechargePresenter;

    public RechargeDenominationHelper(Context context) {
        this.context = context;
    }

    /**
     * Stages are matched by stage code, not by identity. The returned array is sized by stage:
     * nine first-tier, six second-tier or four other-tier denominations, taken in order from the
     * start of the list. With no cached master data, an empty list or an unmatched stage, the
     * result is a five-slot array of zeros.
     */
    public int[] getDenomination(RechargePresenter.RechargeStage rechargeStage) {
        int[] denominations = new int[5];
        try {
            RechargeMasterData rechargeMasterData = TemporaryCache.getInstance().getMasterDataRedemptions();
            if ( rechargeMasterData == null ) return denominations;

            if ( rechargeStage.getStageCode() == RechargePresenter.RechargeStage.RechargeStageNoRedemption.getStageCode() ) {
                ArrayList<First> firstArrayList = (ArrayList<First>) rechargeMasterData.getFirst();
                if ( firstArrayList.size() > 0 ) {
                    denominations = new int[ 9 ];
                    for (int i = 0; i < denominations.length; i++) {
                        denominations[ i ] = firstArrayList.get( i ).getDenomination();
                    }
                }

            } else if ( rechargeStage.getStageCode() == RechargePresenter.RechargeStage.RechargeStageAlreadyRedemedOnce.getStageCode() ) {
                ArrayList<Second> secondArrayList = (ArrayList<Second>) rechargeMasterData.getSecond();
                if ( secondArrayList.size() > 0 ) {
                    denominations = new int[ 6 ];
                    for (int i = 0; i < denominations.length; i++) {
                        denominations[ i ] = secondArrayList.get( i ).getDenomination();
                    }
                }

            } else if ( rechargeStage.getStageCode() == RechargePresenter.RechargeStage.RechargeStageRedeemMultiple.getStageCode() ) {
                ArrayList<Other> thirdArrayList = (ArrayList<Other>) rechargeMasterData.getOther();
                if ( thirdArrayList.size() > 0 ) {
                    denominations = new int[ 4 ];
                    for ( int i = 0; i < denominations.length; i++ ) {
                        denominations[ i ] = thirdArrayList.get( i ).getDenomination();
                    }
                }

            }
        } catch (Exception e) {
            // Any exception is printed and the array built so far is returned, with unfilled slots
            // left at zero. For example, a first tier with seven entries fails at index 7, so
            // slots 0 to 6 hold denominations and slots 7 and 8 stay 0.
            e.printStackTrace();
        }

        return denominations;
    }

    public RechargePresenter getRechargePresenter() {
        return rechargePresenter;
    }

    public void setRechargePresenter(RechargePresenter rechargePresenter) {
        this.rechargePresenter = rechargePresenter;
    }

    /**
     * Example: first-tier entries with game counts 10, 5 and 10 yield [5, 10]. This tier checks
     * for a null list, and its catch keeps whatever was gathered before an exception.
     */
    public List<Long> getGameCountForFirstOrder() {
        Set<Long> longSet = new HashSet<>();

        if ( getRechargePresenter() != null ) {
            RechargeMasterData rechargeMasterData = getRechargePresenter().getRechargeMasterData();
            if ( rechargeMasterData != null ) {
                try {
                    if ( rechargeMasterData.getFirst() != null ) {
                        List<First> redemptions = rechargeMasterData.getFirst();
                        for ( First stageEntry : redemptions ) {
                            Long gameCount = stageEntry.getGameCount();
                            longSet.add( gameCount );
                        }
                    }
                } catch ( Exception e ) {
                }
            }
        }
        // Copying the HashSet gives no defined order, so the sort is what makes the result
        // ascending.
        List<Long> longList = new ArrayList<>( longSet );
        Collections.sort( longList );
        return longList;
    }

    /**
     * Follows the same steps for the second tier, but with no null check or catch, so a null
     * second-tier list makes the call throw.
     */
    public List<Long> getGameCountForSecondOrder() {
        Set<Long> longSet = new HashSet<>();

        if ( getRechargePresenter() != null ) {
            RechargeMasterData rechargeMasterData = getRechargePresenter().getRechargeMasterData();
            if ( rechargeMasterData != null ) {
                List<Second> redemptions = rechargeMasterData.getSecond();
                for ( Second stageEntry : redemptions ) {
                    Long gameCount = stageEntry.getGameCount();
                    longSet.add( gameCount );
                }
            }
        }
        List<Long> longList = new ArrayList<>( longSet );
        Collections.sort( longList );
        return longList;
    }

    /**
     * Follows the same steps for the other tier, and any exception from reading it reaches the
     * caller.
     */
    public List<Long> getGameCountForThirdOrder() {
        Set<Long> longSet = new HashSet<>();

        if ( getRechargePresenter() != null ) {
            RechargeMasterData rechargeMasterData = getRechargePresenter().getRechargeMasterData();
            if ( rechargeMasterData != null ) {
                List<Other> redemptions = rechargeMasterData.getOther();
                for ( Other stageEntry : redemptions ) {
                    Long gameCount = stageEntry.getGameCount();
                    longSet.add( gameCount );
                }
            }
        }
        List<Long> longList = new ArrayList<>( longSet );
        Collections.sort( longList );
        return longList;
    }

}
