/*
 * Runs one timed cricket quiz session. Questions come from a per-quiz cache or, if none is cached,
 * from the server, and are shown one at a time in a fragment chosen by the static position index.
 * onQuestionOpen scores each answer, keeps a streak bonus and colours a strip of numbered circles.
 * A countdown that survives pause and resume through milliLeft ends the game when it runs out.
 * onGameEnd submits the score online or stores it offline; the submit callback then either shows
 * an interstitial ad and the result screen or opens the quiz room. A broadcast-driven banner for
 * the next live quiz and a bound background music service run alongside.
 */
package com.belmevik.library.cricketQuiz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.flippers.FlipOutXAnimator;
import com.daimajia.androidanimations.library.sliders.SlideInDownAnimator;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.MediaControllerService;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.backgroundmusic.BackGroundMusicService;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.listener.CricketQuizBannerNotificationListener;
import com.belmevik.library.cricketQuiz.listener.CricketQuizSubmitScoreListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.cricketQuiz.model.CricketQuizScore;
import com.belmevik.library.cricketQuiz.model.CricketQuizSubmitHelper;
import com.belmevik.library.cricketQuiz.receiver.CricketQuizBannerNotificationReceiver;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.QuizLaunchDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizLaunch;
import com.belmevik.library.dialog.DialogGameExit;
import com.belmevik.library.dialog.DialogLifeLine;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.launchQuizGame.ShowQuizBannerOnGame;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * Serves as the exit dialog's listener, the score-submit listener, the click listener for the
 * banner's close and join views, the banner broadcast listener and the ad callback, so every one
 * of these flows comes back into this activity.
 */
public class CricketQuizActivity extends BelmevikActivity implements DialogGameExit.GameExitListener, CricketQuizSubmitScoreListener, View.OnClickListener, CricketQuizBannerNotificationListener, AdCallBackListener {

    private LinearLayout question_count_ll;
    private Quiz nextQuiz;
    private TextView your_score_num_tv;
    private HorizontalScrollView horizontal_scrollview;
    private CricketQuiz cricketQuiz;
    /**
     * Reset to false on every timer tick and set to true only in the question timer's onFinish; it
     * is exposed through isFinish().
     */
    boolean isFinish = false;
    public static boolean clickOnskip;
    public static boolean grayColorBG;
    /**
     * Static, so code outside this instance can end or cancel the game. It is built in onCreate
     * and cleared in onDestroy, so it is null before creation and after destruction.
     */
    public static DialogGameExit.GameExitListener exitListener;
    private TextView joinQuizNowTextView, liveQuizAmountTextView;
    /**
     * Set together with openDashBoard only by the join button, so that onScoreSubmit opens the
     * quiz room instead of finishing straight away.
     */
    Boolean START_QUIZ_ROOM = false;
    private CircleImageView closeIconImageView;
    /**
     * Static 0-based index of the next question to show. startFragment reads it and then
     * increments it, so while a question is on screen it equals that question's 1-based number.
     * onCreate resets it because static values outlive the previous activity instance.
     */
    public static int position;
    /**
     * Read from preferences in onCreate; 0 lets a wrong answer on one of the first nine questions
     * open the lifeline screen.
     */
    public static Integer lifelineCount = 0;
    public static boolean clickonStrike;
    public static boolean strike;
    /**
     * Drives only the next-quiz banner and is separate from countDownTimer, which times the
     * questions; onDestroy cancels both.
     */
    CountDownTimer countDownTimerr;
    private RelativeLayout quizBannerRelativeLayout;
    private CricketQuizBannerNotificationReceiver cricketQuizBannerNotificationReceiver;
    private DialogProgress progress;
    /**
     * The list the fragments are built from. It is replaced by the server response or by
     * populateCountView, and the skip and strike paths reuse it.
     */
    private ArrayList<CricketQuizQuestions> questionList = new ArrayList<>();
    /**
     * One inflated circle per question, in question order, with the question object stored as the
     * view tag so onQuestionOpen can find the circle by id.
     */
    private List<View> questionCountView = new ArrayList<>();

    // count of question answered
    private int count = 0;
    /**
     * Absolute x offset handed to smoothScrollTo; it only grows, together with frequencyCount,
     * once ten answers are counted.
     */
    private int scrollCount = 0;
    private int frequencyCount = 0;

    private String TAG = "CricketQuizActivity";
    private List<CricketQuizQuestions> cricketQuizQuestionsList = new ArrayList<>();

    /**
     * Run of consecutive correct answers. It is passed to each new fragment, is reset to 0 by any
     * wrong answer, and is also reset once it reaches 3 and the bonus is paid.
     */
    private int hattrick;

    /**
     * Running score in points. It can go negative, because each wrong answer subtracts 10.
     */
    private int score;

    private DialogProgress dialogProgress;

    /**
     * Holds at most one short effect player; playSound releases the previous one before creating
     * the next.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Bound by startMusicBackground. Connecting stores the service and starts its music;
     * disconnecting clears the bound flag and stops that music.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
            backGroundMusicService.stopSounds();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BackGroundMusicService.MusicBinder musicBinder = (BackGroundMusicService.MusicBinder) service;
            backGroundMusicService = musicBinder.getService();
            isServiceBound = true;
            backGroundMusicService.playBGMSound(true);
        }
    };

    ImageView hourlyQuizIconImageView;
    private TextView tv_onlineUserCount;
    private BackGroundMusicService backGroundMusicService;
    /**
     * True only between onServiceConnected and stopEverthing or a disconnect; onPause and
     * stopEverthing use it to decide whether to unbind.
     */
    boolean isServiceBound;

