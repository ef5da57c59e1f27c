/*
 * Runs a two-question sample quiz and then hands the user to the social login screen. onCreate
 * records signup status 9, reads the intro coin bonus, binds views, starts a native ad request and
 * fetches the questions when online. addQuestionText shows the question at displayQuestionCount,
 * and inEvent routes a tap through checked to disableAppRadioButton. That path grades the answer,
 * updates the stored correct count and, after two seconds, calls displayQuestionAndOption to move
 * to the next question or finish. Finishing stores status 8 and loads a rewarded interstitial, and
 * each ad outcome callback opens SocialLoginActivity and closes this screen.
 */
package com.alravo.quiz.trivia.newflowIntro;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.alravo.quiz.trivia.R;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.ad.nativeadbanner.AdmobHelperBackFill;
import com.belmevik.library.ad.nativeadbanner.FanNativeAdHelper;
import com.belmevik.library.ad.nativeadbanner.onAdMobLoadListener;
import com.belmevik.library.ad.nativeadbanner.onFanAdLoadListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.IntroQuestionResponse;
import com.belmevik.library.rewardedinterstitial.RewardedInterstitialHelper;
import com.belmevik.library.rewardedinterstitial.RewardedInterstitialListener;
import com.belmevik.library.sociallogin.SocialLoginActivity;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.views.AppRadioButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The listener interfaces let the ad helpers call back into this activity, and the login screen is
 * opened only from those callbacks or from the existing-user link.
 */
