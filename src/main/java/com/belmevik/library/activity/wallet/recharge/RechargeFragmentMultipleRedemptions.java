/*
 * Shows the recharge amount options for the RechargeStageRedeemMultiple denominations in two radio
 * groups, and unlocks them only once the user's game play count reaches a required count.
 * newInstance stores the stage and game play count as arguments. onCreate reads them and takes the
 * required count from the first "other" entry of the cached redemption master data, keeping 20 if
 * there is none. onCreateView inflates the layout, and init fills the button labels and then picks
 * the locked or unlocked state. When unlocked, checking a button in either group passes its amount
 * to the hosting RechargeActivity and clears the other group.
 */
package com.belmevik.library.activity.wallet.recharge;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.FlashAnimator;
import com.belmevik.library.BasePresenter;
import com.belmevik.library.R;
import com.belmevik.library.activity.wallet.recharge.helper.RechargeAnimationHelper;
import com.belmevik.library.activity.wallet.recharge.helper.RechargeDenominationHelper;
import com.belmevik.library.activity.wallet.recharge.helper.RechargeSortingHelper;
import com.belmevik.library.activity.wallet.recharge.model.Other;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;

public class RechargeFragmentMultipleRedemptions extends Fragment implements
        RechargeContract.RechargeViewFragmentThird {
    /**
     * Argument keys: newInstance uses them to store, and onCreate to read, the stage code and the
     * game play count.
     */
    public static String TAG_STAGE = "stageTAG";
    public static String TAG_GAMEPLAY = "gamePlayTAG";
    /**
     * Game play count read from the arguments; init compares it with gamenCount to choose the
     * locked or unlocked state.
     */
    private long gamePlayCount = 0;
    private View rootView;
    private RadioGroup rdgTwo;
    private RadioGroup rdgThree;
    private TextView tvGameRequiredUnlock;
    private TextView tvGameRemaing;
    private String TAG = "RechargeFragmentMultipleRedemptions";


    /**
     * Attached to rdgThree only in gameIsActive. It reads the label of the checked button, sends
     * it to onMoneySelected, and clears rdgTwo so that only one amount stays checked across both
     * groups.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerThree = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            String text = ((RadioButton) rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(text);
            uncheckRadioGroup(rdgTwo);
        }
    };
    /**
     * Mirror of the rdgThree listener: a selection here clears rdgThree instead.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerTwo = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            String text = ((RadioButton) rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(text);
            uncheckRadioGroup(rdgThree);
        }
    };
    /**
     * Number of game plays needed to unlock. It is 20 unless the cached master data has an "other"
     * entry, whose first game count replaces it in onCreate and again in gameIsActive or
     * gameIsNotActive.
     */
    long gamenCount = 20;
    private ImageView ivLevelOneLock;
    private RechargePresenter.RechargeStage rechargeStage;

    /**
     * Fragment arguments survive re-creation, so onCreate reads the stage and game play count from
     * the bundle rather than from fields set here.
     */
    public static RechargeFragmentMultipleRedemptions newInstance(int stage, long gamePlay) {
        Bundle bundle = new Bundle();
        RechargeFragmentMultipleRedemptions fragment = new RechargeFragmentMultipleRedemptions();
        bundle.putInt(TAG_STAGE, stage);
        bundle.putLong(TAG_GAMEPLAY, gamePlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int stage = bundle.getInt(TAG_STAGE);
            // Turns the stored code back into a RechargeStage.
            rechargeStage = RechargePresenter.RechargeStage.RechargeStageNoRedemption.getStage(stage);
            gamePlayCount = bundle.getLong(TAG_GAMEPLAY);
            RechargeMasterData rechargeMasterData = TemporaryCache.getInstance().getMasterDataRedemptions();

            // With no cached master data, or an empty "other" list, the default of 20 stays.
            if (
                    rechargeMasterData != null && rechargeMasterData.getOther() != null && rechargeMasterData.getOther().size() > 0
                    ) {
                gamenCount = rechargeMasterData.getOther().get(0).getGameCount();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run after inflation because it looks up every view through rootView.
        rootView = inflater.inflate(R.layout.sdk_recharge_option_fragthree, container, false);
        init();
        return rootView;
    }


    @Override
    public void init() {
        rdgTwo = rootView.findViewById(R.id.rdgTwo);
        rdgThree = rootView.findViewById(R.id.rdgThree);
        rdgThree.setEnabled(true);
        rdgTwo.setEnabled(true);
        ivLevelOneLock = rootView.findViewById(R.id.ivLevelOneLock);
        tvGameRequiredUnlock = rootView.findViewById(R.id.tvGameRequiredUnlock);
        tvGameRemaing = rootView.findViewById(R.id.tvGameRemaing);
        // Labels are set in both states, so locked buttons still show their amounts.
        setRadioButtonValue();
        // Equality counts as reached. For example, with gamenCount 20, a gamePlayCount of 20
        // unlocks the options and 19 keeps them locked.
        if (gamePlayCount >= gamenCount) {
            gameIsActive();
        } else {
            gameIsNotActive();
        }
    }


    private void gameIsNotActive() {
        // Only the child buttons are disabled and no change listener is attached, so locked groups
        // never report a selection.
        ivLevelOneLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        disableRadioGroup(rdgThree);
        disableRadioGroup(rdgTwo);
        int colorCompat;

        // Activity.getColor exists from API 23; older versions go through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorCompat = getActivity().getColor(R.color.sdk_darkerGrey);
        } else {
            colorCompat = ContextCompat.getColor(getActivity(), R.color.sdk_darkerGrey);
        }
        // This is always true when reached from init, which calls this method only when the count
        // is below gamenCount.
        if (gamePlayCount < gamenCount) {
            tvGameRequiredUnlock.setTextColor(colorCompat);
            tvGameRemaing.setTextColor(colorCompat);
            // For example, gamenCount 20 and gamePlayCount 13 give 7 games still required. The
            // value is taken before gamenCount is re-read from the cache below.
            int required = (int) (gamenCount - gamePlayCount);
            RechargeMasterData rechargeMasterData = TemporaryCache.getInstance().getMasterDataRedemptions();
            if (
                    rechargeMasterData != null && rechargeMasterData.getOther() != null && rechargeMasterData.getOther().size() > 0
                    ) {
                gamenCount = rechargeMasterData.getOther().get(0).getGameCount();
            }
            String requiredUnlockText = getString(R.string.sdk_recharge_unlock_txt, "" + gamenCount);
            String remainingText = getString(R.string.sdk_recharge_unlock_away_txt, "" + required);
            tvGameRemaing.setText(remainingText);
            tvGameRequiredUnlock.setText(requiredUnlockText);

        }
        // A tap on the top area plays a flash animation on tvGameRemaing.
        rootView.findViewById(R.id.relativeTopRadio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(new FlashAnimator()).playOn(rootView.findViewById(R.id.tvGameRemaing));

            }
        });
    }
    private void gameIsActive() {
        // Listeners are attached only here, so selections are handled only in the unlocked state.
        rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo);
        rdgThree.setOnCheckedChangeListener(onCheckedChangeListenerThree);
        // The lock icon gets a frame animation from RechargeAnimationHelper instead of the
        // closed-lock drawable used in the locked state.
        new RechargeAnimationHelper().setFrameAnimation(ivLevelOneLock);
        int colorCompat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorCompat = getActivity().getColor(R.color.sdk_blackColor);
        } else {
            colorCompat = ContextCompat.getColor(getActivity(), R.color.sdk_blackColor);
        }
        tvGameRequiredUnlock.setTextColor(colorCompat);
        tvGameRemaing.setTextColor(colorCompat);
        RechargeMasterData rechargeMasterData = TemporaryCache.getInstance().getMasterDataRedemptions();

        if (
                rechargeMasterData != null && rechargeMasterData.getOther() != null && rechargeMasterData.getOther().size() > 0
                ) {
            gamenCount = rechargeMasterData.getOther().get(0).getGameCount();
        }
        String requiredUnlockText = getString(R.string.sdk_recharge_following_have_unlock);

        // In this state the text shows the required count itself, for example 20, rather than how
        // many games remain.
        String remainingText = getString(R.string.sdk_recharge_have_unlock_away_txt, "" + gamenCount);
        tvGameRemaing.setText(remainingText);
        tvGameRequiredUnlock.setText(requiredUnlockText);

    }

    /**
     * Left empty: the fragment keeps no presenter and reports selections straight to
     * RechargeActivity.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMoneyOptions() {

    }

    @Override
    public void onMoneySelected(String value) {
        Logger.e(TAG, "on money selected " + value);
        // setRadioButtonValue builds each label as symbol, space, amount. Removing the symbol and
        // trimming leaves only digits, so symbol + " 50" becomes "50" and then 50.
        value = value.replace(this.getString(R.string.sdk_Rs), "").trim();
        // The hosting activity must be a RechargeActivity, or the cast on the next line throws
        // ClassCastException.
        int money = Integer.parseInt(value);
        ((RechargeActivity) getActivity()).onAmountSelect(money);

    }

    /**
     * Clears the given group without triggering its own listener. clearCheck reports checked id
     * -1, and findViewById(-1) would return null in the listener. The group is identified by view
     * id.
     */
    private void uncheckRadioGroup(RadioGroup radioGroup) {
        if (radioGroup.getId() == R.id.rdgTwo) {
            this.rdgTwo.setOnCheckedChangeListener(null);
        } else if (radioGroup.getId() == R.id.rdgThree) {
            this.rdgThree.setOnCheckedChangeListener(null);
        }
        radioGroup.clearCheck();
        if (radioGroup.getId() == R.id.rdgTwo) {
            this.rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo);
        } else if (radioGroup.getId() == R.id.rdgThree) {
            this.rdgThree.setOnCheckedChangeListener(onCheckedChangeListenerThree);
        }

    }
    private void setRadioButtonValue() {
        String rupeeSymbol = getString(R.string.sdk_Rs);

        // Denominations for RechargeStageRedeemMultiple are sorted by RechargeSortingHelper before
        // they are spread over the two groups.
        int[] denominations = new RechargeDenominationHelper(getActivity())
                .getDenomination(RechargePresenter.RechargeStage.RechargeStageRedeemMultiple);
        RechargeSortingHelper helper = new RechargeSortingHelper(denominations);
        helper.bubbleSort();
        int[] sortedDenomination = helper.getSorted();
        // rdgTwo takes sorted entries from index 0 and rdgThree from index 3. The array therefore
        // needs at least 3 plus rdgThree's child count entries; for example, three buttons in
        // rdgThree need six values. Every child of both groups must be a RadioButton.
        for (int i = 0; i < rdgTwo.getChildCount(); i++) {
            ((RadioButton) rdgTwo.getChildAt(i)).setText(rupeeSymbol + " " + sortedDenomination[i]);
        }
        for (int i = 0; i < rdgThree.getChildCount(); i++) {
            ((RadioButton) rdgThree.getChildAt(i)).setText(rupeeSymbol + " " + sortedDenomination[i + 3]);
        }

    }

    /**
     * Each child is disabled one by one, because calling setEnabled on a ViewGroup does not pass
     * the change on to its children.
     */
    private void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }


}
