/*
 * Shows one tutorial page. Its layout depends on the position from newInstance, restored in
 * onCreate, and on the user type status kept in preferences. For types 2 and 3, positions 0 and 1
 * inflate the welcome and wallet layouts, and setLanguage fills their texts in English or, for any
 * other language code, from the Hindi resources. Other user types get the updated-user layouts for
 * positions 0, 1 and 2. Every layout branch starts the pulse animation. Prize and coin helpers
 * read the cached master data or the user wallet and format resource strings from it.
 */
package com.belmevik.library.activity.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.PulsatorLayout;
import com.belmevik.library.views.AppTextView;
import com.belmevik.library.views.KanitLightTextView;
import com.belmevik.library.views.KanitMediumTextView;
import com.belmevik.library.views.KanitRegularTextView;

public class TutorialFragment extends Fragment {

    Context context;
    /**
     * Page index, overwritten in onCreate from the arguments; onCreateView reads it, so onCreate
     * must run first.
     */
    public int position = 0;
    public static String POSITIONS = "positions";
    public final static String TAG = "TutorialFragment";
    View rootView;
    TextView tv_winMoreThan;

    private boolean isOldBelmevikUserUpOrIns = false;
    private boolean isBelmevikUserNew = false;


    KanitLightTextView tv_tutOne_showDetails;
    AppTextView tv_gameWallet,tv_gameWiingAmmount;
    AppTextView  tv_refrelWallet,tv_refrelAmmount;
    KanitRegularTextView tv_coinWallet;
    KanitLightTextView tvNewUserMessage;
    KanitMediumTextView tv_wallet;
    KanitRegularTextView tv_playMoreQuiz;
    KanitLightTextView tv_welcomeToBelmevik,tv_playTestYorKnowledge;
    TextView tv_grabKnowledge;
    /**
     * Stays "" unless the user type is 2 or 3.
     */
    String language="";
    private PulsatorLayout pulsorlive;


    public TutorialFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The host activity becomes the context that every helper below uses for resources and
        // preferences.
        context = getActivity();
        int userType = getUserStatus();