public class IntroQuestionActivity extends BelmevikActivity implements AdMobAdListener,
        FanNativeBannerListener, onFanAdLoadListener, onAdMobLoadListener,
        AdCallBackListener, RewardedInterstitialListener {

    private TextView tv_desc, tv_questionText, tv_Existinguser;
    private TextView tv_splashText;
    private RadioButton radioBtn_optionOne, radioBtn_optionTwo, radioBtn_optionThree;
    /**
     * Letter of the most recent pick, "A", "B" or "C", compared case-insensitively with the
     * question's answer.
     */
    String answerOption;
    private ImageView ivOne, ivTwo, ivThree;
    private LinearLayout ll_questionOption;
    /**
     * displayQuestionCount is the zero-based index into introQuestionResponsesList, and
     * questionCount is the one-based number shown as "n/2"; the two always advance together in
     * displayQuestionAndOption.
     */
    int displayQuestionCount = 0;
    int questionCount = 1;
    LinearLayout ll_coindesc, native_ad_container;
    RelativeLayout relativeAd;

    CardView nativeAdvancedAdLayout;
    boolean isbigads = false;

    private NativeAdLayout nativeAdLayout;
    View adLayout;
    Context context;
    /**
     * Coin bonus read from the "introcoinbonus" preference and formatted into the description text
     * in initUI.
     */
    int introCoinBonus;

    private FanNativeAdHelper fanNativeAd;
    private AdmobHelperBackFill admobHelperBackFill;
    /**
     * Ad unit id used only by loadAdMob.
     */
    String adId = AdMobController.getAdID(AdMobController.ADScreen.New_Sample_Ques_Native_OB, context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_question);
        // context must be assigned before initUI, which reads a string through it for the
        // description.
        context = IntroQuestionActivity.this;
        // Status 9 marks entry into the quiz; displayQuestionAndOption overwrites it with 8 once
        // the quiz is over.
        AppPreferenceManager.getManager().putInt("signUpStatus", 9);
        introCoinBonus = AppPreferenceManager.get(context).getInt("introcoinbonus");
        initUI();
        initAd();
        // Offline users only get a toast; nothing here retries the request later.
        if (AndroidUtils.isInternetOn(context)) {
            callIntroquestionApi();
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    public void initUI() {
        tv_desc = findViewById(R.id.tv_desc);
        ll_questionOption = findViewById(R.id.ll_questionOption);
        tv_desc.setText(Html.fromHtml(context.getString(R.string.quizDesc, introCoinBonus)));
        ll_coindesc = findViewById(R.id.ll_coindesc);
        nativeAdvancedAdLayout = findViewById(R.id.nativeAdvancedAdLayout);
        nativeAdLayout = findViewById(R.id.native_ad_big_container); // container for the big ad
        adLayout = findViewById(R.id.adLayout);
        tv_Existinguser = findViewById(R.id.tv_Existinguser);
        tv_splashText = findViewById(R.id.tv_splashText);
        native_ad_container = findViewById(R.id.native_ad_container);
        relativeAd = findViewById(R.id.relativeAd);
        // The splash text comes from preferences and falls back to an empty string when unset.
        String getChangeableText = AppPreferenceManager.get(context).getString("splashChangeableText", "");
        tv_splashText.setText(getChangeableText);
        tv_Existinguser.setText(Html.fromHtml(context.getString(R.string.exizting_user)));

        // The existing-user link skips the quiz: it logs an event, opens login with the
        // EXISTING_USER extra and finishes, so Back does not return here.
        tv_Existinguser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Demo_Ques_Login");
                Intent intent = new Intent(context, SocialLoginActivity.class);
                intent.putExtra("COMMING_FROM", "EXISTING_USER");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Appends the two network keys in priority order, first FANAD and then ADMOB.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Loads the remote configuration settings first, then requests the open-bidding native ad
     * shown while questions load.
     */
    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    /**
     * Binds the three buttons of the freshly inflated option layout. Each listener ignores
     * isChecked and passes its own button id to checked.
     */
    public void inEvent() {

        radioBtn_optionThree.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked(radioBtn_optionThree.getId());
            }
        });
        radioBtn_optionTwo.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked(radioBtn_optionTwo.getId());
            }
        });
        radioBtn_optionOne.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked(radioBtn_optionOne.getId());
            }
        });
    }

    /**
     * Maps the tapped id to a letter, stores it as the user's answer on the current question, then
     * grades it. For example, tapping option two on a question whose answer is "b" stores "B", and
     * equalsIgnoreCase treats it as correct.
     */
    private void checked(int idxml) {
        // Disables the group and drops its change listener so that further checks from the group
        // are not handled while the answer is shown.
        findViewById(R.id.radioGroup).setEnabled(false);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(null);
        if (idxml == R.id.radioBtn_optionOne) {
            answerOption = "A";
            introQuestionResponsesList.get(displayQuestionCount).setMyAnswer(answerOption);
        } else if (idxml == R.id.radioBtn_optionTwo) {
            answerOption = "B";
            introQuestionResponsesList.get(displayQuestionCount).setMyAnswer(answerOption);
        } else if (idxml == R.id.radioBtn_optionThree) {
            answerOption = "C";
            introQuestionResponsesList.get(displayQuestionCount).setMyAnswer(answerOption);
        }

        // getAnswer is compared against the letter just stored; an id outside the three options
        // would leave answerOption at its previous value.
        if (introQuestionResponsesList.get(displayQuestionCount).getAnswer().equalsIgnoreCase(answerOption)) {
            AppRadioButton appRadioButton = (AppRadioButton) findViewById(idxml);
            disableAppRadioButton(appRadioButton, true);
        } else {
            AppRadioButton appRadioButton = (AppRadioButton) findViewById(idxml);
            disableAppRadioButton(appRadioButton, false);
        }
    }


    /**
     * Only the block whose id matches the picked button runs. It unchecks and disables the other
     * two buttons, shows the picked button's icon and paints correct or wrong styling. Each graded
     * answer calls shownextQues exactly once.
     */
    private void disableAppRadioButton(AppRadioButton appRadioButton, boolean isCorrect) {

        if (appRadioButton.getId() == radioBtn_optionOne.getId()) {
            radioBtn_optionTwo.setChecked(false);
            radioBtn_optionTwo.setEnabled(false);
            radioBtn_optionTwo.setActivated(false);

            radioBtn_optionThree.setChecked(false);
            radioBtn_optionThree.setEnabled(false);
            radioBtn_optionThree.setActivated(false);

            ivOne.setVisibility(View.VISIBLE);
            if (isCorrect) {
                // The correct count lives in preferences and is only incremented here, so it grows
                // by one per correct answer, for example from 0 to 1.
                int correctQuestion = AppPreferenceManager.getManager().getInt("correct_question", 0);
                AppPreferenceManager.getManager().putInt("correct_question", correctQuestion + 1);

                Drawable battelRadioBtnBg = ContextCompat.getDrawable(this, R.drawable.battel_correct_ans_bg);
                radioBtn_optionOne.setBackgroundDrawable(battelRadioBtnBg);
                Drawable happyhourly = ContextCompat.getDrawable(this, R.drawable.ic_happy_hourly_intro);
                ivOne.setImageDrawable(happyhourly);

            } else {
                Drawable battelRadioBtnBg = ContextCompat.getDrawable(this, R.drawable.sdk_rbtn_error_options);
                radioBtn_optionOne.setBackgroundDrawable(battelRadioBtnBg);
                Drawable sadhourly = ContextCompat.getDrawable(this, R.drawable.ic_sad_hourly_intro);
                ivOne.setImageDrawable(sadhourly);
            }
            shownextQues();
        }

        if (appRadioButton.getId() == radioBtn_optionTwo.getId()) {
            radioBtn_optionOne.setChecked(false);
            radioBtn_optionOne.setEnabled(false);
            radioBtn_optionOne.setActivated(false);

            radioBtn_optionThree.setChecked(false);
            radioBtn_optionThree.setEnabled(false);
            radioBtn_optionThree.setActivated(false);

            ivTwo.setVisibility(View.VISIBLE);
            if (isCorrect) {
                int correctQuestion = AppPreferenceManager.getManager().getInt("correct_question", 0);
                AppPreferenceManager.getManager().putInt("correct_question", correctQuestion + 1);

                Drawable battelRadioBtnBg = ContextCompat.getDrawable(this, R.drawable.battel_correct_ans_bg);
                radioBtn_optionTwo.setBackgroundDrawable(battelRadioBtnBg);
                Drawable happyhourly = ContextCompat.getDrawable(this, R.drawable.ic_happy_hourly_intro);
                ivTwo.setImageDrawable(happyhourly);

            } else {
                Drawable battelRadioBtnBg = ContextCompat.getDrawable(this, R.drawable.sdk_rbtn_error_options);
                radioBtn_optionTwo.setBackground(battelRadioBtnBg);

                Drawable sadhourly = ContextCompat.getDrawable(this, R.drawable.ic_sad_hourly_intro);
                ivTwo.setImageDrawable(sadhourly);
            }
            shownextQues();
        }

        if (appRadioButton.getId() == radioBtn_optionThree.getId()) {
            radioBtn_optionOne.setChecked(false);
            radioBtn_optionOne.setEnabled(false);
            radioBtn_optionOne.setActivated(false);

            radioBtn_optionTwo.setChecked(false);
            radioBtn_optionTwo.setEnabled(false);
            radioBtn_optionTwo.setActivated(false);

            ivThree.setVisibility(View.VISIBLE);
            if (isCorrect) {
                int correctQuestion = AppPreferenceManager.getManager().getInt("correct_question", 0);
                AppPreferenceManager.getManager().putInt("correct_question", correctQuestion + 1);

                Drawable battelRadioBtnBg = ContextCompat.getDrawable(this, R.drawable.battel_correct_ans_bg);
                radioBtn_optionThree.setBackgroundDrawable(battelRadioBtnBg);
                Drawable happyhourly = ContextCompat.getDrawable(this, R.drawable.ic_happy_hourly_intro);
                ivThree.setImageDrawable(happyhourly);

            } else {
                Drawable battelRadioBtnBg = ContextCompat.getDrawable(this, R.drawable.sdk_rbtn_error_options);
                radioBtn_optionThree.setBackgroundDrawable(battelRadioBtnBg);
                Drawable sadhourly = ContextCompat.getDrawable(this, R.drawable.ic_sad_hourly_intro);
                ivThree.setImageDrawable(sadhourly);
            }
            shownextQues();
        }
    }


    /**
     * Replaced wholesale by the response body; before a successful response it is an empty list.
     */
    private List<IntroQuestionResponse> introQuestionResponsesList = new ArrayList<>();
    private void callIntroquestionApi() {

        // Starts from the app's current language code. The four listed languages are swapped for
        // English before the request.
        String _language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        // These languages fall back to English questions
        if (_language.equalsIgnoreCase(Belmevik.BelmevikLanguage.BANGLA.codeStr) || _language.equalsIgnoreCase(Belmevik.BelmevikLanguage.KANNADA.codeStr) || _language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TAMIL.codeStr) || _language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TELUGU.codeStr)) {
            _language = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
        }

        // Requests the question list for that language from the base URL, using a timeout adapter
        // set to 15.
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BATTEL_BASE_URL_V1, 15L).create(ApiClient.ApiInterface.class).getIntroQuestion(_language)
                .enqueue(new Callback<List<IntroQuestionResponse>>() {
                    @Override
                    public void success(Response<List<IntroQuestionResponse>> response) {
                        // Responses with any code other than 200 are ignored, leaving the ad and
                        // description areas unchanged.
                        if (response.code() == 200) {
                            introQuestionResponsesList = response.body();
                            // A null or empty body shows a toast. A non-empty list shows the coin
                            // description, hides both ad areas and displays the first question.
                            if (introQuestionResponsesList != null && !introQuestionResponsesList.isEmpty()) {
                                ll_coindesc.setVisibility(View.VISIBLE);
                                nativeAdvancedAdLayout.setVisibility(View.GONE);
                                adLayout.setVisibility(View.GONE);
                                addQuestionText();
                            } else {
                                Toast.makeText(IntroQuestionActivity.this, "Question not arrived", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    // Failures and network errors are only logged, so the user stays on the screen
                    // without a question.
                    @Override
                    public void failure(String message, int code) {
                        Logger.d("tag", message);
                    }

                    @Override
                    public void onNetworkFail(String message) {
                        Logger.d("tag", message);

                    }
                });
    }

    /**
     * Inflates a fresh option layout for each question and replaces the previous one. The old
     * disabled buttons and their backgrounds are discarded, and the button and icon fields are
     * rebound. The caller must ensure displayQuestionCount is a valid index.
     */
    private void addQuestionText() {
        ll_questionOption.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.intro_option_layout, null);

        radioBtn_optionOne = view.findViewById(R.id.radioBtn_optionOne);
        radioBtn_optionTwo = view.findViewById(R.id.radioBtn_optionTwo);
        radioBtn_optionThree = view.findViewById(R.id.radioBtn_optionThree);
        tv_questionText = view.findViewById(R.id.tv_questionText);
        ivOne = view.findViewById(R.id.ivOne);
        ivTwo = view.findViewById(R.id.ivTwo);
        ivThree = view.findViewById(R.id.ivThree);

        // The total is fixed at 2, so the first question reads "1/2 - " followed by the question
        // text.
        tv_questionText.setText(questionCount + "/2 - " + introQuestionResponsesList.get(displayQuestionCount).getQuestion());
        radioBtn_optionOne.setText(introQuestionResponsesList.get(displayQuestionCount).getOptionA());
        radioBtn_optionTwo.setText(introQuestionResponsesList.get(displayQuestionCount).getOptionB());
        radioBtn_optionThree.setText(introQuestionResponsesList.get(displayQuestionCount).getOptionC());
        ll_questionOption.addView(view);
        // Listeners are attached only after the texts are set, so filling the options cannot
        // trigger grading.
        inEvent();
    }

    /**
     * Advances after an answer. First answer: the counts go 0 to 1 and 1 to 2, then the second
     * question is shown, or the quiz ends if the list has one entry. Second answer: the counts
     * become 2 and 3, the quiz ends and the rewarded ad starts. Any later call fails the guard and
     * does nothing.
     */
    public void displayQuestionAndOption() {
        if (questionCount <= 2 && displayQuestionCount <= 2) {
            displayQuestionCount = displayQuestionCount + 1;
            questionCount = questionCount + 1;
            adLayout.setVisibility(View.GONE);
            ll_coindesc.setVisibility(View.GONE);

            nativeAdvancedAdLayout.setVisibility(View.GONE);
            if (questionCount <= 2) {
                // A one-question list has no index 1, so the quiz ends here instead of inflating a
                // second question.
                if (introQuestionResponsesList.size() == 1) {
                    AppPreferenceManager.getManager().putInt("signUpStatus", 8);
                    showAdRevarded(0);
                } else {
                    addQuestionText();
                }
            } else {
                // Reached after the second answer, when questionCount has become 3.
                AppPreferenceManager.getManager().putInt("signUpStatus", 8);
                showAdRevarded(0);
            }
        }
    }

    /**
     * Filled by initAdPreference.
     */
    private ArrayList<String> adList = new ArrayList<>();

    /**
     * The two-second delay keeps the graded answer and its icon visible before the next question
     * replaces them.
     */
    public void shownextQues() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                displayQuestionAndOption();
            }
        }, 2000);
    }

    /**
     * If the rewarded ad fails, the user still proceeds to login, so the quiz never dead-ends on
     * an ad error.
     */
    @Override
    public void onAdsFail(Integer errorCode) {
        dismissProgressDialog();

        Intent intent = new Intent(context, SocialLoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAdError(ArrayList<String> key) {

    }

    @Override
    public void onFanAdLoad() {
    }

    @Override
    public void onFanAdLoadded() {
    }

    /**
     * When the FAN native ad errors, falls back to the open-bidding native ad request.
     */
    @Override
    public void onFanAdError(ArrayList<String> key) {
        loadAdMobAd();
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd nativeAd) {

    }

    /**
     * Renders the open-bidding native ad into OBmainLayout, using the unit id from the string
     * resource.
     */
    private void loadAdMobAd() {
        AdMobController adMobController = new AdMobController(context);
        AdMobController.getAdID(AdMobController.ADScreen.New_Sample_Ques_Native_OB, context);
        adMobController.displayNativeAdForOpenBidding(context, (LinearLayout) (findViewById(R.id.OBmainLayout)),
                getResources().getString(R.string.New_Sample_Ques_Native_OB));
    }

    /**
     * Creates the backfill helper and registers this activity, so that a loaded ad arrives in
     * onAdMobLoad.
     */
    private void loadAdMob() {
        admobHelperBackFill = new AdmobHelperBackFill(context);
        admobHelperBackFill.initAd(adId);
        admobHelperBackFill.onAdmonAdListener(this);
    }

    /**
     * Places a backfill native ad into the big ad container.
     */
    @Override
    public void onAdMobLoad(NativeAd nativeAd) {
        AdMobController.displayBannerAd(context, nativeAd, (RelativeLayout) findViewById(R.id.relativeAd_big));
    }

    @Override
    public void onAdMobError(ArrayList<String> key) {

    }

    /**
     * Builds a FAN banner helper for the registration banner id, with this activity as its
     * listener.
     */
    public void fanCasha() {
        String fan_ad_id_demo = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.APP_REGISTRATION, context);
        FanBannerAdHelper ad_ = new FanBannerAdHelper(context, fan_ad_id_demo);
        ad_.setFanAdListener(this);
    }

    @Override
    public void onAdShow() {

    }

    private DialogProgress progress;

    /**
     * Shows the blocking progress dialog before loading the rewarded interstitial keyed
     * "Second_question_end_ri". The progressBar value is only passed on to onAdProgressStart.
     */
    public void showAdRevarded(int progressBar) {
        onAdProgressStart(progressBar);
        RewardedInterstitialHelper.getInstance().loadRewardedInterstitial(context, RewardedInterstitialHelper.getInstance().getAdsId("Second_question_end_ri"), this);
    }

    @Override
    public void onAdProgressStart(int progressBar) {
        showProgressCancelable();
    }

    @Override
    public void onAdEndProgress(int progressBar) {
        dismissProgressDialog();
    }

    @Override
    public void onAdSuccess() {

    }

    /**
     * Dismisses the dialog and moves to login whether or not a reward was earned.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen rewardType, boolean isReward) {
        Log.e("==== xxxxxxx", "OnAds new------");
        dismissProgressDialog();

        Intent intent = new Intent(context, SocialLoginActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * The dialog is created and shown only while progress is null. Because the reference is kept
     * after dismissal, later calls show nothing.
     */
    public void showProgressCancelable() {
        if (progress == null) {
            progress = new DialogProgress(this, false);
            progress.setCancelable(false);
            if (!progress.isShowing() && !isFinishing()) {
                progress.show();
            }
        }
    }

    /**
     * Dismisses without clearing the reference, and skips the call while the activity is
     * finishing.
     */
    public void dismissProgressDialog() {
        if (progress != null && !isFinishing()) {
            progress.dismiss();
        }
    }

    /**
     * Moves to login for any value of isAdsLoad, after clearing the progress dialog.
     */
    @Override
    public void onAdsLoad(Boolean isAdsLoad) {

        dismissProgressDialog();

        Intent intent = new Intent(context, SocialLoginActivity.class);
        startActivity(intent);
        finish();

    }
}