    TextView tv_timerDisplay;
    CircleProgressbar cpb_timerProgress;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_hourly_quiz);

        your_score_num_tv = findViewById(R.id.your_score_num_tv);
        question_count_ll = findViewById(R.id.question_count_ll);
        tv_onlineUserCount = findViewById(R.id.tv_onlineUserCount);
        hourlyQuizIconImageView = findViewById(R.id.hourlyQuizIconImageView);
        // Reset explicitly because position is static and would otherwise carry over the index
        // from an earlier session.
        count = 0;
        position = 0;
        horizontal_scrollview = findViewById(R.id.horizontal_scrollview);
        // Must run before the cache lookup below, because cricketQuiz is only set from the
        // launching intent's extras and is dereferenced right after.
        setHourlyQuizInfo();
        strike = false;
        grayColorBG = false;
        clickonStrike = false;
        // The stored value has to be numeric text, since Integer.parseInt throws on null or
        // non-numeric input and onCreate does not catch it.
        lifelineCount = Integer.parseInt(AppPreferenceManager.get(this).getString("lifelinecount"));
        // Ending from here passes remove=true, so music is stopped as well; cancelling only closes
        // the progress dialog.
        exitListener = new DialogGameExit.GameExitListener() {
            @Override
            public void onExit() {
                try {
                    onGameEnd(cricketQuiz, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

                onDismissProgress();

            }
        };

        tv_timerDisplay = findViewById(R.id.tv_timerDisplay);
        cpb_timerProgress = findViewById(R.id.cpb_timerProgress);

        quizBannerRelativeLayout = findViewById(R.id.quizBannerRelativeLayout);

        closeIconImageView = findViewById(R.id.closeIconImageView);
        closeIconImageView.setOnClickListener(this);

        joinQuizNowTextView = findViewById(R.id.joinQuizNowTextView);
        joinQuizNowTextView.setOnClickListener(this);

        liveQuizAmountTextView = findViewById(R.id.liveQuizAmountTextView);

        // Questions saved under the key CRICKET_QUIZ + "_" + quiz id let a reopened quiz start
        // without a network call; a null result means nothing is cached for this quiz.
        ArrayList<CricketQuizQuestions> quiz = SharedPrefController.getSharedPreferencesController(this)
                .getCricketQuizList(Constants.CRICKET_QUIZ + "_" + cricketQuiz.getId());

        // The next live quiz, if one is held in the shared cache; the banner logic and
        // startQuizRoom both depend on it.
        nextQuiz = TemporaryCache.getInstance().getQuiz();
        if(nextQuiz != null) {
            long startTime = nextQuiz.getStartTime().getTime();
            // The banner window runs from one second after the next quiz starts up to 120000 ms
            // after it starts. For example, opening 31 s after the start leaves 89000 ms of the
            // window, and that value becomes the banner's countdown.
            long startTimePlus1Seconds = startTime + 1000;
            long startTimePlus2Minutes = startTime + (1000 * 120);
            long currentTime = System.currentTimeMillis();
            long differenceTimeInMilliSeconds = startTimePlus2Minutes - currentTime;
            if (startTimePlus1Seconds <= currentTime && currentTime < startTimePlus2Minutes) {
                Logger.d(TAG, "Time Difference Less Than Or Equal To 1:30 Seconds");
                showAndSetBannerDetails(false, differenceTimeInMilliSeconds);
            } else {
                Logger.d(TAG, "Time Difference Greater Than 1:30 Seconds");
            }
        }

        // With no cache and no connection the activity shows only a message and displays no
        // question.
        if (quiz == null) {
            if (AndroidUtils.isInternetOn(this)) {
                getHourlyQuestion();
            } else {
                Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
            }
        } else {
            // The cached path shows the question at the current position and builds the strip
            // without saving again, since the list is already stored.
            startFragment(quiz);
            populateCountView(quiz);
        }
        // Registered here and unregistered in onDestroy, so the banner broadcast is handled for
        // this activity's whole lifetime.
        registerHourlyQuizBannerNotificationReceiver();
        // Set last in onCreate; onResume, which follows onCreate, starts the question timer from
        // this value. A 40 s timeout gives 40000 ms.
        milliLeft = cricketQuiz.getTimeOut() * 1000L;
        Log.e("****", "activity on create");
    }

    /**
     * set quiz info and load image
     */
    private void setHourlyQuizInfo() {

        // Reads the quiz from the launching intent, then fills in the quiz name and loads its
        // icon, falling back to the default drawable.
        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                cricketQuiz = (CricketQuiz) bundle.get(getString(R.string.ARG_CRIC_QUIZ_EXTRA));
                tv_onlineUserCount.setText(""+ cricketQuiz.getName());
                GlideHelper.setImageWithURlDrawable(this, cricketQuiz.getImageUrl(), hourlyQuizIconImageView, R.drawable.hourly_default_icon);
            }
        }
    }

    /**
     * Opens the progress dialog, requests this quiz's questions and handles the reply on the main
     * thread. A network error is handed once to getHourlyQuestionRetry.
     */
    private void getHourlyQuestion() {
        showProgress();
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class);

        String lang = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        String request = null;
        try {
            // The request string is built only while AppConstant.IsTestingOn is true; otherwise
            // the call is sent with a null request. Any encryption error is printed and likewise
            // leaves it null.
            if(AppConstant.IsTestingOn) {
                KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                String dynamicKey = keyEncryptionHelper.getDynamicKey("movie_ques_key");
                request = AESCrypto.encryptionUtil(dynamicKey, ""+cricketQuiz.getId()+"-"+lang);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiInterface.getCricketQuizQuestion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ArrayList<CricketQuizQuestions>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ArrayList<CricketQuizQuestions>> quizResponse) {

                        // Only a 200 response is used. Any other code dismisses the progress
                        // dialog and shows a message.
                        if (quizResponse.code() == 200) {
                            questionList = quizResponse.body();
                            // Saves to the cache before showing anything, so reopening this quiz
                            // later takes the cached branch in onCreate.
                            saveQuizQuestions(questionList);
                            startFragment(questionList);
                            populateCountView(questionList);
                            onDismissProgress();
                        } else {
                            onDismissProgress();
                            Toast.makeText(CricketQuizActivity.this, "Unable to load questions.", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first failure triggers exactly one retry. The retry does not retry
                        // again, so there are at most two attempts.
                        getHourlyQuestionRetry();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This sends the same request as getHourlyQuestion but opens no progress dialog of its own,
     * and a failure here dismisses the progress dialog and shows a message.
     */
    private void getHourlyQuestionRetry() {
        // Repeats the same request. It relies on the progress dialog opened by getHourlyQuestion
        // still showing, and dismisses it on every outcome.
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class);

        String lang = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        String request = null;
        try {
            if(AppConstant.IsTestingOn) {
                KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                String dynamicKey = keyEncryptionHelper.getDynamicKey("movie_ques_key");
                request = AESCrypto.encryptionUtil(dynamicKey, ""+cricketQuiz.getId()+"-"+lang);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiInterface.getCricketQuizQuestion(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ArrayList<CricketQuizQuestions>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ArrayList<CricketQuizQuestions>> quizResponse) {

                        if (quizResponse.code() == 200) {
                            questionList = quizResponse.body();
                            saveQuizQuestions(questionList);
                            startFragment(questionList);
                            populateCountView(questionList);
                            onDismissProgress();
                        } else {
                            onDismissProgress();
                            Toast.makeText(CricketQuizActivity.this, "Unable to load questions.", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        onDismissProgress();
                        Toast.makeText(CricketQuizActivity.this, "Unable to load questions.", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * save quiz questions and quiz
     *
     * @param questionList
     */
    private void saveQuizQuestions(ArrayList<CricketQuizQuestions> questionList) {
        // Without a quiz there is no cache key, so nothing is written.
        if (cricketQuiz != null) {
            SharedPrefController.getSharedPreferencesController(this).setCricketQuiz(Constants.CRICKET_QUIZ + "_" + cricketQuiz.getId(), questionList);
        }
    }

    /**
     * restructure question list
     *
     * @param questionList
     */
    public void restructureQuestions(ArrayList<CricketQuizQuestions> questionList) {
        // Copies answers stored offline onto questions that have none. It then saves the list with
        // answered questions first and unanswered ones after, each group keeping its original
        // order. Only the cache is updated: questionList and the strip stay as they are.
        List<CricketQuizQuestions> savedQuestions = new ArrayList<>();
        List<CricketQuizQuestions> nonSavedQuestions = new ArrayList<>();
        ArrayList<CricketQuizQuestions> newQuestionList = new ArrayList<>();
        for (CricketQuizQuestions cricketQuizQuestions : questionList) {
            // A question that already carries an answer counts as answered without a lookup.
            if (cricketQuizQuestions.getMyAnswer() == null) {

                String myAnswer = getAnswerById(cricketQuizQuestions.getId());
                if (myAnswer != null) {
                    cricketQuizQuestions.setMyAnswer(myAnswer);
                    savedQuestions.add(cricketQuizQuestions);
                } else {
                    nonSavedQuestions.add(cricketQuizQuestions);
                }
            } else {
                savedQuestions.add(cricketQuizQuestions);
            }
        }
        newQuestionList.addAll(savedQuestions);
        newQuestionList.addAll(nonSavedQuestions);

        // now quizQuestions are Ordered based on answered Status.
        // Save them and further process.
        saveQuizQuestions(newQuestionList);
    }

    /**
     * get the answer which saved offline
     *
     * @param id
     * @return
     */
    public String getAnswerById(Long id) {
        // The key joins the question id and the quiz id with no separator between them; question
        // 12 in quiz 5 gives "cricket_125".
        return SharedPrefController.getSharedPreferencesController(this).getStringValue("cricket_" + id + cricketQuiz.getId());
    }

    /**
     * Builds the fragment for the question at position, numbers it position + 1, passes the
     * current streak and the quiz id, and then advances position. When position has passed the
     * last question, the game ends with remove=false instead.
     */
    public void startFragment(ArrayList<CricketQuizQuestions> quizzes) {
        CricketQuestionFragment cricketQuestionFragment = null;
        if (position < quizzes.size()) {
            cricketQuestionFragment = CricketQuestionFragment.getInstance(quizzes.get(position), quizzes, position + 1, hattrick, cricketQuiz.getId());
            position++;
        } else {
            // Reached when every question has been shown; for example, with 10 questions the call
            // made while position is 10 ends the game.
            onGameEnd(cricketQuiz, false);
        }
        // onGameEnd may already have called finish(), for example on the offline path, so no
        // fragment work is done then.
        if (isFinishing())
            return;
        // Clears every existing fragment first, so only the new question is hosted in the
        // container.
        removeAllPrevFragment();
        if (cricketQuestionFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, cricketQuestionFragment);
            // Each question adds a back-stack entry, but onBackPressed is overridden to show the
            // exit dialog, so back does not pop questions.
            transaction.addToBackStack(null);
            if (!isFinishing())
                transaction.commitAllowingStateLoss();
        }
    }

    /**
     * remove all previous fragments in stack
     */
    public void removeAllPrevFragment() {
        // Each fragment is removed in its own transaction; state loss is allowed so this still
        // runs after the activity has saved its state.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (!isFinishing())
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * populate question count, and store it in tag
     *
     * @param quiz
     */
    public void populateCountView(ArrayList<CricketQuizQuestions> quiz) {
        // Replaces questionList with the list being drawn, so the strip and the fragments always
        // use the same list.
        this.questionList = quiz;
        int iterator = 1;
        for (CricketQuizQuestions cricketQuizQuestions : quiz) {
            try {
                View inflatedLayout;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflatedLayout = inflater.inflate(R.layout.question_count, null);
                ((TextView) inflatedLayout.findViewById(R.id.tv_questionCount)).setText("Q" + iterator++);
                // The tag is how onQuestionOpen maps an answered question back to its circle.
                inflatedLayout.setTag(cricketQuizQuestions);
                questionCountView.add(inflatedLayout);
                question_count_ll.addView(inflatedLayout);
                // A question without text is drawn as a grey circle; an unanswered question keeps
                // the layout's own look.
                if (cricketQuizQuestions.getQuestion() == null) {
                    inflatedLayout.findViewById(R.id.tv_questionCount).setBackgroundResource(R.drawable.sdk_img_grey_circle);
                    ((TextView) inflatedLayout.findViewById(R.id.tv_questionCount)).setTextColor(getResources().getColor(R.color.sdk_blackColor));
                } else {
                    if (cricketQuizQuestions.getMyAnswer() != null) {
                        // A stored answer matching the correct answer, ignoring case, gives a
                        // green circle; a different answer gives the primary-colour circle.
                        if (cricketQuizQuestions.getAnswer() != null && cricketQuizQuestions.getAnswer().equalsIgnoreCase(cricketQuizQuestions.getMyAnswer())) {
                            inflatedLayout.findViewById(R.id.tv_questionCount).setBackgroundResource(R.drawable.img_holo_green_circle);
                            ((TextView) inflatedLayout.findViewById(R.id.tv_questionCount)).setTextColor(getResources().getColor(R.color.sdk_blackColor));
                        } else if (cricketQuizQuestions.getAnswer() != cricketQuizQuestions.getMyAnswer()) {
                            inflatedLayout.findViewById(R.id.tv_questionCount).setBackgroundResource(R.drawable.img_primary_circle);
                            ((TextView) inflatedLayout.findViewById(R.id.tv_questionCount)).setTextColor(getResources().getColor(R.color.sdk_blackColor));
                        } else {
                            inflatedLayout.findViewById(R.id.tv_questionCount).setBackgroundResource(R.drawable.sdk_img_grey_circle);
                            ((TextView) inflatedLayout.findViewById(R.id.tv_questionCount)).setTextColor(getResources().getColor(R.color.sdk_blackColor));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * called when the question is answered
     *
     * @param questionz
     */
    public void onQuestionOpen(CricketQuizQuestions questionz, String skip) {
        // "skip" shows the question at the current position, which is the one after the question
        // on screen, and clears the strike flag a second later.
        if(skip.equals("skip")){
            startFragment(questionList);
            clickEnable();
        }
        else if(skip.equals("strike")){
            // Steps position back by one so startFragment rebuilds the question on screen. If
            // question 3 is showing, position is 3; it becomes 2, index 2 is shown again, and
            // position returns to 3.
            position--;
            startFragment(questionList);
        }

        else{
        // Any other value is treated as an answer: it is scored against the circle whose tagged
        // question has the same id, and position is not advanced here.
        for (View inflatedView : questionCountView) {
            CricketQuizQuestions quiz = (CricketQuizQuestions) inflatedView.getTag();
            if (quiz.getId() == questionz.getId()) {
                TextView childAt;
                // Correct answers add 20 points and a third correct answer in a row adds 10 more.
                // For example, correct, correct, correct, wrong gives 20, 40, 70, then 60.
                if (questionz.getAnswer().equalsIgnoreCase(questionz.getMyAnswer())) {
                    hattrick = hattrick + 1;
                    score = score + 20;
                    // three correct answers in a row give a bonus
                    if (hattrick == 3) {
                        score = score + 10;
                        hattrick = 0;
                    }
                    count++;
                    your_score_num_tv.setText(" " + score);
                    inflatedView.findViewById(R.id.tv_questionCount).setBackgroundResource(R.drawable.img_holo_green_circle);
                    ((TextView) inflatedView.findViewById(R.id.tv_questionCount)).setTextColor(getResources().getColor(R.color.sdk_whiteColor));
                    childAt = (TextView) ((View) inflatedView.getParent()).findViewById(R.id.tv_questionCount);
                } else {
                    hattrick = 0;
                    // A wrong answer costs 10 and breaks the streak, so the score can fall below
                    // zero, for example -10 after a wrong first answer.
                    score =  score - 10;
                    your_score_num_tv.setText(" " + score);
                    count++;
                    inflatedView.findViewById(R.id.tv_questionCount).setBackgroundResource(R.drawable.img_primary_circle);
                    ((TextView) inflatedView.findViewById(R.id.tv_questionCount)).setTextColor(getResources().getColor(R.color.sdk_whiteColor));
                    childAt = (TextView) ((View) inflatedView.getParent()).findViewById(R.id.tv_questionCount);
                    // With position equal to the current 1-based question number, the lifeline
                    // offer applies to wrong answers on questions 1 to 9 only, and only while no
                    // lifeline has been used.
                    if ((position < 10)) {

                        if (lifelineCount == 0) {
                            showLifelineDialog();
                        } else {
                            Toast.makeText(this, "You have used one life", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // The strip scrolls only once ten answers are counted. scrollCount is cumulative,
                // and smoothScrollTo is absolute, so each call scrolls to the running total: count
                // 10 gives 40, count 11 gives 40 (frequencyCount then 2), count 12 gives 120 (then
                // 4), count 13 gives 280.
                if (count >= 10) {

                    if (count == 10) {
                        scrollCount = scrollCount + 40;


                    } else {
                        scrollCount = scrollCount + (frequencyCount * 40);
                        frequencyCount = frequencyCount + 2;

                    }
                    int width = childAt.getWidth();
                    horizontal_scrollview.postDelayed(new Runnable() {
                        public void run() {
                            horizontal_scrollview.smoothScrollTo(scrollCount, 0);
                        }
                    }, 100L);
                }


            }
        }
        // Clears clickonStrike one second after an answer is scored; the strike path does not
        // clear it here.
        clickEnable();
    }
    }


    private void showLifelineDialog() {
        // The lifeline screen receives both the numeric score and the displayed score text, which
        // begins with a space, for example " 60".
        String score = your_score_num_tv != null ? your_score_num_tv.getText().toString() : String.valueOf(this.score);
        Intent intent = new Intent(this, DialogLifeLine.class);
        intent.putExtra("score", this.score);
        intent.putExtra("your_score_num_tv", score);
        startActivity(intent);
    }


    /**
     * Cancel the CountDown Timer
     * and also stop the sound too
     */
    @Override
    public void onDestroy() {
        // Cancels both the question timer and the banner timer, stops the effect sound,
        // unregisters the banner receiver and clears the static exit listener so it no longer
        // refers to this instance.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (countDownTimerr != null) {
            countDownTimerr.cancel();
        }
        stopSounds();
        unRegisterHourlyQuizBannerNotificationReceiver();
        exitListener = null;
    }


    /**
     * Errors from stop are ignored; the player is still released and cleared.
     */
    public void stopSounds() {
        // Stopping can throw if the player is not in a started or prepared state; the exception is
        // swallowed so the release below still happens.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playSound(String soundFile, boolean loop) {
        // Releases any effect already playing, so starting a new one cuts off the previous one.
        stopSounds();
        try {

            // The sound is looked up by name in this package's raw resources; if it cannot be
            // loaded, the exception is printed and nothing plays.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + soundFile);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares synchronously on the calling thread, which for the timer and answer
            // callbacks is the main thread.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(loop);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playTimeUpSound() {
        playSound(MediaControllerService.Sounds.ON_TIME_UP.soundFileName, false);
    }

    public void playCorrectAnswerSound() {
        playSound(MediaControllerService.Sounds.CORRECT_ANSWER.soundFileName, false);
    }

    public void playIncorrectAnswerSound() {
        playSound(MediaControllerService.Sounds.WRONG_ANSWER.soundFileName, false);
    }

    /**
     * Maps a sound enum to the matching method. Each chosen sound plays once, and any other enum
     * value does nothing.
     */
    public void playFile(MediaControllerService.Sounds sounds) throws TransactionTooLargeException {
        // start   playing sound
        switch (sounds) {
            case TIC_TIC:
                playTimeTicSound();
                break;
            case ON_TIME_UP:
                playTimeUpSound();
                break;
            case ANSWER_CLICK:
                playAnswerClick();
                break;
            case WRONG_ANSWER:
                playIncorrectAnswerSound();
                break;
            case CORRECT_ANSWER:
                playCorrectAnswerSound();
                break;
        }
    }

    public void playTimeTicSound() {
        playSound(MediaControllerService.Sounds.TIC_TIC.soundFileName, false);
    }

    /**
     * The only sound call here that sets looping, so the tick repeats until stopSounds or another
     * effect replaces it.
     */
    public void playTimeTicSoundTrue() {
        playSound(MediaControllerService.Sounds.TIC_TIC.soundFileName, true);
    }

    public void playAnswerClick() throws TransactionTooLargeException {
        playSound(MediaControllerService.Sounds.ANSWER_CLICK.soundFileName, false);
    }

    /**
     * Each call creates and starts a new one-second-step countdown and stores it in
     * countDownTimer. onPause cancels it and onResume starts a new one from milliLeft, so a paused
     * quiz resumes with the time it had left.
     */
    public void timerStart(long timeLengthMilli) {
        countDownTimer = new CountDownTimer(timeLengthMilli, 1000) {
            @Override
            public void onTick(long milliTillFinish) {
                isFinish = false;
                // Kept on every tick so timerResume can continue from the latest remaining time
                // rather than the full timeout.
                milliLeft = milliTillFinish;
                // Integer division drops the fraction, so 39999 ms left shows as 39.
                long sec = milliTillFinish / 1000;
                // Progress is (timeOut - seconds left) * 100 / timeOut. With a 40 s timeout, 40 s
                // left gives 0, 20 s left gives 50 and 0 s left gives 100.
                float cpb_percentage = (float) ((cricketQuiz.getTimeOut() - sec) * 100.0 / cricketQuiz.getTimeOut());
                tv_timerDisplay.setText("" + sec);
                cpb_timerProgress.setProgress(cpb_percentage);
                // While the static CricketQuestionFragment.isPlayTick flag is false, every tick
                // restarts the short tick sound through playSound.
                if(!CricketQuestionFragment.isPlayTick){
                    playTimeTicSound();
                }
                System.out.println("===sec===" + sec);
            }

            @Override
            public void onFinish() {
                Log.e("onFinish****", "onFinish");
                isFinish = true;
                Logger.e(TAG, "on Finish");
                playTimeUpSound();
                // Time running out ends the game like the last question does, with remove=false,
                // so background music is not stopped from here.
                onGameEnd(cricketQuiz, false);

            }
        };
        countDownTimer.start();
    }

    public boolean isFinish() {
        return isFinish;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Starts the music service and then binds to it; the binding callback begins playback once the
     * binder arrives.
     */
    private void startMusicBackground() {
        Intent bindIntent = new Intent(this, BackGroundMusicService.class);
        startService(bindIntent);
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the question timer from milliLeft on every resume, the first one included.
        timerResume();
        questionList.size();

        // Binds again on each resume, since onPause and onStop unbind.
        startMusicBackground();
        Log.e("****", "onMainResume");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the timer; milliLeft keeps the remaining time from the last tick.
        timerPause();
        if (isServiceBound) {
            stopSounds();
            // Only unbinds when a binding exists; onStop then calls stopEverthing again whatever
            // the state.
            stopEverthing();
        }
        Log.e("****", "onMainpause");
    }

    /**
     * Unbinds if bound, stops the service's sounds, clears the reference and bound flag, and stops
     * MediaControllerService. Calling it again after the flag is cleared does no unbinding.
     */
    private void stopEverthing() {
        Log.e("****", "stopEverthing 1");
        if (isServiceBound) {
            unbindService(mServiceConnection);
        }
        if(backGroundMusicService != null){
            backGroundMusicService.stopSounds();
        }
        isServiceBound = false;
        backGroundMusicService = null;
        stopService(new Intent(this, MediaControllerService.class));
        Log.e("****", "stopEverthing 2");
    }

    @Override
    public void onStop() {
        // Runs whether or not onPause already unbound, so music is stopped whenever the activity
        // is no longer visible.
        super.onStop();
        stopSounds();
        stopEverthing();
    }


    @Override
    public void onBackPressed() {
        // Logs an analytics event and shows the exit confirmation instead of the default back
        // navigation.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Are_you_exit_screen_appear_BG");
        DialogGameExit dialogGameExit = new DialogGameExit(this);
        dialogGameExit.setGameExitListener(this);
        if (!isFinishing()) {
            dialogGameExit.show();
        }
    }

    @Override
    public void onExit() {
        try {
            // Ends the game with remove=true, which stops music, and then cancels the countdown so
            // it cannot end the game a second time.
            onGameEnd(cricketQuiz, true);
            timerPause();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScoreSubmit() {
        // The join button sets openDashBoard, so a submitted score either opens the quiz room or
        // simply finishes. Otherwise the first submission shows the completion ad with request
        // code 0, and isScoreSubmit keeps repeat callbacks from showing it again.
        if (openDashBoard) {
            onDismissProgress();
            if (START_QUIZ_ROOM) {
                startQuizRoom();
                finish();
            } else {
                finish();
            }

        } else {
            if (!isScoreSubmit) {
                isScoreSubmit = true;
                showAd(0);
            }
        }
    }


    public void showProgress() {
        try {
            if (!isFinishing()) {
                // Creates a new dialog on each call, replacing the previous reference, so
                // onDismissProgress can only close the most recent one.
                dialogProgress = new DialogProgress(CricketQuizActivity.this, false);
                if (!dialogProgress.isShowing()) {
                    dialogProgress.setCancelable(false);
                    dialogProgress.show();
                }
            }
        } catch (Exception e) {
        }
    }

    public void onDismissProgress() {
        try {
            // Dismisses only if the dialog exists and is showing; errors are swallowed so a
            // dismiss during teardown cannot crash.
            if (dialogProgress != null) {
                if (dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {
        onDismissProgress();
    }

    private boolean isScoreSubmit = false;
    private boolean openDashBoard = false;

    /**
     * Opens the progress dialog, then submits the score when online or saves it locally when
     * offline. The score comes from the displayed text if the view exists, otherwise from the
     * field. Any exception is swallowed, and the finally block stops music whenever remove is
     * true.
     */
    private void onGameEnd(CricketQuiz cricketQuiz, boolean remove) {
        showProgress();
        try {
            // The online path does not finish the activity; that waits for onScoreSubmit.
            if (AndroidUtils.isInternetOn(this)) {
                String scoreStr = "";
                CricketQuizScore hourlyQuizScore = new CricketQuizScore();
                User user = AndroidUtils.getUser(this);
                hourlyQuizScore.setCricketId(cricketQuiz.getId());
                hourlyQuizScore.setUserId(user.getId());
                if (your_score_num_tv != null){
                    // The displayed text carries a leading space, for example " 60", and the
                    // online request sends it as shown.
                    scoreStr = your_score_num_tv.getText().toString();
                } else {
                    scoreStr = String.valueOf(score);
                }
                // An empty score text falls back to the numeric score field.
                if(scoreStr != null && !scoreStr.equalsIgnoreCase("")) {
                    hourlyQuizScore.setScore("" + scoreStr);
                }else{
                    hourlyQuizScore.setScore("" + score);
                }
                hourlyQuizScore.setProfileUrl(user.getProfileImage());
                hourlyQuizScore.setUserName(user.getFirstName());

                CricketQuizHelper hourlyQuizHelper = new CricketQuizHelper();
                Logger.e(TAG, "on Finish" + hourlyQuizScore.toString());
                // Receives this activity, which implements CricketQuizSubmitScoreListener, so the
                // result of the submission comes back through onScoreSubmit.
                hourlyQuizHelper.submitHourlyQuizScore(this, hourlyQuizScore);

            } else {
                String scoreStr;
                CricketQuizSubmitHelper submitHelper = new CricketQuizSubmitHelper();
                submitHelper.setId(cricketQuiz.getId());
                if (your_score_num_tv != null){
                    scoreStr = your_score_num_tv.getText().toString();
                } else {
                    scoreStr = String.valueOf(score);
                }
                if(scoreStr != null && !scoreStr.equalsIgnoreCase("")) {
                    // Trimming turns " 60" into 60 and " -10" into -10 before parsing; text that
                    // is not a number throws and lands in the catch below.
                    submitHelper.setScore(Integer.parseInt(scoreStr.trim()));
                }else{
                    submitHelper.setScore(score);
                }
                submitHelper.saveScore(submitHelper);

                Toast.makeText(this, "Internet Not Found, unable to submit Answers...", Toast.LENGTH_LONG).show();
                Toast.makeText(this, "We will send Answers later", Toast.LENGTH_LONG).show();

                // Offline the activity finishes at once, after saving the score and showing two
                // messages.
                finish();
            }
        } catch (Exception e) {
            // submission failures are ignored; music is still stopped below
        } finally {
            // Only the exit paths pass true; the timer and last-question endings leave background
            // music to onPause and onStop.
            if (remove) {
                try {
                    StopMusic();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void StopMusic() {
        stopSounds();
        stopEverthing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close icon flips the banner out over 500 ms and hides it only when the animation
        // ends.
        if (id == R.id.closeIconImageView) {
            YoYo.with(new FlipOutXAnimator()).duration(500).withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    quizBannerRelativeLayout.setVisibility(View.GONE);
                }
            }).playOn(quizBannerRelativeLayout);
        }
        // Joining the live quiz marks both routing flags before ending the game, so the score
        // callback goes to startQuizRoom.
        if (id == R.id.joinQuizNowTextView) {
            openDashBoard = true;
            START_QUIZ_ROOM = true;
            onGameEnd(cricketQuiz, true);
            stopSounds();
            stopEverthing();
        }
    }

    /**
     * Shows the next-quiz banner only when a next quiz exists and its prize money is at least
     * 5000. The boolean picks a fixed 90000 ms countdown; otherwise timerDuration is used.
     */
    public void showAndSetBannerDetails(boolean minutes1_second30, long timerDuration) {
        Logger.d(TAG, "showAndSetBannerDetails");
        if (nextQuiz != null) {
            // Below 5000 the banner is left as it is.
            if (nextQuiz.getPrizeMoney() >= 5000) {
                Logger.d(TAG, "Quiz Prize Money Greater Than 5000");
                String prizeMoneyFormatted = AndroidUtils.formatLongData(nextQuiz.getPrizeMoney());
                liveQuizAmountTextView.setText(Html.fromHtml(getString(R.string.sdk_live_quiz_starting_now, prizeMoneyFormatted)));

                String input = liveQuizAmountTextView.getText().toString();
                SpannableString ss = new SpannableString(input);
                Drawable d = getResources().getDrawable(R.drawable.sdk_brain_coin_three);
                d.setBounds(0, 0, 50, 50);
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                // Puts a 50 by 50 coin drawable over the first occurrence of that character in the
                // formatted text. The text must contain the character, because indexOf returns -1
                // otherwise and setSpan rejects that range.
                ss.setSpan(span, ss.toString().indexOf("\u20B9"), ss.toString().indexOf("\u20B9") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                liveQuizAmountTextView.setText(ss);

                quizBannerRelativeLayout.setVisibility(View.VISIBLE);

                YoYo.with(new SlideInDownAnimator()).duration(2000).playOn(quizBannerRelativeLayout);
                // The broadcast path always passes true, so it gets 90 s; onCreate passes false
                // with the time left in the two-minute window.
                if (minutes1_second30) {
                    Logger.d(TAG, "showAndSetBannerDetails - MINUTES1_SECOND30");
                    setCountDownTimer(90000L);
                } else {
                    setCountDownTimer(timerDuration);
                    Logger.d(TAG, "showAndSetBannerDetails -" + timerDuration);
                }
            } else {
                Logger.d(TAG, "Quiz Prize Money Less Than 5000");

            }
        }
    }

    /**
     * Starts a new banner countdown that only logs on each tick and hides the banner when it
     * finishes; the new timer is stored in countDownTimerr so onDestroy can cancel it.
     */
    private void setCountDownTimer(long timeInMilliSeconds) {
        try {
            countDownTimerr = new CountDownTimer(timeInMilliSeconds, 1000) {

                public void onTick(long millisUntilFinished) {
                    Logger.d(TAG, "setCountDownTimer onTick - " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    Logger.d(TAG, "setCountDownTimer onFinish");
                    if (quizBannerRelativeLayout != null) {
                        quizBannerRelativeLayout.setVisibility(View.GONE);
                    }
                }
            }.start();
        } catch (NullPointerException np) {
            np.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerHourlyQuizBannerNotificationReceiver() {
        Logger.d(TAG, "registerHourlyQuizBannerNotificationReceiver");
        cricketQuizBannerNotificationReceiver = new CricketQuizBannerNotificationReceiver();
        cricketQuizBannerNotificationReceiver.setCricketQuizBannerNotificationListener(this);
        // Listens for the SHOW_BANNER action; each matching broadcast calls showNextQuizBanner.
        registerReceiver(cricketQuizBannerNotificationReceiver, new IntentFilter(ShowQuizBannerOnGame.SHOW_BANNER));
    }

    public void unRegisterHourlyQuizBannerNotificationReceiver() {
        Logger.d(TAG, "unRegisterHourlyQuizBannerNotificationReceiver");
        // Expects the receiver registered in onCreate; onDestroy calls this exactly once.
        unregisterReceiver(cricketQuizBannerNotificationReceiver);
    }

    @Override
    public void showNextQuizBanner() {
        Logger.d(TAG, "showNextQuizBanner");
        // Same display as the onCreate path, but with a fixed 90000 ms countdown.
        showAndSetBannerDetails(true, 90000L);
    }

    public void showAd(int requestCode) {
        Logger.d(TAG, "showAd");
        // The picker receives this activity as its callback, so ad progress and the ad's end come
        // back through the AdCallBackListener methods below.
        new AdInterstitialPicker(this, requestCode, this, AdMobController.ADScreen.Cricket_Quiz_Completed);
        onAdProgressStart(requestCode);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdProgressStart(int id) {
        Logger.d(TAG, "onAdProgressStart");
    }

    @Override
    public void onAdEndProgress(int id) {
        Logger.d(TAG, "onAdEndProgress");
        dismissProgressDialog();
    }

    @Override
    public void onAdEnd(AdMobController.ADScreen id, boolean status) {
        Logger.d(TAG, "onAdEnd");
        // Counts one completed play in the shared cache before moving to the result screen.
        int playCount = TemporaryCache.getInstance().getCricketQuizPlayCount();
        playCount = playCount + 1;
        TemporaryCache.getInstance().setCricketQuizPlayCount(playCount);
        Intent intent = new Intent(CricketQuizActivity.this, CricketQuizOverActivity.class);
        // The result screen receives the quiz id, the start time in milliseconds and a marker
        // extra.
        intent.putExtra("cricketQuizId", cricketQuiz.getId());
        intent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        intent.putExtra("CricketQuiz", "CricketQuiz");
        startActivity(intent);
        finish();
    }

    public void showProgressCancelable() {

        // Creates and shows the dialog only the first time; later calls do nothing while progress
        // is set.
        if (progress == null) {
            progress = new DialogProgress(this, false);
            progress.setCancelable(false);
            if (!progress.isShowing() && !isFinishing()) {
                progress.show();
            }
        }

    }

    public void dismissProgressDialog() {
        // Closes the dialog made by showProgressCancelable, not the one from showProgress, and is
        // skipped once the activity is finishing.
        if (progress != null && !isFinishing()) {
            progress.dismiss();
        }
    }

    private void startQuizRoom() {
        // On an io thread, records in the local database that the next quiz has been started once,
        // then opens the quiz room on the main thread. It requires nextQuiz to be non-null.
        Observable.fromCallable(new Callable<QuizLaunch>() {
            @Override
            public QuizLaunch call() {
                try {
                    QuizLaunchDao quizLaunchDao = LocalCacheManager.getInstance().getAppDatabase().getQuizLaunchDao();
                    // Reuses the stored launch record for this quiz if there is one; otherwise a
                    // new record is created with the quiz id.
                    QuizLaunch quizLaunch = quizLaunchDao.getQuizLaunch(nextQuiz.getId());
                    Logger.d("AUTO_START", "Before Setting--" + quizLaunch);
                    if (quizLaunch == null) {
                        quizLaunch = new QuizLaunch();
                        quizLaunch.setQuizId(nextQuiz.getId());
                    }
                    // Sets the started flag and upserts the record before the room opens, so the
                    // stored state is written first.
                    quizLaunch.setQuizStartedOnce(true);
                    Logger.d("AUTO_START", "AFTER SETTING--" + quizLaunch.toString());
                    quizLaunchDao.insertOrUpdateQuizLaunch(quizLaunch);
                    Logger.d("AUTO_START", "After SAVE--" + quizLaunch.toString());
                    return quizLaunch;
                } catch (Exception e) {
                    Logger.d("AUTO_START", e.getMessage());
                    // Returning null from fromCallable is reported to onError in RxJava 2, which
                    // does nothing here, so a database failure means the room is not opened.
                    return null;
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<QuizLaunch>() {
                    @Override
                    public void onNext(QuizLaunch quizLaunch) {
                        try {
                            // Uses the application context so the intent does not depend on this
                            // activity, which onScoreSubmit finishes right after calling
                            // startQuizRoom.
                            Intent intent = new Intent(Belmevik.getInstance().application, QuizRoomActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Remaining question time in milliseconds. It is set from the timeout in onCreate and updated
     * on every tick, and it is the value each resume restarts from.
     */
    private long milliLeft;

    public void timerPause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void timerResume() {
        // A new timer replaces the previous one, which timerPause has cancelled in onPause.
        timerStart(milliLeft);
    }


    private void clickEnable() {
        // Posts to the main looper so the flag is cleared one second later on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickonStrike = false;
            }
        }, 1000);
    }


}
