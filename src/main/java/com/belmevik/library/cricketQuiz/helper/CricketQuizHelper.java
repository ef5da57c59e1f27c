/*
 * Groups the client-side rules and server calls for cricket quizzes. Time checks compare a quiz's
 * start and end Dates with the device clock. A per-quiz start stamp saved in AppPreferenceManager
 * marks a quiz as already begun, which both blocks replay and drives the countdown in
 * getRemainingTimeForQuiz. Server calls go through ApiClient on the io scheduler and deliver on
 * the main thread to observer classes, each given the listener from the matching constructor, so
 * the instance must be built with the listener that the later call needs. Other methods filter and
 * sort quiz and winner lists and rebuild answered questions from shared preferences.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.listener.CricketQuizDataListener;
import com.belmevik.library.cricketQuiz.listener.CricketQuizRecentWinnerListener;
import com.belmevik.library.cricketQuiz.listener.CricketQuizResultListener;
import com.belmevik.library.cricketQuiz.listener.CricketQuizSubmitScoreListener;
import com.belmevik.library.cricketQuiz.listener.CricketQuizWinnerListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.cricketQuiz.model.CricketQuizScore;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

public class CricketQuizHelper {

    private String TAG = CricketQuizHelper.class.getSimpleName();
    private CricketQuiz cricketQuiz;
    /**
     * Each constructor sets only one listener and leaves the others null. getHourlyQuizFromServer
     * and getCricketUserScoreAndRank pass their listener to observers even when it is null, while
     * loadCricketQuizRecentWinners and getCricketQuizWinners skip the request instead.
     */
    private CricketQuizDataListener cricketQuizDataListener;
    private CricketQuizRecentWinnerListener cricketQuizRecentWinnerListener;
    private CricketQuizResultListener cricketQuizResultListener;
    private CricketQuizWinnerListener cricketQuizWinnerListener;

    public CricketQuizHelper(CricketQuizDataListener cricketQuizDataListener) {
        this.cricketQuizDataListener = cricketQuizDataListener;
    }

    public CricketQuizHelper(CricketQuizRecentWinnerListener cricketQuizRecentWinnerListener) {
        this.cricketQuizRecentWinnerListener = cricketQuizRecentWinnerListener;
    }

    public CricketQuizHelper(CricketQuizResultListener cricketQuizResultListener) {
        this.cricketQuizResultListener = cricketQuizResultListener;
    }

    public CricketQuizHelper(CricketQuizWinnerListener cricketQuizWinnerListener) {
        this.cricketQuizWinnerListener = cricketQuizWinnerListener;
    }

    public CricketQuizHelper(CricketQuiz cricketQuiz) {
        this.cricketQuiz = cricketQuiz;
    }

    public CricketQuizHelper() {

    }

    public boolean isCricketQuizTimeEnd(CricketQuiz hourlyQuiz) {
        // The end is inclusive: a quiz whose end equals the current millisecond already counts as
        // ended.
        if (hourlyQuiz.getEndTime().getTime() <= System.currentTimeMillis())
            return true;
        return false;
    }

    public boolean isCricketQuizTimeStarted(CricketQuiz hourlyQuiz) {
        // The comparison is strict, so at exactly the start millisecond the quiz has not started
        // yet.
        if (hourlyQuiz.getStartTime().getTime() < System.currentTimeMillis())
            return true;
        return false;
    }

    /**
     * Check if Quiz is live or Not
     *
     * @param hourlyQuiz
     * @return
     */
    public boolean isCricketQuizTimeLive(CricketQuiz hourlyQuiz) {
        // Example: with a start of 10:00 and an end of 10:30, 10:15 is live, but exactly 10:00 is
        // not (not yet started) and exactly 10:30 is not (already ended).
        if (isCricketQuizTimeEnd(hourlyQuiz))
            return false;
        if (isCricketQuizTimeStarted(hourlyQuiz))
            return true;
        return false;
    }


    /**
     * Save Current Hourly Quiz Time in Millis for future reference
     *
     * @param quizId
     */
    public void saveCricketQuizTime(long quizId) {
        // The key is cricketQuizStartTime_ plus the id, e.g. cricketQuizStartTime_42, and the
        // stored value is the moment play began.
        String name = "cricketQuizStartTime_" + quizId;
        AppPreferenceManager.getManager().putLong(name, System.currentTimeMillis());
    }


    public long getCricketQuizTime(long quizId) {
        String name = "cricketQuizStartTime_" + quizId;
        // Returns 0 when no start was saved, which callers read as not yet played.
        return AppPreferenceManager.getManager().getLong(name, 0);
    }


    public boolean isCricketQuizAllowedToPlay(CricketQuiz hourlyQuiz) {
        // Joining needs at least two minutes (120000 ms) left before the quiz ends.
        long minAllowedTime = System.currentTimeMillis() + (120 * 1000);
        if (isCricketQuizTimeEnd(hourlyQuiz))
            return false;
        if (!isCricketQuizTimeStarted(hourlyQuiz))
            return false;
        // Example: with an end of 10:30 and a current time of 10:29, minAllowedTime is 10:31,
        // which is past the end, so joining is refused.
        if (minAllowedTime > hourlyQuiz.getEndTime().getTime()) {
            return false;
        }
        /**
         * if quiz time is saved already return from here that quiz already started
         * */
        long time = getCricketQuizTime(hourlyQuiz.getId());
        // A non-zero stamp means this device already started the quiz, so it cannot be played
        // again.
        if (time == 0)
            return true;
        return false;
    }

    /**
     * Keeps active quizzes whose end is still ahead of AndroidUtils.getMobileTimeInMillis,
     * including quizzes that have not started yet. Null entries and entries without a start time
     * are skipped, and the list must not be null.
     */
    public List<CricketQuiz> filterCricketQuizByTime(List<CricketQuiz> cricketQuizList) {
        Logger.e("CricketQuizHelper", "List-" + cricketQuizList);

        CricketQuizHelper hourlyQuizHelper = new CricketQuizHelper();
        List<CricketQuiz> filteredQuizes = new ArrayList();
        for (int i = 0; i < cricketQuizList.size(); i++) {

            CricketQuiz hourlyQuiz = cricketQuizList.get(i);
            if (hourlyQuiz == null || hourlyQuiz.getStartTime() == null)
                continue;
            if (hourlyQuiz.isActive() && hourlyQuiz.getEndTime().getTime() > AndroidUtils.getMobileTimeInMillis()) {
                filteredQuizes.add(hourlyQuiz);
            }
        }
        // Sorting happens on the new list, so the caller's list keeps its order.
        Collections.sort(filteredQuizes, new CricketQuizComparator());
        return filteredQuizes;
    }

    public List<CricketQuiz> filterUpcomingCricketQuizByTime(List<CricketQuiz> cricketQuizList) {
        Logger.e("CricketQuizHelper", "List-" + cricketQuizList);

        CricketQuizHelper hourlyQuizHelper = new CricketQuizHelper();
        List<CricketQuiz> filteredQuizes = new ArrayList();
        for (int i = 0; i < cricketQuizList.size(); i++) {

            CricketQuiz hourlyQuiz = cricketQuizList.get(i);
            if (hourlyQuiz == null || hourlyQuiz.getStartTime() == null)
                continue;
            // Upcoming quizzes must also meet two more conditions: no start stamp is saved for the
            // quiz, and the entry value is -1.
            if (hourlyQuiz.isActive() && hourlyQuiz.getEndTime().getTime() > AndroidUtils.getMobileTimeInMillis() && hourlyQuizHelper.getCricketQuizTime(hourlyQuiz.getId())==0 && hourlyQuiz.getEntry()==-1) {
                filteredQuizes.add(hourlyQuiz);
            }
        }
        Collections.sort(filteredQuizes, new CricketQuizComparator());
        return filteredQuizes;
    }

    public class CricketQuizComparator implements Comparator<CricketQuiz> {

        @Override
        public int compare(CricketQuiz item, CricketQuiz t1) {
            // Orders by end time ascending, so the quiz ending soonest comes first; equal end
            // times compare as 0, and Collections.sort keeps them in input order.
            if (item.getEndTime().getTime() > t1.getEndTime().getTime()) {
                return 1;
            } else if (item.getEndTime().getTime() < t1.getEndTime().getTime()) {
                return -1;
            } else {
                return 0;
            }

        }
    }

    public void getHourlyQuizFromServer() {

        Observable<Response<List<CricketQuiz>>> observable = null;
        CricketQuizDataObserver cricketQuizDataObserver = new CricketQuizDataObserver(cricketQuizDataListener);
        // The observer stores the result in TemporaryCache, which getHourlyQuizFromTemporary reads
        // later.
        observable = ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class).getAllCricketQuiz();

        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // callbacks where the UI can be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(cricketQuizDataObserver);

    }

    public void submitHourlyQuizScore(CricketQuizSubmitScoreListener cricketQuizSubmitScoreListener, CricketQuizScore cricketQuizScore) {

        CricketQuizScoreSubmitObserver cricketQuizScoreSubmitObserver = new CricketQuizScoreSubmitObserver(cricketQuizSubmitScoreListener);


        // The score is serialized to JSON with Gson before the optional encryption step.
        String json = new Gson().toJson(cricketQuizScore);
        Logger.e(TAG, "on Finish " + json);

        // Stays null unless AppConstant.IsTestingOn is true and encryption succeeds; an exception
        // while getting the key or encrypting is only printed, and the request below is still
        // sent.
        String encryptScore = null;
        try {
            if (AppConstant.IsTestingOn) {
                KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                String key = keyEncryptionHelper.getDynamicKey("movie_score_key");
                encryptScore = AESCrypto.encryptionUtil(key, json);
                Logger.e(TAG, "cs-" + encryptScore);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Score submission and the quiz list use USER_SCORE_HOURLY_QUIZ_BASE_URL, while winners,
        // recent winners and rank use HOURLY_QUIZ_BASE_URL.
        ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL)
                .create(ApiClient.ApiInterface.class).cricketScoreSubmit(encryptScore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(cricketQuizScoreSubmitObserver);
    }

    public void loadCricketQuizRecentWinners() {
        CricketQuizRecentWinnerListener recentWinnerListener = cricketQuizRecentWinnerListener;
        // Without a recent-winner listener, nothing is requested.
        if (recentWinnerListener != null) {
            CricketQuizRecentWinnersObserver cricketQuizRecentWinnersObserver = new CricketQuizRecentWinnersObserver(recentWinnerListener);
            ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL)
                    .create(ApiClient.ApiInterface.class).getCricketQuizRecentWinners()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(cricketQuizRecentWinnersObserver);
        }

    }

    /**
     * Scans the cached list in order. If several entries share the id, the last one wins, and null
     * is returned when the cache is empty or the id is absent.
     */
    public CricketQuiz getHourlyQuizFromTemporary(long quizId) {
        CricketQuiz requestedQuiz = null;
        List<CricketQuiz> hourlyQuizList = TemporaryCache.getInstance().getCricketQuizData();
        // A null entry in the cache throws inside this try; the exception is printed, and any
        // match found before it is still returned.
        try {
            if (hourlyQuizList != null && hourlyQuizList.size() > 0) {
                for (CricketQuiz cricketQuiz : hourlyQuizList) {
                    if (cricketQuiz.getId() == quizId) {
                        requestedQuiz = cricketQuiz;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestedQuiz;
    }

    public void getCricketUserScoreAndRank(String userId, long quizId) {
        // cricketQuizResultListener is null unless the result-listener constructor was used, and
        // the observer receives it either way.
        CricketQuizResultObserver cricketQuizResultObserver = new CricketQuizResultObserver(cricketQuizResultListener);
        ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class).getCricketUserScoreAndRank(userId, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(cricketQuizResultObserver);
    }


    public long getRemainingTimeForQuiz(CricketQuiz hourlyQuiz) {
        long timeStamp = getCricketQuizTime(hourlyQuiz.getId());
        // getTimeOut is in seconds and is converted to milliseconds here.
        long totalTime = hourlyQuiz.getTimeOut() * 1000L;
        // No saved stamp means the quiz has not started, so the full timeout is returned.
        if (timeStamp == 0)
            return totalTime;
        // Example: with a 60 s timeout and a start stamp 12.7 s ago, difference is 12700 ms, which
        // truncates to 12000, leaving 48000 ms. Only whole seconds are subtracted, so the
        // countdown steps on second boundaries.
        long difference = System.currentTimeMillis() - timeStamp;
        // Past the timeout this returns 0; a difference exactly equal to totalTime also yields 0
        // through the else branch.
        if (difference > totalTime)
            return 0;
        else {
            long remainTime = totalTime - ((difference / 1000) * 1000);
            Logger.e(TAG, "time remaining " + remainTime);
            return remainTime;
        }
    }

    public void getCricketQuizWinners(long quizId) {
        if (cricketQuizWinnerListener != null) {

            CricketQuizWinnerObserver quizWinnerObserver = new CricketQuizWinnerObserver(cricketQuizWinnerListener);
            ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL)
                    .create(ApiClient.ApiInterface.class).getCricketQuizWinners(quizId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(quizWinnerObserver);
        }
    }

    /**
     * Make List of Attempted Questions
     */

    public ArrayList<CricketQuizQuestions> getAnsweredQuestionList(long quizId) {
        // The saved question list is read under the key CRICKET_QUIZ plus "_" plus quizId.
        ArrayList<CricketQuizQuestions> savedQuestions = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getCricketQuizList(Constants.CRICKET_QUIZ + "_" + quizId);

        List<CricketQuizQuestions> list = new ArrayList<>();
        List<CricketQuizQuestions> unRead = new ArrayList<>();
        ArrayList<CricketQuizQuestions> attemptQuestionList = new ArrayList<CricketQuizQuestions>();
        if (savedQuestions != null) {
            if (savedQuestions.size() > 0) {
                for (CricketQuizQuestions cricketQuizQuestions : savedQuestions) {
                    // A question with no answer of its own takes one from the per-question key
                    // cricket_<id>; a question with no answer in either place is left out of the
                    // result.
                    if (cricketQuizQuestions.getMyAnswer() == null) {
                        String myAnswer = getAnswerById(cricketQuizQuestions.getId());
                        if (myAnswer != null) {
                            cricketQuizQuestions.setMyAnswer(myAnswer);
                            list.add(cricketQuizQuestions);
                        } else {
                            unRead.add(cricketQuizQuestions);
                        }
                    } else {
                        list.add(cricketQuizQuestions);
                    }
                }
            }
        }
        // Returns an empty list, never null, when nothing is saved.
        attemptQuestionList.addAll(list);
        return attemptQuestionList;
    }


    public String getAnswerById(Long id) {
        return SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getStringValue("cricket_" + id);
    }


    public class MoneyComparator implements Comparator<Winner> {

        @Override
        public int compare(Winner item, Winner t1) {
            // Values are compared as Doubles in descending order, e.g. 500 before 120 before 50.
            Double firstMoney = Double.valueOf(item.getMoney());
            Double secondMoney = Double.valueOf(t1.getMoney());
            //descending order
            if (firstMoney > secondMoney) {
                return -1;
            } else if (firstMoney < secondMoney) {
                return 1;
            } else {
                return 0;

            }
        }
    }

    public class CoinComparator implements Comparator<Winner> {

        @Override
        public int compare(Winner item, Winner t1) {
            // Coins sort in descending order, e.g. 300, 150, 20.
            int firstCoins =  item.getCoins();
            int secondCoins =  t1.getCoins();
            //descending order
            if (firstCoins > secondCoins) {
                return -1;
            } else if (firstCoins < secondCoins) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sorts winnerList in place, so the caller's list is reordered; true sorts by money and false
     * by coins. A null or empty input yields a new empty list.
     */
    public List<Winner> filterHourlyWinnerListByMoneyOrCoins(List<Winner> winnerList, boolean checkRupeeOrCoins) {
        if (winnerList != null) {
            if (winnerList.size() > 0) {
                List<Winner> sortedWinnerList = new ArrayList<>();
                if (checkRupeeOrCoins) {
                    //By Rupee

                    Logger.d(TAG, "Comparing Money");
                    Collections.sort(winnerList, new MoneyComparator());
                    sortedWinnerList.addAll(winnerList);


                } else {
                    //By Coins
                    Logger.d(TAG, "Comparing Coins");
                    Collections.sort(winnerList, new CoinComparator());
                    sortedWinnerList.addAll(winnerList);
                    return sortedWinnerList;
                }
                // The money branch returns the sorted input list itself, while the coins branch
                // returns a copy; both are in the same order.
                return winnerList;
            } else {
                Logger.d(TAG, "Winner List Is Null!");
                return new ArrayList<>();
            }
        } else {
            Logger.d(TAG, "Winner Data Is Null!");
            return new ArrayList<>();

        }

    }


}
