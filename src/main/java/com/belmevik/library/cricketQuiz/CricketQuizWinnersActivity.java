/*
 * Shows the winners of one cricket quiz, chosen by an intent extra, together with a card for the
 * signed-in user. onCreate runs initViews to bind views, build the helper and read the quiz id,
 * and then requests winners only when the device is online. The loaded callback passes the data to
 * initRecyclerView. That method fills the user's card from a matching winner, splits winners into
 * money and coin lists sorted by the helper, and attaches an adapter. Tapping the performance link
 * shows an interstitial behind a progress dialog, and when the ad ends it opens the answer history
 * for the same quiz id.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.listener.CricketQuizWinnerListener;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.views.KanitLightTextView;
import com.belmevik.library.views.KanitRegularTextView;
import com.belmevik.library.widget.circleindicator.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CricketQuizWinnersActivity extends AppCompatActivity implements CricketQuizWinnerListener, View.OnClickListener, AdCallBackListener {
    private String TAG = "CricketQuizWinnersActivity";
    private CricketQuizHelper cricketQuizHelper;
    private RecyclerView hourlyQuizWinnersRecyclerView;
    KanitRegularTextView winnerCountTextView;
    private KanitLightTextView rbtn_quizWinner;
    /**
     * Quiz id read from the intent. It stays 0 when the extra is absent, and it is used for both
     * the winner fetch and the history lookup.
     */
    private long cricketId;
    /**
     * Created on first use by showProgressCancelable and reused after that, so only one dialog
     * exists for this activity.
     */
    private DialogProgress progress;
    private TextView tv_OwnWinnerMoney;
    private TextView tv_OwnWinnerName;
    private TextView tv_OwnWinnerCity;
    private CircleImageView iv_OwnWinnerAvatar;
    private LinearLayout ll_OwnWinnerNameCity;
    /**
     * Set to true by findUserDataInWinners once the user's id is found among the winners. It is
     * never reset.
     */
    private boolean userInformationPresent;
    private CricketQuizWinnersAdapter cricketQuizWinnersAdapter;
    private TextView tv_checkYouPerformance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_quiz_winners);
        initViews();
        if (cricketQuizHelper != null) {
            // When offline, no fetch is made and nothing retries later, so the list stays empty
            // and only the toast appears.
            if (AndroidUtils.isInternetOn(this)) {
                cricketQuizHelper.getCricketQuizWinners(cricketId);
            } else {
                Toast.makeText(CricketQuizWinnersActivity.this,"Please check the Internet!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void initViews() {
        hourlyQuizWinnersRecyclerView = findViewById(R.id.recyclerView);
        rbtn_quizWinner = findViewById(R.id.rbtn_quizWinner);
        tv_checkYouPerformance = findViewById(R.id.tv_checkYouPerformance);
        tv_checkYouPerformance.setOnClickListener(this);
        winnerCountTextView = findViewById(R.id.winnerCountTextView);
        tv_OwnWinnerMoney = findViewById(R.id.tv_OwnWinnerMoney);
        tv_OwnWinnerName = findViewById(R.id.tv_OwnWinnerName);
        tv_OwnWinnerCity = findViewById(R.id.tv_OwnWinnerCity);
        ll_OwnWinnerNameCity = findViewById(R.id.ll_OwnWinnerNameCity);
        iv_OwnWinnerAvatar = findViewById(R.id.iv_OwnWinnerAvatar);

        // The activity itself is passed in. It implements the winner listener whose load and
        // failure callbacks are defined below.
        cricketQuizHelper = new CricketQuizHelper(CricketQuizWinnersActivity.this);

        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("hourlyQuizId")){
                // Reads the id under the "hourlyQuizId" key. The 0 default here matches the
                // field's initial value.
                cricketId = intent.getLongExtra("hourlyQuizId", 0);
                Logger.d(TAG, "Hourly Quiz Id - "+cricketId);
            }
        }
    }

    /**
     * Sets up the list and the user card from one WinnerData. A null argument only logs. The
     * winners list inside winnerData is replaced by whichever filtered and sorted list is chosen,
     * so the adapter only sees that list.
     */
    public void initRecyclerView(WinnerData winnerData) {
        Logger.d(TAG, "initRecyclerView");
        if (winnerData != null) {
            // A null user count shows "0". Otherwise the number is shown as text, for example 120
            // becomes "120".
            winnerCountTextView.setText(winnerData.getUsers() == null ? "0" : "" + winnerData.getUsers());
            hourlyQuizWinnersRecyclerView.setHasFixedSize(true);
            hourlyQuizWinnersRecyclerView.setLayoutManager(new LinearLayoutManager(CricketQuizWinnersActivity.this));
            hourlyQuizWinnersRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Fills the user's own card before any filtering, while the full list is still in
            // place. The same object comes back.
            winnerData = findUserDataInWinners(winnerData);
            // The list is shown when there is at least one winner, whether money or coins.
            if (winnerData != null && winnerData.getWinners() != null && winnerData.getWinners().size() > 0) {
                List<Winner> mannyWinnerList = getMoneyWinners(winnerData);
                List<Winner> coinWinnerList = getCoinWinners(winnerData);
                // When both lists have entries, money winners come first and coin winners follow.
                // For example, 3 money winners and 5 coin winners give 8 rows, with the money
                // winners at positions 0 to 2.
                if (mannyWinnerList.size() > 0 && coinWinnerList.size() > 0) {
                    Logger.d(TAG, "Both money And Coins Present");

                    List<Winner> newerCoinMannyWinnerList = new ArrayList<>(mannyWinnerList);
                    newerCoinMannyWinnerList.addAll(coinWinnerList);

                    winnerData.setWinners(newerCoinMannyWinnerList);
                    cricketQuizWinnersAdapter = new CricketQuizWinnersAdapter(CricketQuizWinnersActivity.this, winnerData);
                    hourlyQuizWinnersRecyclerView.setAdapter(cricketQuizWinnersAdapter);
                } else {
                    // This branch runs when at most one list has entries. If both are empty, no
                    // adapter is attached and the list stays blank.
                    Logger.d(TAG, "Only Money And Coins Present");
                    if (coinWinnerList.size() > 0) {
                        Logger.d(TAG, "CoinList > 0 Filtering by Coin");

                        // The coin list replaces the winners inside winnerData before the adapter
                        // is built from it.
                        winnerData.setWinners(coinWinnerList);
                        if (coinWinnerList.size() > 0) {

                            List<Winner> winnerList = coinWinnerList;
                            final int listSize = winnerList.size();
                        }
                        cricketQuizWinnersAdapter = new CricketQuizWinnersAdapter(CricketQuizWinnersActivity.this, winnerData);
                        hourlyQuizWinnersRecyclerView.setAdapter(cricketQuizWinnersAdapter);
                    }

                    if (mannyWinnerList.size() > 0) {
                        Logger.e(TAG, "MoneyList > 0 Filtering by Money");

                        // The money list replaces the winners before this adapter is built.
                        winnerData.setWinners(mannyWinnerList);
                        if (mannyWinnerList.size() > 0) {

                            List<Winner> winnerList = mannyWinnerList;
                            final int listSize = winnerList.size();
                        }
                        cricketQuizWinnersAdapter = new CricketQuizWinnersAdapter(CricketQuizWinnersActivity.this, winnerData);
                        hourlyQuizWinnersRecyclerView.setAdapter(cricketQuizWinnersAdapter);

                    }
                }
            }

            // Set User Data
            User user = AndroidUtils.getUser(CricketQuizWinnersActivity.this);
            // This runs after findUserDataInWinners, so a cached user overwrites the name and
            // avatar set there. The money text set there is kept.
            if (user != null) {
                GlideHelper.setImageDrawableNoAnim(this, user.getProfileImage(), this.iv_OwnWinnerAvatar, R.drawable.mlogo_round);
                this.tv_OwnWinnerName.setText("" + user.getFirstName());
                // A city stored as the literal text "null" is treated the same as a missing city
                // and shown blank.
                if (user.getCity() != null && !user.getCity().equalsIgnoreCase("null")) {
                    this.tv_OwnWinnerCity.setText(user.getCity());
                } else {
                    this.tv_OwnWinnerCity.setText("");
                }
            }
            if (userInformationPresent == false && user == null) {
                Logger.d(TAG, "User Data From Cache Is Null");
            }
        } else {
            Logger.d(TAG, "initRecyclerView Winner Data Is Null");
        }
    }


    /**
     * Loaded-winners callback. A null result is ignored and leaves the screen unchanged.
     */
    @Override
    public void onHourlyQuizWinnersLoaded(WinnerData winnerData) {
        Logger.d(TAG, "onHourlyQuizWinnersLoaded");
        if (winnerData != null) {
            Logger.d(TAG, "onHourlyQuizWinnersLoaded " + winnerData);
            initRecyclerView(winnerData);
        }
    }

    @Override
    public void onHourlyQuizWinnersFailedToLoad() {
        Logger.d(TAG, "onHourlyQuizWinnersFailedToLoad");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_checkYouPerformance) {
            // Position 0 is passed through to the ad picker and the progress callbacks.
            showAd(0);
        }
    }

    /**
     * Looks for the stored user id among the winners. The match ignores case, and a winner without
     * a user gives a null id, which never matches. On the first match it sets the name, then the
     * money or coins text, then the avatar, marks userInformationPresent and stops. Any exception
     * is printed and ends the search, and winnerData is returned unchanged either way.
     */
    public WinnerData findUserDataInWinners(WinnerData winnerData) {
        try {
            Logger.d(TAG, "findUserDataInWinners");
            if (winnerData != null) {
                Logger.d(TAG, "" + winnerData.toString());
                if (winnerData.getWinners() != null) {
                    Logger.d(TAG, "WinnerListSizeBeforeSearching " + winnerData.getWinners().size());
                    for (Winner winner : winnerData.getWinners()) {
                        String winnerId = winner.getUser() != null ? winner.getUser().getId() : null;
                        if (AndroidUtils.getUserId(CricketQuizWinnersActivity.this).equalsIgnoreCase(winnerId)) {
                            if (winner.getUser() != null) {
                                this.tv_OwnWinnerName.setText("" + winner.getUser().getFirstName());
                            } else {
                                Logger.d(TAG, "Winner User Is Null");
                            }
                            if (winner.getMoney() != null) {
                                // A non-numeric money string throws here, and the outer catch ends
                                // the search with the card only partly filled.
                                double winnerMoney = Double.parseDouble(winner.getMoney());
                                if (winnerMoney > 0) {
                                    // String.valueOf on a double keeps the decimal, so a money
                                    // value of "25" is shown through bg_rupees as "25.0".
                                    this.tv_OwnWinnerMoney.setText(getString(R.string.bg_rupees, String.valueOf(winnerMoney)));

                                }
                            }
                            // Coins are checked after money, so a winner with money 25 and 10
                            // coins shows "10 Coins".
                            if (winner.getCoins() > 0) {
                                this.tv_OwnWinnerMoney.setText(winner.getCoins() + " Coins");
                            }
                            GlideHelper.setImageWithURl(this, winner.getUser().getProfileImage(), this.iv_OwnWinnerAvatar);
                            userInformationPresent = true;
                            Logger.d(TAG, "User Information Present");
                            break;
                        }
                    }
                    Logger.d(TAG, "WinnerListSizeAfterSearching " + winnerData.getWinners().size());
                } else {
                    Logger.d(TAG, "Winners Is Null");
                }

            } else {
                Logger.d(TAG, "Winner Data Is Null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return winnerData;
    }

    /**
     * Keeps winners whose money parses above zero, then passes them to the helper with true.
     * Returns an empty list when none qualify. A winner whose money string is not numeric is
     * skipped.
     */
    public List<Winner> getMoneyWinners(WinnerData winnerData) {
        List<Winner> filteredWinnerListByMoney = new ArrayList<>();
        if (winnerData != null) {
            if (winnerData.getWinners() != null) {
                if (winnerData.getWinners().size() > 0) {
                    for (Winner winner : winnerData.getWinners()) {
                        // A winner whose money is null is skipped without logging.
                        if (winner.getMoney() != null) {
                            try {
                                double winnerMoney = Double.valueOf(winner.getMoney());
                                if (winnerMoney > 0) {
                                    filteredWinnerListByMoney.add(winner);
                                }
                            } catch (NumberFormatException e) {
                                Logger.d(TAG, "getMoneyWinners money Is Not A Number");
                            }
                        }
                    }
                    if (filteredWinnerListByMoney.size() > 0) {
                        return cricketQuizHelper.filterHourlyWinnerListByMoneyOrCoins(filteredWinnerListByMoney, true);
                    } else {
                        Logger.d(TAG, "getMoneyWinners money Winner Size < 0");
                    }
                } else {
                    Logger.d(TAG, "getMoneyWinners Winner List Size ==0");
                }
            }
        } else {
            Logger.d(TAG, "getMoneyWinners Winner Data Is Null");
        }
        return filteredWinnerListByMoney;
    }

    /**
     * Keeps winners with a coin count above zero and passes them to the helper with false,
     * returning what the helper gives back. It returns a new empty list when winnerData is null,
     * when it has no winners, or when no winner has coins.
     */
    public List<Winner> getCoinWinners(WinnerData winnerData) {
        List<Winner> filteredWinnerListByCoin = new ArrayList<>();
        if (winnerData != null) {
            if (winnerData.getWinners() != null) {
                if (winnerData.getWinners().size() > 0) {
                    for (Winner winner : winnerData.getWinners()) {
                        if (winner.getCoins() > 0) {
                            filteredWinnerListByCoin.add(winner);
                        }
                    }
                    if (filteredWinnerListByCoin.size() > 0) {
                        return cricketQuizHelper.filterHourlyWinnerListByMoneyOrCoins(filteredWinnerListByCoin, false);
                    } else {
                        Logger.d(TAG, "getCoinWinners coin Winner Size < 0");
                    }
                } else {
                    Logger.d(TAG, "getCoinWinners Winner List Size ==0");
                }
            }
        } else {
            Logger.d(TAG, "getCoinWinners Winner Data Is Null");
        }
        return filteredWinnerListByCoin;
    }

    /**
     * The picker is created and not kept. The progress dialog is raised right after it is built,
     * and the ad callbacks below dismiss it.
     */
    public void showAd(int position) {
        new AdInterstitialPicker(CricketQuizWinnersActivity.this, position, this, AdMobController.ADScreen.HOURLY_QUIZ_OVER);
        onAdProgressStart(position);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdProgressStart(int position) {
        showProgressCancelable();
    }

    @Override
    public void onAdEndProgress(int position) {
        dismissProgressDialog();
    }

    @Override
    public void onAdEnd(AdMobController.ADScreen addScreen, boolean onError) {
        dismissProgressDialog();
        openHourlyQuizHistoryActivity();
    }

    /**
     * The dialog cannot be cancelled, so it stays until an ad callback dismisses it. Showing is
     * skipped if the dialog is already visible or the activity is finishing, because showing a
     * dialog on a finishing activity can fail.
     */
    public void showProgressCancelable() {
        if (progress == null) {
            progress = new DialogProgress(CricketQuizWinnersActivity.this, false);
        }
        progress.setCancelable(false);
        if (!progress.isShowing() && !isFinishing()) {
            progress.show();
        }
    }

    public void dismissProgressDialog() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Opens the history only when the helper returns a non-empty list of answered questions for
     * cricketId. Otherwise it shows a toast. The start time and the id are passed under the keys
     * "cricketQuizStartTime_" and "cricketQuizId".
     */
    public void openHourlyQuizHistoryActivity() {

        ArrayList<CricketQuizQuestions> questionsList = cricketQuizHelper.getAnsweredQuestionList(cricketId);
        if (questionsList == null) {
            Toast.makeText(CricketQuizWinnersActivity.this,"You did not answer any question for this quiz", Toast.LENGTH_LONG).show();
        }else
        if (questionsList != null && questionsList.size() == 0) {
            Toast.makeText(CricketQuizWinnersActivity.this,"You did not answer any question for this quiz", Toast.LENGTH_LONG).show();
        } else {
            long startTime_ = cricketQuizHelper.getCricketQuizTime(cricketId);
            Intent intent = new Intent(CricketQuizWinnersActivity.this, CricketQuizHistoryActivity.class);
            intent.putExtra("cricketQuizStartTime_", startTime_);
            intent.putExtra("cricketQuizId", cricketId);
            startActivity(intent);
        }
    }
}