        // Only types 2 and 3 take the layouts whose texts setLanguage sets from code.
        if ((userType==2)||(userType==3)){
            language= Belmevik.getInstance().getBelmevikLanguage().codeStr;
            Log.d(TAG, "onCreateView: "+language);
            if (position == 0) {
                rootView = inflater.inflate(R.layout.sdk_tuto_welcome_screen, container, false);
                tv_winMoreThan = rootView.findViewById(R.id.tv_winMoreThan);
                tv_playTestYorKnowledge=rootView.findViewById(R.id.tv_playTestYorKnowledge);
                tv_welcomeToBelmevik = rootView.findViewById(R.id.tv_welcomeToBelmevik);
                tv_playMoreQuiz=rootView.findViewById(R.id.tv_playMoreQuiz);
                tv_grabKnowledge=rootView.findViewById(R.id.tv_grabKnowledge);
                String text = tv_winMoreThan.getText().toString();
                // setLanguage writes to the views found just above, so it must run after those
                // findViewById calls.
                setLanguage(language,position);
                onSetDataPositionFirst();
                startPulsesAnimation();
            } else if (position == 1) {
                rootView = inflater.inflate(R.layout.sdk_tuto_new_user_wallet, container, false);
                tv_wallet=rootView.findViewById(R.id.tv_wallet);
                tv_tutOne_showDetails = rootView.findViewById(R.id.tv_tutOne_showDetails);
                tv_gameWallet=rootView.findViewById(R.id.tv_gameWallet);
                tv_gameWiingAmmount=rootView.findViewById(R.id.tv_gameWiingAmmount);
                tv_refrelWallet=rootView.findViewById(R.id.tv_refrelWallet);
                tv_refrelAmmount=rootView.findViewById(R.id.tv_refrelAmmount);
                tv_coinWallet=rootView.findViewById(R.id.tv_coinWallet);
                tvNewUserMessage=rootView.findViewById(R.id.tvNewUserMessage);
                // For page 1, setLanguage writes to the wallet views found above, which must be
                // looked up first.
                setLanguage(language,position);

                startPulsesAnimation();
                onSetDataPositionThird();
            }
        }else {
            // Types 0 and 1 use the updated-user layouts, and unknown stored values also arrive
            // here, since getUserStatus maps them to 1.
            if (position == 0) {
                rootView = inflater.inflate(R.layout.sdk_tuto_updated_user_welcome, container, false);
                onSetDataPositionFirst();
                startPulsesAnimation();
            } else if (position == 2) {
                rootView = inflater.inflate(R.layout.sdk_tuto_updated_user_coin_wallet, container, false);
                startPulsesAnimation();
                setCoinData();
            }else if (position == 1) {
                rootView = inflater.inflate(R.layout.sdk_tuto_updated_user_cric_predic, container, false);
                startPulsesAnimation();
                onSetDataPositionThird();
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        return rootView;
    }

    /**
     * The lives are computed with integer division at each step, so leftover coins are dropped;
     * for example, 100 coins first becomes 33 before it is divided by COIN_MULTIPLE. Any
     * exception, including one from getString, is swallowed.
     */
    private void setCoinData() {
        try {
            UserWallet uw = AndroidUtils.getUserWallet(context);
            if (uw != null) {
                long coin =  uw.getCoinBalance();
                long lives = coin / 3 / AppConstant.COIN_MULTIPLE;
                String desc = context.getString(R.string.sdk_20_lives_into_coins, "" + lives, "" + coin);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isResumed guards against a visibility hint that arrives before the fragment is running;
        // once it is running, page 2 reloads its coin data each time it becomes visible.
        if (isResumed()) { // fragment has been created at this point
            if (isVisibleToUser) {
                if (position == 2) {
                    setCoinData();
                }
            }
        }
    }

    /**
     * rootView must already be inflated and contain R.id.pulsorlive; the count and duration are
     * set after start is called.
     */
    private void startPulsesAnimation() {
        pulsorlive = rootView.findViewById(R.id.pulsorlive);
        pulsorlive.start();
        pulsorlive.setCount(4);
        pulsorlive.setDuration(2000);
    }

   private void setDataonSecondPage() {
        UserWallet uw = AndroidUtils.getUserWallet(context);
        if (uw != null) {
                KanitLightTextView tvNewUserMessage = rootView.findViewById(R.id.tvNewUserMessage);
                String data = context.getString(R.string.sdk_added_two_coins_as_joining_update, uw.getCoinBalance() + "");
                tvNewUserMessage.setText(data);

        }
    }

    /**
     * Keeping the position in the arguments lets it survive when the system recreates the
     * fragment.
     */
    public static TutorialFragment newInstance(int position) {
        TutorialFragment fragmentFirst = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(POSITIONS, position);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless arguments were set, as newInstance does, so a fragment built
        // another way fails here.
        position = getArguments().getInt(POSITIONS);
    }

    private void onSetDataPositionFirst() {
        try {

            // Master data is read from preferences under the key "masterData" as a
            // MasterDataHolder.
            MasterDataHolder masterData = (MasterDataHolder) AppPreferenceManager
                    .get(context).getObject("masterData", MasterDataHolder.class);

            // megaPray starts as "", so the mega prize text is still formatted with an empty
            // amount. dayPray starts as null, so the daily text stays "" when no live quiz amount
            // is present.
            String megaPray = "";
            String dayPray = null;
            if (masterData != null) {
                if (masterData.getQuiz() != null && masterData.getQuiz().getMegaQuizAmount() != null) {
                    megaPray = masterData.getQuiz().getMegaQuizAmount();
                }
                String megaPrizeText = "";
                if (megaPray != null) {
                    megaPrizeText = getString(R.string.sdk_win_mega_prize, megaPray);
                }
                if (masterData.getQuiz() != null && masterData.getQuiz().getLiveQuizAmount() != null) {
                    dayPray = masterData.getQuiz().getLiveQuizAmount();
                }
                String dailyPrizeText = "";
                if (dayPray != null) {
                    dailyPrizeText = getString(R.string.sdk_win_daily, dayPray);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats the prediction prize text from the cached master data; only NumberFormatException is
     * caught here.
     */
    private void onSetDataPositionThird() {
        try {

            MasterDataHolder masterData = (MasterDataHolder) AppPreferenceManager
                    .get(context).getObject("masterData", MasterDataHolder.class);

            if (masterData != null && masterData.getPrediction() != null) {
                String cricPrdctnAmount = masterData.getPrediction().getPredictionAmount();
                String predictAmount = "";
                if (cricPrdctnAmount != null) {
                    predictAmount = getString(R.string.sdk_predict_results, cricPrdctnAmount);
                }

            }

        } catch (NumberFormatException e) {
            e.printStackTrace();}
    }

    /**
     * Formats the daily game prize text, but only when master data, its game section and the prize
     * are all present.
     */
    private void onSetDataPositionBrain() {
        try {
            MasterDataHolder masterData = (MasterDataHolder) AppPreferenceManager
                    .get(context).getObject("masterData", MasterDataHolder.class);

            if (masterData != null && masterData.getGame() != null && masterData.getGame().getDailyGamePrize() != null) {
                String brainGamePrize = masterData.getGame().getDailyGamePrize();
                String predictAmount = "";
                if (brainGamePrize != null) {
                    predictAmount = getString(R.string.bg_tuto_play_games_and_win_upto, brainGamePrize);
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * subString must occur in totalString, because indexOf returns -1 otherwise and setSpan
     * rejects a negative start. Only its first occurrence is colored.
     */
    private void makeSpannable(TextView tvSpan, String totalString, String subString) {
        Spannable word = new SpannableString(totalString);
        final int start = totalString.indexOf(subString);
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sdk_pale_yellow))
                , start, start + subString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSpan.setText(word);
    }

    /**
     * Stored values 0 to 3 are returned unchanged, and any other value becomes 1; for example, 5
     * is returned as 1.
     */
    private int getUserStatus() {
        AppPreferenceManager mPreferenceManager = AppPreferenceManager.get(context);
        int userTypeStatus = mPreferenceManager.getInt("belmevikUserTypeStatus");
        if (userTypeStatus == 2) {
            return userTypeStatus;
        } else if (userTypeStatus == 3) {
            return userTypeStatus;
        } else if (userTypeStatus == 0) {
            return userTypeStatus;
        } else if (userTypeStatus == 1) {
            return userTypeStatus;
        }
        return 1;
    }

    /**
     * Colors the two fixed amount strings in pale yellow where they appear; setLanguage calls this
     * for the non-English page-0 text.
     */
    public void changeTextColor(TextView textview, String text) {

        SpannableString spannable = new SpannableString(text);
        String[] matchWords = {"1,00,000", "25,000"};
        setColorForPath(spannable, matchWords, getResources().getColor(R.color.sdk_pale_yellow));
        textview.setText(spannable);
    }

    public static void setColorForPath(Spannable spannable, String[] wordsToBeColored, int color) {
        for (int i = 0; i < wordsToBeColored.length; i++) {
            // Only the first match of each word is colored; a word that is not found gives -1 and
            // is skipped by the check below.
            int start = spannable.toString().indexOf(wordsToBeColored[i]);
            int end = start + wordsToBeColored[i].length();
            if (start != -1) {
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The code "en" selects the English strings, and any other code the Hindi ones. The two
     * position checks are separate ifs, so a position other than 0 or 1 sets nothing. The views
     * for that position must already have been found.
     */
    public void setLanguage(String lang,int position){
        if (lang.equals("en")){
            if (position == 0) {
                tv_welcomeToBelmevik.setText(""+context.getString(R.string.sdk_welcome_to_belmevik_en));
                tv_playMoreQuiz.setText(""+context.getString(R.string.sdk_play_quiz_and_predict_en));
                tv_winMoreThan.setText(""+context.getString(R.string.sdk_win_more_en));
                tv_playTestYorKnowledge.setText(""+context.getString(R.string.sdk_playtestyorknowledge_en));
                tv_grabKnowledge.setText(""+context.getString(R.string.sdk_playtestgrabtube_en));

                String text = tv_winMoreThan.getText().toString();


            }  if (position == 1) {
                tv_wallet.setText(""+context.getString(R.string.sdk_wallet_balance));
                tv_tutOne_showDetails.setText(""+context.getString(R.string.sdk_you_have_3_wallets));
                tv_gameWallet.setText(""+context.getString(R.string.sdk_game_wallet));
                tv_gameWiingAmmount.setText(""+context.getString(R.string.sdk_game_winnings_added));
                tv_refrelWallet.setText(""+context.getString(R.string.sdk_referral_wallet));
                tv_refrelAmmount.setText(""+context.getString(R.string.sdk_referral_earnings_added));
                tv_coinWallet .setText(""+context.getString(R.string.sdk_coin_wallet));
                tvNewUserMessage.setText(""+context.getString(R.string.sdk_added_two_coins_as_joining));
            }
        }else {
            //hi
            if (position == 0) {
                tv_welcomeToBelmevik.setText(getString(R.string.sdk_welcome_to_belmevik_hi));
                tv_playMoreQuiz.setText(getString(R.string.sdk_play_quiz_and_predict_hi));
                tv_winMoreThan.setText(getString(R.string.sdk_win_more_hi));

                tv_playTestYorKnowledge.setText(""+context.getString(R.string.sdk_playtestyorknowledge_hi));

                tv_grabKnowledge.setText(""+context.getString(R.string.sdk_playtestgrabtube_hi));

                String text = tv_winMoreThan.getText().toString();
                // Highlighting is applied only in this non-English branch; the English text is set
                // without any color spans.
                changeTextColor(tv_winMoreThan,text);

            }  if (position == 1) {
                tv_wallet.setText(getString(R.string.sdk_wallet_hi));

                tv_tutOne_showDetails.setText(getString(R.string.sdk_wallet_count_hi));

                tv_gameWallet.setText(getString(R.string.sdk_game_wallet_hi));
                tv_gameWiingAmmount.setText(getString(R.string.sdk_game_wallet_win_ammount_hi));

                tv_refrelWallet.setText(getString(R.string.sdk_referal_wallet_hi));
                tv_refrelAmmount.setText(getString(R.string.sdk_referal_wallet_ammount_hi));

                tv_coinWallet.setText(getString(R.string.sdk_coin_wallet_hi));
                tvNewUserMessage.setText(getString(R.string.sdk_coin_wallet_knowledge_hi));

            }

        }
    }
}
