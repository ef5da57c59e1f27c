/*
 * Shows a recharge screen with two tiers of amount choices, where each tier unlocks once the
 * player's game count reaches a threshold. The stage and game count arrive as fragment arguments
 * in onCreate, and the view is built in onCreateView through init. init loads the thresholds and
 * picks exactly one of three layouts (activeCaseA, B or C). It then sets the label colours and
 * texts and fills the radio buttons with denominations taken from the presenter. A checked amount
 * is parsed back to an int and handed to the host RechargeActivity, which must be the hosting
 * activity because init and onMoneySelected cast to it.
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
import com.belmevik.library.activity.wallet.recharge.model.Second;
import com.belmevik.library.utils.Logger;

import java.util.List;

public class RechargeFragementAlreadyRedeemOnce extends Fragment implements RechargeContract.RechargeViewFragmentSecond {

    private View rootView;

    /**
     * Taken from the hosting RechargeActivity in init; it supplies both the game-count thresholds
     * and the second-stage denominations.
     */
    private RechargePresenter rechargePresenter;
    private RadioGroup rdgTwo, rdgThree;
    private ImageView ivLevelOneLock, ivLevelTwoLock;
    private RechargePresenter.RechargeStage rechargeStage;
    public static String TAG_STAGE = "stageTAG";
    public static String TAG_GAMEPLAY = "gamePlayTAG";
    /**
     * Games played so far, read from the arguments; it is compared against the two thresholds
     * below to choose what is unlocked.
     */
    private long gamePlayCount = 0l;
    private String TAG = "RechargeFragementAlreadyRedeemOnce";
    /**
     * Default thresholds, used unless initStageCount replaces them with values from the presenter.
     */
    private Long stageTwoGameCount = 10L;
    private Long stageThreeGameCount = 20L;
    private TextView tvGameRemaing, tvGameRequiredUnlock;
    private TextView tvGameRemaingThree, tvGameRequiredThreeUnlock;

    /**
     * Arguments are stored under TAG_STAGE and TAG_GAMEPLAY so that onCreate can read them back
     * when the framework recreates the fragment.
     */
    public static RechargeFragementAlreadyRedeemOnce newInstance(int stage, long gamePlayCount) {

        Bundle args = new Bundle();
        RechargeFragementAlreadyRedeemOnce fragment = new RechargeFragementAlreadyRedeemOnce();
        args.putInt(TAG_STAGE, stage);
        args.putLong(TAG_GAMEPLAY, gamePlayCount);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sdk_recharge_option_fragtwo, container, false);
        // init looks up views through rootView, so it must run after the inflate above, never
        // before.
        init();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            int stage = bundle.getInt(TAG_STAGE);
            // Turns the stored int into a RechargeStage; with no arguments, the stage stays null
            // and gamePlayCount stays 0.
            rechargeStage = RechargePresenter.RechargeStage.RechargeStageNoRedemption.getStage(stage);
            gamePlayCount = bundle.getLong(TAG_GAMEPLAY);
        }

    }

    @Override
    public void init() {
        // Fails with a ClassCastException if the fragment is hosted by any activity other than
        // RechargeActivity.
        rechargePresenter = ((RechargeActivity) getActivity()).getRechargePresenter();

        rdgTwo = (RadioGroup) rootView.findViewById(R.id.rdgTwo);
        rdgThree = (RadioGroup) rootView.findViewById(R.id.rdgThree);
        ivLevelOneLock = (ImageView) rootView.findViewById(R.id.ivLevelOneLock);
        tvGameRequiredUnlock = (TextView) rootView.findViewById(R.id.tvGameRequiredUnlock);
        tvGameRemaing = (TextView) rootView.findViewById(R.id.tvGameRemaing);

        //Stage 3.
        ivLevelTwoLock = (ImageView) rootView.findViewById(R.id.ivLevelTwoLock);
        tvGameRequiredThreeUnlock = (TextView) rootView.findViewById(R.id.tvGameRequiredThreeUnlock);
        tvGameRemaingThree = (TextView) rootView.findViewById(R.id.tvGameRemaingThree);

        // Thresholds must be loaded before the comparisons below, which otherwise would use the 10
        // and 20 defaults.
        initStageCount();

        // The three ranges do not overlap, so exactly one case runs; with thresholds 10 and 20, a
        // count of 4 picks A, 15 picks B and 25 picks C.
        if (gamePlayCount < stageTwoGameCount) {
            activeCaseA();
        }

        if (gamePlayCount >= stageThreeGameCount) {
            activeCaseC();
        }

        if (gamePlayCount >= stageTwoGameCount && gamePlayCount < stageThreeGameCount) {
            activeCaseB();
        }

        // Runs after the case methods and uses the same thresholds, so label text and colour match
        // the lock state shown.
        setTextViewColorOfInactiveStage();

        setRadioButtonValue();
    }

    @Override
    public void activeCaseA() {
        // Both tiers stay locked: each child button is disabled and both lock icons show the
        // closed lock.
        ivLevelOneLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        ivLevelTwoLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        disableRadioGroup(rdgThree);
        disableRadioGroup(rdgTwo);

        // The overlay over a locked group catches taps and flashes that tier's remaining-games
        // label, telling the user why the buttons do not respond.
        rootView.findViewById(R.id.relativeOverLayrdgTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(new FlashAnimator()).playOn(rootView.findViewById(R.id.tvGameRemaing));
            }
        });
        rootView.findViewById(R.id.relativeOverLayrdgThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(new FlashAnimator()).playOn(rootView.findViewById(R.id.tvGameRemaingThree));
            }
        });
    }

    @Override
    public void activeCaseB() {
        // Stage two is unlocked: its lock icon runs the frame animation and its group reports a
        // picked amount straight to onMoneySelected.
        RechargeAnimationHelper rechargeAnimationHelper = new RechargeAnimationHelper();
        rechargeAnimationHelper.setFrameAnimation(ivLevelOneLock);
        rdgTwo.setEnabled(true);
        // This listener does not clear rdgThree, because rdgThree is disabled in this case and
        // cannot hold a selection.
        rdgTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String amount = ((RadioButton) rootView.findViewById(checkedId)).getText().toString();
                onMoneySelected(amount);
            }
        });
        // Stage three stays locked, with the same overlay flash as in activeCaseA.
        ivLevelTwoLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        disableRadioGroup(rdgThree);

        rootView.findViewById(R.id.relativeOverLayrdgThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(new FlashAnimator()).playOn(rootView.findViewById(R.id.tvGameRemaingThree));
            }
        });
    }

    @Override
    public void activeCaseC() {
        // Both tiers are open, so each group gets a listener that also clears the other group,
        // allowing only one amount to be selected across the two.
        rdgTwo.setEnabled(true);
        rdgThree.setEnabled(true);
        rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo);
        rdgThree.setOnCheckedChangeListener(onCheckedChangeListenerThree);
        RechargeAnimationHelper rechargeAnimationHelper = new RechargeAnimationHelper();
        rechargeAnimationHelper.setFrameAnimation(ivLevelOneLock);
        rechargeAnimationHelper.setFrameAnimation(ivLevelTwoLock);
    }

    @Override
    public void onMoneySelected(String amount) {
        Logger.e(TAG, "on money selected " + amount);
        // Strips the currency prefix that setRadioButtonValue puts in front of each amount and
        // parses the rest; e.g. prefix plus " 50" yields 50. Text that is not just prefix and
        // digits makes parseInt throw.
        int finalAmount = Integer.parseInt(amount.replace(getString(R.string.sdk_Rs), "").trim());
        ((RechargeActivity) getActivity()).onAmountSelect(finalAmount);
    }

    /**
     * Used only in activeCaseC; after reporting the amount, it clears any choice in rdgThree.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerTwo = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String amount = ((RadioButton) rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amount);
            uncheckRadioGroup(rdgThree);

        }
    };

    /**
     * Mirror of the stage two listener: reports the amount, then clears rdgTwo.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerThree = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String amount = ((RadioButton) rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amount);
            uncheckRadioGroup(rdgTwo);

        }
    };


    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * Disables the child buttons one by one, since a disabled RadioGroup alone does not stop its
     * buttons from being checked.
     */
    private void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    private void uncheckRadioGroup(RadioGroup radioGroup) {
        // Detaches the group's own listener first, because clearCheck reports a change with no
        // checked id, and that must not reach onMoneySelected or clear the other group in turn.
        if (radioGroup.getId() == R.id.rdgTwo)
            rdgTwo.setOnCheckedChangeListener(null);
        else if (radioGroup.getId() == R.id.rdgThree)
            rdgThree.setOnCheckedChangeListener(null);


        // The group's listener is restored after clearing, so the next real pick is reported
        // again.
        radioGroup.clearCheck();
        if (radioGroup.getId() == R.id.rdgTwo)
            rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo);
        else if (radioGroup.getId() == R.id.rdgThree)
            rdgThree.setOnCheckedChangeListener(onCheckedChangeListenerThree);
    }

    /*
     * Colours and texts of the stage two and stage three labels depend on how
     * many games have been played:
     * Stage two locked: both stages show the games still needed to unlock them.
     * Stage two unlocked, stage three locked: stage two shows it is unlocked,
     * stage three shows the games still needed.
     * Both unlocked: both stages show they are unlocked.
     * */
    public void setTextViewColorOfInactiveStage() {
        int greyColor;
        // Context.getColor exists only from API 23, so older devices go through ContextCompat for
        // the same colour.
        if (Build.VERSION.SDK_INT >= 23) {
            greyColor = getActivity().getColor(R.color.sdk_darkerGrey);
        } else {
            greyColor = ContextCompat.getColor(getActivity(), R.color.sdk_darkerGrey);
        }

        int blackColor;
        if (Build.VERSION.SDK_INT >= 23) {
            blackColor = getActivity().getColor(R.color.sdk_blackColor);
        } else {
            blackColor = ContextCompat.getColor(getActivity(), R.color.sdk_blackColor);
        }

        // Games still needed for stage two; with a threshold of 10 and 4 games played, the label
        // reads 6 away.
        int remainingGameCount = (int) (stageTwoGameCount - gamePlayCount);

        long absoluteGameCount = stageTwoGameCount;
        String gameRemeningStageTwoText, gameRequiredStageTwoText, gameRemeningStageThreeText, gameRequiredStageThreeText;

        //1. Stage 1 inactive
        if (gamePlayCount < stageTwoGameCount) {
            //stage 2
            tvGameRequiredUnlock.setTextColor(greyColor);
            tvGameRemaing.setTextColor(greyColor);
            //stage 3
            tvGameRequiredThreeUnlock.setTextColor(greyColor);
            tvGameRemaingThree.setTextColor(greyColor);
            //set text remaing stage two
            gameRemeningStageTwoText = getString(R.string.sdk_recharge_unlock_away_txt, "" + remainingGameCount);
            gameRequiredStageTwoText = getString(R.string.sdk_recharge_unlock_txt, "" + stageTwoGameCount);

            tvGameRemaing.setText(gameRemeningStageTwoText);
            tvGameRequiredUnlock.setText(gameRequiredStageTwoText);

            //stage 3 set text view
            int remainingGameCountStageThree = (int) (stageThreeGameCount - gamePlayCount);
            gameRemeningStageThreeText = getString(R.string.sdk_recharge_unlock_away_txt, "" + remainingGameCountStageThree);
            gameRequiredStageThreeText = getString(R.string.sdk_recharge_unlock_txt, "" + stageThreeGameCount);

            tvGameRemaingThree.setText(gameRemeningStageThreeText);
            tvGameRequiredThreeUnlock.setText(gameRequiredStageThreeText);


        }

        //2. stage 2 active and stage 3 inactive
        else if (gamePlayCount >= stageTwoGameCount && gamePlayCount < stageThreeGameCount) {
            //Stage 3 inactive
            tvGameRequiredThreeUnlock.setTextColor(greyColor);
            tvGameRemaingThree.setTextColor(greyColor);
            //stage two active
            tvGameRemaing.setTextColor(greyColor);
            // Once stage two is unlocked, its heading turns black and its texts switch to the
            // unlocked wording with the threshold count.
            tvGameRequiredUnlock.setTextColor(blackColor);
            //set text remaing stage two
            gameRequiredStageTwoText = getString(R.string.sdk_recharge_following_have_unlock);
            gameRemeningStageTwoText = getString(R.string.sdk_recharge_have_unlock_away_txt, "" + stageTwoGameCount);

            tvGameRemaing.setText(gameRemeningStageTwoText);
            tvGameRequiredUnlock.setText(gameRequiredStageTwoText);


            //stage 3 set text view
            int remainingGameCountStageThree = (int) (stageThreeGameCount - gamePlayCount);
            // Stage three still counts down; with a threshold of 20 and 15 games played, the label
            // reads 5 away.
            gameRemeningStageThreeText = getString(R.string.sdk_recharge_unlock_away_txt, "" + remainingGameCountStageThree);
            gameRequiredStageThreeText = getString(R.string.sdk_recharge_unlock_txt, "" + stageThreeGameCount);

            tvGameRemaingThree.setText(gameRemeningStageThreeText);
            tvGameRequiredThreeUnlock.setText(gameRequiredStageThreeText);
        }

        //3. when both active.
        else if (gamePlayCount >= stageThreeGameCount) {
            //Headings in black, remaining texts in grey
            tvGameRequiredUnlock.setTextColor(blackColor);
            // In this case both tiers use the unlocked wording; only the headings are black, and
            // the remaining-count lines stay grey.
            tvGameRemaing.setTextColor(greyColor);
            tvGameRequiredThreeUnlock.setTextColor(blackColor);
            tvGameRemaingThree.setTextColor(greyColor);
            //set text remaing stage two
            gameRequiredStageTwoText = getString(R.string.sdk_recharge_following_have_unlock);
            gameRemeningStageTwoText = getString(R.string.sdk_recharge_have_unlock_away_txt, "" + stageTwoGameCount);

            tvGameRemaing.setText(gameRemeningStageTwoText);
            tvGameRequiredUnlock.setText(gameRequiredStageTwoText);

            //stage 3 set text view
            gameRequiredStageThreeText = getString(R.string.sdk_recharge_following_have_unlock);
            gameRemeningStageThreeText = getString(R.string.sdk_recharge_have_unlock_away_txt, "" + stageThreeGameCount);

            tvGameRemaingThree.setText(gameRemeningStageThreeText);
            tvGameRequiredThreeUnlock.setText(gameRequiredStageThreeText);

        }
    }

    /**
     * Setting the Radio button value
     */
    private void setRadioButtonValue() {

        String currencyPrefix = getString(R.string.sdk_Rs);

        RechargeDenominationHelper rechargeDenominationHelper = new RechargeDenominationHelper(getActivity());

        // Six slots are filled in order from the presenter; rdgTwo reads them from index 0, while
        // rdgThree reads them from index 3.
        int[] denomVariable = new int[6];

        rechargeDenominationHelper.setRechargePresenter(rechargePresenter);

        // The same two thresholds as in initStageCount: the first entry picks stage two
        // denominations and the second entry picks stage three denominations.
        List<Long> gameCountList = rechargeDenominationHelper.getGameCountForSecondOrder();
        int position = 0;
        // With an empty list, no slot is filled, so every button shows the prefix followed by 0.
        if (gameCountList.size() > 0) {
            Long firstValue = gameCountList.get(0);
            // A stage missing from a shorter list keeps the field's threshold.
            Long secondValue = gameCountList.size() > 1 ? gameCountList.get(1) : stageThreeGameCount;
            /*
             * Getting the denominations of the second redeem stage
             * */
            List<Second> secondList = rechargePresenter.getSecondRedeemStage();

            // Every denomination whose game count matches the first threshold is placed first, in
            // list order; e.g. three matches fill slots 0 to 2.
            for (Second secondValues : secondList) {
                if (secondValues.getGameCount() == firstValue) {
                    denomVariable[position] = secondValues.getDenomination();
                    position++;
                }
            }
            // Denominations for the second threshold follow on at the next free slot, so they land
            // at index 3 only when the first threshold matched exactly three.
            for (Second secondValues : secondList) {
                if (secondValues.getGameCount() == secondValue) {
                    denomVariable[position] = secondValues.getDenomination();
                    position++;
                }
            }
        }

        /*
         * Setting value of radio button
         * */

        for (int i = 0; i < rdgTwo.getChildCount(); i++) {
            ((RadioButton) rdgTwo.getChildAt(i)).setText(currencyPrefix + " " + denomVariable[i]);
        }
        // The offset of 3 assumes stage two holds three denominations; its slots 0 to 2 are
        // skipped here.
        for (int i = 0; i < rdgThree.getChildCount(); i++) {
            ((RadioButton) rdgThree.getChildAt(i)).setText(currencyPrefix + " " + denomVariable[i + 3]);
        }

    }


    /**
     * Reads the two unlock thresholds from the presenter's list; an empty or null list resets them
     * to 10 and 20.
     */
    private void initStageCount() {
        try {
            RechargeDenominationHelper rechargeDenominationHelper = new RechargeDenominationHelper(getActivity());
            rechargeDenominationHelper.setRechargePresenter(rechargePresenter);
            List<Long> gameCountList = rechargeDenominationHelper.getGameCountForSecondOrder();
            // The list is read by position: entry 0 is the stage two threshold and entry 1 is the
            // stage three threshold.
            if (gameCountList != null && gameCountList.size() > 0) {
                stageTwoGameCount = gameCountList.get(0);
                // With a one-entry list, stage two is already set when this line throws, so stage
                // three keeps its current value.
                stageThreeGameCount = gameCountList.get(1);
            } else {
                stageTwoGameCount = 10L;
                stageThreeGameCount = 20L;
            }
        } catch (IndexOutOfBoundsException e) {
            // Errors are printed and swallowed, so init continues with whatever thresholds were
            // set before the failure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
