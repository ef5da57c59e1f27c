/*
 * Shows three rows of recharge amounts and unlocks them step by step according to how many games
 * the player has played. newInstance packs the stage and game count into the arguments, onCreate
 * reads them back, and onCreateView inflates the layout and runs init. init loads the three
 * game-count thresholds, picks case A, B or C from the count, then styles the unlock labels and
 * fills in the amounts. The listeners attached to unlocked groups turn a checked button's label
 * into a number and pass it to the host RechargeActivity; in cases B and C they also clear the
 * other groups so only one amount stays checked. The threshold fields are shared by init, the
 * label code and uncheckRadioGroup, so they must be loaded before any of these reads them.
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
import com.belmevik.library.activity.wallet.recharge.model.First;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RechargeFragementNoRedemptions extends Fragment implements RechargeContract.RechargeViewFragmentFirst{

    private View rootView;
    private RadioGroup rdgOne,rdgTwo,rdgThree;
    private RechargePresenter.RechargeStage rechargeStage;
    /**
     * Games already played, taken from the arguments; stays 0 when the fragment has no arguments.
     * init compares it with the three thresholds below to choose the case.
     */
    private long gamePlayCount =0;
    public static String TAG_STAGE= "stageTAG";
    public static String TAG_GAMEPLAY= "gamePlayTAG";
    private RechargePresenter rechargePresenter;
    private ImageView ivLevelOneLock,ivLevelTwoLock;
    private TextView tvGameRequiredUnlock,tvGameRemaing,tvGameRequiredThreeUnlock,tvGameRemaingThree;
    private String TAG="RechargeFragementNoRedemptions";
    /**
     * Defaults for the three thresholds. They survive wherever initStageCount's list is too short
     * to overwrite them.
     */
    private  Long stageOneGameCount = 0L;
    private  Long stageTwoGameCount = 10L;
    private  Long stageThreeGameCount = 20L;

    /**
     * The values go into the arguments Bundle because the framework hands the arguments back when
     * it recreates the fragment, while plain fields would be lost.
     */
    public static RechargeFragementNoRedemptions newInstance(int stage, long gamePlayCount) {
        Bundle args = new Bundle();
        RechargeFragementNoRedemptions fragment = new RechargeFragementNoRedemptions();
        args.putInt(TAG_STAGE, stage);
        args.putLong(TAG_GAMEPLAY, gamePlayCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            int stage = args.getInt(TAG_STAGE);
            this.rechargeStage = RechargePresenter.RechargeStage.RechargeStageNoRedemption.getStage(stage);
            // Bundle.getLong returns 0 if the key is absent.
            gamePlayCount = args.getLong(TAG_GAMEPLAY);
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.sdk_recharge_option_fragone, container, false);
        // init looks up every view through rootView, so rootView must be assigned first.
        init();
        return rootView;
    }

    @Override
    public void init(){
        // The host must be a RechargeActivity, otherwise the cast throws. The presenter is fetched
        // first because initStageCount and setRadioButtonValue hand it to the denomination helper.
        rechargePresenter = ((RechargeActivity) getActivity()).getRechargePresenter();
        rdgOne       = (RadioGroup)  rootView.findViewById(R.id.rdgOne);
        rdgTwo       = (RadioGroup) rootView.findViewById(R.id.rdgTwo);
        rdgThree     = (RadioGroup) rootView.findViewById(R.id.rdgThree);


        ivLevelOneLock     = (ImageView) rootView.findViewById(R.id.ivLevelOneLock);
        tvGameRequiredUnlock     = (TextView)rootView.findViewById(R.id.tvGameRequiredUnlock);
        tvGameRemaing            = (TextView)rootView.findViewById(R.id.tvGameRemaing);

        ivLevelTwoLock     = (ImageView)rootView.findViewById(R.id.ivLevelTwoLock);
        tvGameRequiredThreeUnlock           = (TextView)rootView.findViewById(R.id.tvGameRequiredThreeUnlock);
        tvGameRemaingThree           = (TextView)rootView.findViewById(R.id.tvGameRemaingThree);

        // Must run before the case tests below so that they compare against the loaded thresholds
        // rather than the defaults.
        initStageCount();
       HashMap<Long, Integer> gameCountMap =  rechargePresenter.getGameCount();
        Iterator hmIterator = gameCountMap.keySet().iterator();
         // Holds the map's keys in iteration order. With fewer than three keys the leftover slots
         // stay null.
         Long[] arrLong =new Long[3];
        int index=0;
        while (hmIterator.hasNext()) {
            Long aLong = (Long) hmIterator.next();
            arrLong[index]=aLong;
            index++;
        }
        // sort the game counts in descending order
        for(int x=0; x<3; x++) {
            // Every pair is compared in both directions, and a swap happens when the earlier
            // element is larger. The array ends up descending: [1,2,3] becomes [2,1,3], then
            // [3,1,2], then [3,2,1].
            for(int y=0; y<3; y++) {
                // Comparing a null slot throws while unboxing. The empty catch skips that pair, so
                // nulls stay where they are.
                try {
                    if(arrLong[x]> arrLong[y] ) {
                        long temp = arrLong[x];
                        arrLong[x] = arrLong[y];
                        arrLong[y] = temp;
                    }
                }catch (Exception e){}
            }
        }

        // The sorted keys are only logged.
        for (Long aLong : arrLong) {
            Logger.e(TAG,"aLong"+ aLong);
        }

        // With the default thresholds 10 and 20, a count of 25 selects C, 15 selects B and 4
        // selects A. The three tests exclude one another as long as stageTwoGameCount is not above
        // stageThreeGameCount.
        if (this.gamePlayCount >= stageThreeGameCount) {
            activeCaseC();
        }
        if (this.gamePlayCount >= stageTwoGameCount && this.gamePlayCount < stageThreeGameCount) {
            activeCaseB();
        }
        if (this.gamePlayCount < stageTwoGameCount) {
            activeCaseA();
        }
        // Labels and amounts are set after the case, and both read the same thresholds.
        setTextViewColorOfInactiveStage();
        setRadioButtonValue();
        Logger.e(TAG,"gameplay count"+gamePlayCount);
    }



    @Override
    public void setTextViewColorOfInactiveStage(){
        // Grey  Case
        int greyColor = 0;
        int blackColor = 0;

        // Context.getColor only exists from API 23 on, so older devices go through ContextCompat.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            greyColor = getActivity().getColor(R.color.sdk_darkerGrey);
        } else {
            greyColor = ContextCompat.getColor(getActivity(),R.color.sdk_darkerGrey);
        }

        // Black Case
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            blackColor = getActivity().getColor(R.color.sdk_blackColor);
        } else {
            blackColor = ContextCompat.getColor(getActivity(),R.color.sdk_blackColor);
        }


       // Games still needed for each stage. For example, a count of 4 with thresholds 10 and 20
       // gives 6 and 16. These values are only shown for stages that are still locked.
       int remaningTwo = (int)(stageTwoGameCount - gamePlayCount);
       int remaningThree = (int)(stageThreeGameCount - gamePlayCount);
        // Case A: both locked stages are grey and show how many games remain and how many are
        // required in total.
        if (this.gamePlayCount < stageTwoGameCount) {
            tvGameRequiredUnlock.setTextColor(greyColor);
            tvGameRemaing.setTextColor(greyColor);
            tvGameRequiredThreeUnlock.setTextColor(greyColor);
            tvGameRemaingThree.setTextColor(greyColor);
            String gameRemainingStageTwoText = getString(R.string.sdk_recharge_unlock_away_txt, ""+remaningTwo);
            String gameRequiredStageTwoText = getString(R.string.sdk_recharge_unlock_txt, ""+stageTwoGameCount);
            tvGameRemaing.setText(gameRemainingStageTwoText);
            tvGameRequiredUnlock.setText(gameRequiredStageTwoText);

            String gameRemainingStageThreeText = getString(R.string.sdk_recharge_unlock_away_txt, ""+remaningThree);
            String gameRequiredStageThreeText = getString(R.string.sdk_recharge_unlock_txt,""+stageThreeGameCount);
            tvGameRemaingThree.setText(gameRemainingStageThreeText);
            tvGameRequiredThreeUnlock.setText(gameRequiredStageThreeText);
        }
        // Case B: stage two's heading turns black and switches to the unlocked wording. Stage
        // three stays grey and keeps counting down.
        if (this.gamePlayCount >= stageTwoGameCount && this.gamePlayCount < stageThreeGameCount) {
                tvGameRequiredThreeUnlock.setTextColor(greyColor);
            tvGameRemaingThree.setTextColor(greyColor);
            tvGameRequiredUnlock.setTextColor(blackColor);
            tvGameRemaing.setTextColor(greyColor);
            String gameRequiredStageTwoText = getString(R.string.sdk_recharge_following_unlock);
            String gameRemainingStageTwoText = getString(R.string.sdk_recharge_have_unlock_away_txt, ""+stageTwoGameCount);
            tvGameRemaing.setText(gameRemainingStageTwoText);
            tvGameRequiredUnlock.setText(gameRequiredStageTwoText);

            String gameRemainingStageThreeText = getString(R.string.sdk_recharge_unlock_away_txt,""+remaningThree);
            String gameRequiredStageThreeText = getString(R.string.sdk_recharge_unlock_txt, ""+stageThreeGameCount);
            tvGameRemaingThree.setText(gameRemainingStageThreeText);
            tvGameRequiredThreeUnlock.setText(gameRequiredStageThreeText);
        }  else if (this.gamePlayCount >= stageThreeGameCount) {
            // Case C Black
            tvGameRequiredUnlock.setTextColor(blackColor);
            // Case C: both headings are black and both stages show the unlocked wording with their
            // thresholds.
            tvGameRemaing.setTextColor(greyColor);
            tvGameRequiredThreeUnlock.setTextColor(blackColor);
            tvGameRemaingThree.setTextColor(greyColor);
            String gameRequiredStageTwoText = getString(R.string.sdk_recharge_following_unlock);
            String gameRemainingStageTwoText = getString(R.string.sdk_recharge_have_unlock_away_txt, ""+stageTwoGameCount);
            tvGameRemaing.setText(gameRemainingStageTwoText);
            tvGameRequiredUnlock.setText(gameRequiredStageTwoText);

            String gameRequiredStageThreeText = getString(R.string.sdk_recharge_following_unlock);
            String gameRemainingStageThreeText = getString(R.string.sdk_recharge_have_unlock_away_txt, ""+stageThreeGameCount);
            tvGameRemaingThree.setText(gameRemainingStageThreeText);
            tvGameRequiredThreeUnlock.setText(gameRequiredStageThreeText);
        }
    }

    @Override
    public void activeCaseA(){
        rdgOne.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tests stage one's threshold against the presenter's live count, not
                // gamePlayCount. With the default threshold of 0, any non-negative count passes
                // and the amount is reported.
                if (stageOneGameCount > rechargePresenter.getNumberOfGamePlay()) {
                    RadioButton rdgTemp = (RadioButton) rootView.findViewById(checkedId);
                    // Both branches do the same thing: warn with a toast and uncheck the tapped
                    // button.
                    if (rdgTemp.isChecked()) {
                        AndroidUtils.showToastMessages(getActivity(), 0, "You should play " + String.valueOf(stageOneGameCount) + " or more game");
                        rdgTemp.setChecked(false);
                    } else {
                        AndroidUtils.showToastMessages(getActivity(), 0, "You should play " + String.valueOf(stageOneGameCount) + " or more game");
                        rdgTemp.setChecked(false);
                    }
                } else {
                    String amountText = ((RadioButton) rootView.findViewById(checkedId)).getText().toString();
                    onMoneySelected(amountText);
                }
            }
        });

        ivLevelOneLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        // Only the buttons are disabled. Tapping the overlay over a locked row flashes that row's
        // remaining-games text to show what is still needed.
        disableRadioGroup(rdgTwo);
        ivLevelTwoLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        disableRadioGroup(rdgThree);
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

    /**
     * Disables each child button; the group view itself is left as it was.
     */
    private void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    // Clears the group's selection with its listener detached, then reattaches the listener for the current stage
    private void uncheckRadioGroup(RadioGroup radioGroup) {
        // The listener is detached before clearCheck because clearCheck reports id -1. Every
        // listener here looks that id up and reads text from the result, which would be null.
        if (radioGroup.getId() == R.id.rdgTwo) {
            rdgTwo.setOnCheckedChangeListener(null);
        }else if (radioGroup.getId() == R.id.rdgOne) {
            rdgOne.setOnCheckedChangeListener(null);
        } else if (radioGroup.getId() == R.id.rdgThree) {
            rdgThree.setOnCheckedChangeListener(null);
            rdgThree.clearCheck();
        }
        radioGroup.clearCheck();
        // Reattaches the listener for the current case: the "1" variants once gamePlayCount
        // reaches stage three, otherwise the case B ones. rdgThree always gets
        // onCheckedChangeListenerThree.
        if (radioGroup.getId() == R.id.rdgTwo) {
            if(gamePlayCount >= stageThreeGameCount){
                rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo1);
            } else{
                rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo);
            }
        } else if (radioGroup.getId() == R.id.rdgOne) {
            if (gamePlayCount >= stageThreeGameCount) {
                rdgOne.setOnCheckedChangeListener(onCheckedChangeListenerOne1);
            } else {
                rdgOne.setOnCheckedChangeListener(onCheckedChangeListenerOne);
            }
        } else if (radioGroup.getId() == R.id.rdgThree) {
            rdgThree.setOnCheckedChangeListener(onCheckedChangeListenerThree);
        }
    }

    /**
     * Case B listener for rdgOne. It reports the amount and then clears rdgTwo. Because that
     * clearing goes through uncheckRadioGroup, rdgTwo's own listener does not fire and clear
     * rdgOne in turn.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerOne = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String  amountText = ((RadioButton)rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amountText);
            uncheckRadioGroup(rdgTwo);
        }
    };


    /**
     * Mirror of the rdgOne listener: it reports the amount and clears rdgOne.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerTwo = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String  amountText = ((RadioButton)rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amountText);
            uncheckRadioGroup(rdgOne);

        }
    };

    /**
     * Attached to rdgThree in case C. It clears both lower groups so the stage three selection is
     * the only one left.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerThree = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String  amountText = ((RadioButton)rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amountText);
            uncheckRadioGroup(rdgOne);
            uncheckRadioGroup(rdgTwo);

        }
    };
    // case B
    @Override
    public void activeCaseB(){
        // Plays the lock animation on level one's icon; level two keeps its closed lock.
        RechargeAnimationHelper rechargeAnimationHelper = new RechargeAnimationHelper();
        rechargeAnimationHelper.setFrameAnimation(ivLevelOneLock);
        rdgTwo.setEnabled(true);
        ivLevelTwoLock.setImageDrawable(getResources().getDrawable(R.drawable.sdk_close_lock_rechage));
        disableRadioGroup(rdgThree);

        // rdgThree gets no listener in case B, and its overlay flashes the stage three countdown
        // instead.
        rdgOne.setOnCheckedChangeListener(onCheckedChangeListenerOne);
        rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo);

        rootView.findViewById(R.id.relativeOverLayrdgThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.with(new FlashAnimator()).playOn(rootView.findViewById(R.id.tvGameRemaingThree));
            }
        });
    }
    // case C
    @Override
    public void activeCaseC(){


        // Case C animates both locks and attaches listeners that clear the other two groups on
        // every selection.
        RechargeAnimationHelper rechargeAnimationHelper = new RechargeAnimationHelper();
        rechargeAnimationHelper.setFrameAnimation(ivLevelOneLock);
        rechargeAnimationHelper.setFrameAnimation(ivLevelTwoLock);
        rdgOne.setOnCheckedChangeListener(onCheckedChangeListenerOne1);
        rdgTwo.setOnCheckedChangeListener(onCheckedChangeListenerTwo1);
        rdgThree.setOnCheckedChangeListener(onCheckedChangeListenerThree);

    }

    /**
     * Case C listener for rdgOne. uncheckRadioGroup reattaches it whenever gamePlayCount is at or
     * above stage three.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerOne1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String  amountText = ((RadioButton)rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amountText);
            uncheckRadioGroup(rdgThree);
            uncheckRadioGroup(rdgTwo);

        }
    };

    RadioGroup.OnCheckedChangeListener onCheckedChangeListenerTwo1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            String  amountText = ((RadioButton)rootView.findViewById(checkedId)).getText().toString();
            onMoneySelected(amountText);
            uncheckRadioGroup(rdgThree);
            uncheckRadioGroup(rdgOne);

        }
    };

    @Override
    public void onMoneySelected(String value){
        Logger.e(TAG, "on money selected "+value);
        // Undoes setRadioButtonValue's labelling: a label built as the symbol, a space and 100
        // becomes "100" after the symbol is removed and the text trimmed, and then 100 after
        // parsing. A label that is not a plain integer throws NumberFormatException.
        int left = Integer.parseInt(value.replace(getString(R.string.sdk_Rs),"").trim());
        ((RechargeActivity) getActivity()).onAmountSelect(left);
    }

    private void setRadioButtonValue(){
        String cureencySybmol= getString(R.string.sdk_Rs);

        RechargeDenominationHelper rechargeDenominationHelper = new RechargeDenominationHelper(getActivity());
        // Nine slots, three per group in stage order. Any slot left unfilled is shown as 0.
        int arrRadio[] = new int[9];
        rechargeDenominationHelper.setRechargePresenter(rechargePresenter);
        List<Long> arrayList = new ArrayList<>();
        List<Long> gameCountForFirstOrderList = rechargeDenominationHelper.getGameCountForFirstOrder();
        int size = gameCountForFirstOrderList.size();
        // Indices 0-2 are read; a stage missing from a shorter list keeps the field's threshold.
        if (size > 0){
        // These locals shadow the fields, so this method's thresholds can differ from the ones
        // init used to choose the case.
        Long  stageOneGameCount  = gameCountForFirstOrderList.get(0);
            Long  stageTwoGameCount  = size > 1 ? gameCountForFirstOrderList.get(1) : this.stageTwoGameCount;
            Long  stageThreeGameCount   = size > 2 ? gameCountForFirstOrderList.get(2) : this.stageThreeGameCount;
            int index=0;
            List<First> firstRedeemStage    = rechargePresenter.getFirstRedeemStage();
            // Matching denominations are appended in list order, stage by stage, each continuing
            // from the running index. The rows line up only if every stage yields exactly three:
            // if stage one yields two, stage two's first amount lands in slot 2 and is shown in
            // rdgOne.
            for (First first:firstRedeemStage){
                if (first.getGameCount() == stageOneGameCount){
                    arrRadio[index] = first.getDenomination();
                    index++;
                }
            }
            for (First first:firstRedeemStage){
                if (first.getGameCount() == stageTwoGameCount){
                    arrRadio[index] = first.getDenomination();
                    index++;
                }
            }
            for (First first:firstRedeemStage){
                if (first.getGameCount() == stageThreeGameCount){
                    arrRadio[index] = first.getDenomination();
                    index++;
                }
            }
        }
        // Groups read slots 0–2, 3–5 and 6–8 through the offsets 0, 3 and 6.
        for (int index =0; index<rdgOne.getChildCount(); index++){
            ((RadioButton)rdgOne.getChildAt(index)).setText(cureencySybmol+" "+arrRadio[index]);
        }
        for (int index =0; index<rdgTwo.getChildCount(); index++){
            ((RadioButton)rdgTwo.getChildAt(index)).setText(cureencySybmol+" "+arrRadio[(index+3)]);
        }
        for (int index =0; index<rdgThree.getChildCount(); index++){
            ((RadioButton)rdgThree.getChildAt(index)).setText(cureencySybmol+" "+arrRadio[(index+6)]);
        }


    }
    /**
     * Each get assigns before the next one runs, so a short list updates only the leading
     * thresholds. For example, [0, 5] gives 0, 5 and 20, and an empty list leaves 0, 10 and 20.
     * The exceptions are only printed.
     */
    private void initStageCount(){
        try {
            RechargeDenominationHelper rechargeDenominationHelper = new RechargeDenominationHelper(getActivity());
            rechargeDenominationHelper.setRechargePresenter(rechargePresenter);
            List<Long> longList = rechargeDenominationHelper.getGameCountForFirstOrder();
            stageOneGameCount = longList.get(0);
            stageTwoGameCount = longList.get(1);
            stageThreeGameCount = longList.get(2);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
