/*
 * Shows a quiz's winners list and the current user's own result, inside a WinnerActivity host.
 * getInstance stores the quiz id and type as arguments, and onCreate reads them back. onCreateView
 * renders a cached list from TemporaryCache when it finds one; otherwise it starts a network
 * chain: getWinnersEarly, then winnersApiProduction on the early endpoint, then getWinners for the
 * full list, which feeds initUI and setUserData. Each step falls back once on failure. Two
 * WhorlView spinners share the screen: whorlView covers list loading and whorlViewUser covers the
 * own-result area, taking turns with tv_OwnWinnerMoney. The performance button runs an
 * interstitial, and the ad callback then opens UserQuizPerformanceActivity with the quiz id, quiz
 * time and isWinner.
 */
package com.belmevik.library.activity.winner.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.history.UserQuizPerformanceActivity;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.winner.WinnerActivity;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.helper.RatingHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.WhorlView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Acts as the click listener for the single performance button, which onCreateView and initUI both
 * wire up and onClick detaches for a while to absorb repeated taps.
 */
public class WinnerFragment extends Fragment implements View.OnClickListener {


    public static final String TAG = "WinnerFragment";
    /**
     * Argument keys shared by getInstance and onCreate, so both sides must use these fields rather
     * than literals.
     */
    public static String TAG_QUIZID = "QuizId";
    public static String TAG_QUIZ_TYPE = "TAG_QUIZ_TYPE";
    ImageView iv_coinStack;
    DialogProgress progress;
    View rootView;
    WhorlView whorlView, whorlViewUser;
    /**
     * Must hold a numeric id before the performance screen opens, because onAdEnd passes it
     * through Long.parseLong, which throws on "" or on non-digits.
     */
    String quizId = "";
    TextView tv_OwnWinnerMoney;
    /**
     * Stays null until the first initUI call, and initUI uses that null to decide between binding
     * the RecyclerView and just pushing new data.
     */
    private WinnerAdapter adapter;
    /**
     * Set from getActivity in onCreateView; the fetch methods and showProgressCancelable read it,
     * so they only work after the view exists.
     */
    private Context context;
    private String quizType;
    /**
     * Becomes true only when setUserData finds the current user's id among the winners; it is
     * never reset, so a later list without the user leaves it true.
     */
    private boolean isWinner = false; //As per api response

    /**
     * Passing the values through a Bundle lets them survive the fragment being recreated, where a
     * constructor argument would be lost.
     */
    public static WinnerFragment getInstance(String quizId , String quizType) {
        WinnerFragment fragment = new WinnerFragment();
        Bundle args = new Bundle();
        args.putString(TAG_QUIZID, quizId);
        args.putString(TAG_QUIZ_TYPE, quizType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, quizId stays "" and quizType stays null; setUserData then takes its
        // null-type branch and shows the plain price format.
        if (getArguments() != null) {
            quizId = getArguments().getString(TAG_QUIZID);
            quizType = getArguments().getString(TAG_QUIZ_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_sdk_winner, container, false);

        //Showing progress Initialization
        whorlView = (WhorlView) rootView.findViewById(R.id.whorlView);
        whorlViewUser = (WhorlView) rootView.findViewById(R.id.whorlViewUser);
        // The own-result spinner runs from the start, so the user area shows loading until
        // setUserData or one of the offline or failure paths swaps in the money text.
        whorlViewUser.start();
        context = getActivity();
        tv_OwnWinnerMoney = (TextView) rootView.findViewById(R.id.tv_OwnWinnerMoney);
        iv_coinStack = (ImageView) rootView.findViewById(R.id.iv_coinStack);
        //Update the Winner Count Title
        ((WinnerActivity) getActivity()).setWinnerCount("Loading...");

        HashMap<Long, ArrayList<Winner>> winnerHashList =
                TemporaryCache.getInstance().getWinnerTempHashList();

        // The cached path renders through setWinnersData with no request at all; a missing map, a
        // missing key, or a null or empty entry each fall back to getWinnerList.
        if(winnerHashList != null && winnerHashList.size() > 0) {

            if(winnerHashList.containsKey(quizId)) {

                if(winnerHashList.get(quizId) != null && winnerHashList.get(quizId).size() > 0) {
                    setWinnersData(winnerHashList.get(quizId));
                }
                else {
                    getWinnerList();
                }
            }
            else {

                //Fetch winners
                getWinnerList();
            }
        }
        else {
           getWinnerList();
        }

        // The listener is attached before any list arrives; initUI attaches it again and also
        // makes the button visible.
        rootView.findViewById(R.id.tv_checkYouPerformance).setOnClickListener(this);
        return rootView;
    }

    private void getWinnerList() {
        // The own-result spinner is shown before the request is queued. setUserData hides it on a
        // response; the offline checks and the failure paths hide it otherwise.
        showProgressForUser();

        //Fetch winners
        getWinnersEarly(quizId);
    }

    /**
     * These two helpers keep the own-result spinner and the money text mutually exclusive: one is
     * always GONE while the other is VISIBLE.
     */
    private void showProgressForUser() {
        whorlViewUser.setVisibility(View.VISIBLE);
        tv_OwnWinnerMoney.setVisibility(View.GONE);
    }

    private void showNoProgressForUser() {
        whorlViewUser.setVisibility(View.GONE);
        tv_OwnWinnerMoney.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        /* Timer added for onclick*/

        try{
            // Removing the listener drops taps made while an ad is loading; the delayed runnable
            // puts it back after 3000 ms, whether or not the ad has finished.
            rootView.findViewById(R.id.tv_checkYouPerformance).setOnClickListener(null);

            // A Handler built without a Looper binds to the calling thread's looper, which is the
            // main thread here because onClick runs there.
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        rootView.findViewById(R.id.tv_checkYouPerformance).setOnClickListener(WinnerFragment.this);

                }
            }, 3000);


            //Show progress
            showProgressCancelable();

            // The picker is given the clicked view's id and this screen type; only its onAdEnd
            // callback with WINNER_FRAGMENT leads on to the performance screen.
            new AdInterstitialPicker(adCallBackListener, view.getId(), getActivity(), AdMobController.ADScreen.WINNER_FRAGMENT);


        }catch (Exception e){

        }
    }

    /**
     * One DialogProgress is created lazily and then reused, and it is never shown while the
     * activity is finishing, so no window is added to a closing activity.
     */
    public void showProgressCancelable() {
        //Show progress bar
        if (progress == null) {
            progress = new DialogProgress(context, false);
        }
        if (!getActivity().isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
            }
        }
    }

    /**
     * Dismissing a dialog whose window has already left the window manager can throw, so every
     * exception is caught and only logged.
     */
    public void dismissProgress() {
        //Dismiss progress dialog
        try {
            if (progress != null) {
                progress.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapters call this when the page becomes current; the fetch runs only if the fragment
     * is already resumed, and onResume covers the case where it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            //Fetch data
            getWinners(quizId);
            Logger.e("WinnerFragment", "winner fragment visible isVisibleToUser " + quizId);
        } else {
            Logger.e("WinnerFragment", "winner fragment visible false ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getUserVisibleHint()) {
                //Fetch data
                if (adapter != null && adapter.getItemCount() == 0) {
                    getWinners(quizId);
                }
                Logger.e("WinnerFragment", "winner fragment visible onResume " + quizId);
            } else {
                Logger.e("WinnerFragment", "winner fragment visible false ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Init UI with winner list data
    private void initUI(ArrayList<Winner> winners) {
        //Initialize Adapter
        rootView.findViewById(R.id.tv_checkYouPerformance).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_checkYouPerformance).setOnClickListener(WinnerFragment.this);

        // The first call creates the adapter and the layout manager; every later call reuses both
        // and swaps the data through setChange.
        if (adapter == null) {

            // With at least three winners, a null placeholder row goes after the top three; for
            // example, 5 winners become 6 items with null at position 3.
            if(winners.size()>0 && winners.size()>2){
                winners.add(3, null);
            }
            adapter = new WinnerAdapter(getActivity(), winners, quizType);

            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            // Above 150 entries the title shows the list size less the inserted null, so it
            // matches the winners received. A shorter first list leaves the title at the
            // loading text until a later initUI call goes through the else branch.
            if (winners.size() > 150) {
                setWinnerCount(false, winners.size() - 1);
                adapter.setChange(winners);
            } else {
                // A first list of 150 entries or fewer leaves the title at the loading text, as
                // the existing note says.
                setWinnerCount(true, 0);
            }
        } else {
            // The count is taken before the null is inserted, so 10 winners show "10" while the
            // adapter holds 11 items, with the null at position 2.
            setWinnerCount(false, winners.size());

            if(winners.size()>0 && winners.size()>2){
                winners.add(2, null);
            }
            adapter.setChange(winners);
        }
    }

    /**
     * isZero picks the loading text, and otherwise the size is shown as a decimal string; a
     * missing activity or a failed cast leaves the title unchanged.
     */
    private void setWinnerCount(boolean isZero, int size) {
        try {
            if (getActivity() != null) {
                if (isZero) {
                    ((WinnerActivity) getActivity()).setWinnerCount("Loading...");
                } else {
                    ((WinnerActivity) getActivity()).setWinnerCount("" + size);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad callbacks close the tap flow started in onClick. onAdProgressStart reuses the list
     * spinner rather than the dialog.
     */
    private AdCallBackListener adCallBackListener = new AdCallBackListener() {
        @Override
        public void onAdProgressStart(int id) {
            showProgress(whorlView);
        }

        @Override
        public void onAdEnd(AdMobController.ADScreen type, boolean onError) {
            //Dismiss progress
            dismissProgress();

            // onError is not checked, so a failed ad still leads to the performance screen, as
            // long as the screen type matches and the activity is alive.
            if(type== AdMobController.ADScreen.WINNER_FRAGMENT) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("LiveQuiz_Check_Your_Performance");

                    Intent intent = new Intent(getActivity(), UserQuizPerformanceActivity.class);
                    // Long.parseLong throws NumberFormatException on a non-numeric quizId, and
                    // nothing in this callback catches it.
                    intent.putExtra(UserQuizPerformanceActivity.TAG_QUIZ_ID, Long.parseLong(quizId));
                    intent.putExtra(UserQuizPerformanceActivity.ARG_QUIZ_TIME_STAMP, ((WinnerActivity) getActivity()).quizTimeMillis);
                    // isWinner holds whatever setUserData last left; a tap before any list has
                    // loaded sends false.
                    intent.putExtra(UserQuizPerformanceActivity.ARG_WINNER, isWinner);
                    Logger.d(TAG, "" + isWinner);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdEndProgress(int id) {

        }
    };



    /**
     * Same early endpoint as winnersApiProduction but with timeout value 10L. Success chains to
     * getWinners, and failure goes straight to getWinners rather than retrying again.
     */
    private void getWinnersEarlyRetry(final String quizId) {

        try {
            // An exception from the connectivity check is only logged and the request still goes
            // out; only a clear offline result stops it early.
            if (!AndroidUtils.isInternetOn(getActivity())) {
                showNoProgressForUser();
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Show progress
        showProgress(whorlView);

        String user_id = AndroidUtils.getUserId(context);
        String app_version = "";
        try {
            // The version string is the server app name followed by the app version; if either
            // lookup throws, an empty string is sent instead.
            app_version = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get custom API Service object
        QuizApiService apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 10L)
                .create(QuizApiService.class);

        apiService.getWinnerEarly(quizId, user_id, app_version).enqueue(new com.belmevik.library.client.Callback<WinnerData>() {
            @Override
            public void success(Response<WinnerData> response) {

                // The list spinner stops before the body check, so an empty body still clears it.
                dismissProgress(whorlView);

                if(response.body() != null) {
                    try {
                        WinnerData winnerData = response.body();

                        // A null winners field is treated as an empty list so initUI still runs
                        // and reveals the performance button.
                        if(winnerData.getWinners() == null) {
                            initUI(new ArrayList<Winner>());
                        }
                        else {
                            // The raw cast assumes the list is an ArrayList at runtime; otherwise
                            // the ClassCastException is caught below and the follow-up getWinners
                            // call is skipped.
                            initUI((ArrayList) winnerData.getWinners());
                        }
                        // The early list is replaced by the full list from getWinners, which
                        // reaches initUI's update branch because the adapter now exists.
                        getWinners(quizId);

                        Logger.e(TAG, "winner ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorBody, int responseCode) {
                getWinners(quizId);
            }

            @Override
            public void onNetworkFail(String error) {
                try {
                    dismissProgress(whorlView);
                    showNoProgressForUser();
                    Toast.makeText(getActivity(),"Network Not Found",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void winnersApiDevDebug(String userId, String app_version) {

        //Get custom API Service object
        QuizApiService apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 20L)
                .create(QuizApiService.class);

        apiService.getWinner(quizId, userId, app_version).enqueue(new com.belmevik.library.client.Callback<WinnerData>() {
            @Override
            public void success(Response<WinnerData> response) {

                dismissProgress(whorlView);

                if(response.body() != null) {
                    try {
                        WinnerData winnerData = response.body();

                        if(winnerData.getWinners() == null) {
                            initUI(new ArrayList<Winner>());
                        }
                        else {
                            initUI((ArrayList) winnerData.getWinners());
                        }
                        getWinners(quizId);

                        Logger.e(TAG, "winner ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorBody, int responseCode) {
                getWinnersEarlyRetryDevDebug(quizId);
            }

            @Override
            public void onNetworkFail(String error) {
                try {
                    dismissProgress(whorlView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private void winnersApiProduction(String userId, String app_version) {

        //Get custom API Service object
        QuizApiService apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 20L)
                .create(QuizApiService.class);

        // The first request goes to the early-winner endpoint with timeout value 20L. On success
        // it chains to getWinners for the full list and the user's own result; on failure it
        // retries once through getWinnersEarlyRetry.
        apiService.getWinnerEarly(quizId, userId, app_version).enqueue(new com.belmevik.library.client.Callback<WinnerData>() {
            @Override
            public void success(Response<WinnerData> response) {

                // The list spinner is cleared first so it stops even when the body is null and
                // nothing else runs.
                dismissProgress(whorlView);

                if(response.body() != null) {
                    try {
                        WinnerData winnerData = response.body();

                        if(winnerData.getWinners() == null) {
                            initUI(new ArrayList<Winner>());
                        }
                        else {
                            initUI((ArrayList) winnerData.getWinners());
                        }
                        getWinners(quizId);

                        Logger.e(TAG, "winner ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorBody, int responseCode) {
                // There is only one retry, because the retry's own failure goes straight on to
                // getWinners.
                getWinnersEarlyRetry(quizId);
            }

            // A network failure ends the chain with no retry and no toast; it only clears both
            // spinners so the money text shows.
            @Override
            public void onNetworkFail(String error) {
                try {
                    dismissProgress(whorlView);
                    showNoProgressForUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getWinnersEarlyRetryDevDebug(final String quizId) {

        try {
            if (!AndroidUtils.isInternetOn(getActivity())) {
                showNoProgressForUser();
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Show progress
        showProgress(whorlView);

        String user_id = AndroidUtils.getUserId(context);
        String app_version = "";
        try {
            app_version = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get custom API Service object
        QuizApiService apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 10L)
                .create(QuizApiService.class);

        apiService.getWinner(quizId, user_id, app_version).enqueue(new com.belmevik.library.client.Callback<WinnerData>() {
            @Override
            public void success(Response<WinnerData> response) {

                dismissProgress(whorlView);

                if(response.body() != null) {
                    try {
                        WinnerData winnerData = response.body();

                        if(winnerData.getWinners() == null) {
                            initUI(new ArrayList<Winner>());
                        }
                        else {
                            initUI((ArrayList) winnerData.getWinners());
                        }
                        getWinners(quizId);

                        Logger.e(TAG, "winner ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorBody, int responseCode) {
                getWinners(quizId);
            }

            @Override
            public void onNetworkFail(String error) {
                try {
                    dismissProgress(whorlView);
                    Toast.makeText(getActivity(),"Network Not Found",Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Entry point from getWinnerList. When offline it reveals the money text and returns before
     * any request, so no spinner is left running.
     */
    private void getWinnersEarly(final String quizId) {

        try {
            if (!AndroidUtils.isInternetOn(getActivity())) {
                showNoProgressForUser();
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Show progress
        showProgress(whorlView);

        String user_id = AndroidUtils.getUserId(context);
        String app_version = "";
        try {
            app_version = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // winnersApiProduction reads the quizId field rather than this parameter; both hold the
        // same value here because getWinnerList passes the field.
        winnersApiProduction(user_id, app_version);
    }

    //Get winners together with the user's own result
    private void getWinners(final String quizId) {

        try {
            if (!AndroidUtils.isInternetOn(getActivity())) {
                showNoProgressForUser();
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Hiding progress bar
        dismissProgress(whorlView);

        String user_id = AndroidUtils.getUserId(context);
        String app_version = "";
        try {
            app_version = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
            Logger.e(TAG, "app Version" + app_version);
            Logger.e(TAG, "userid " + user_id);
            Logger.e(TAG, "quiz id  " + quizId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get custom API Service object
        QuizApiService apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 10L)
                .create(QuizApiService.class);

        apiService.getWinner(quizId, user_id, app_version).enqueue(new com.belmevik.library.client.Callback<WinnerData>() {
            @Override
            public void success(Response<WinnerData> response) {
                if(response.body() != null) {
                    try {
                        WinnerData winnerData = response.body();
                        // A null winners field becomes an empty list, so initUI still reveals the
                        // button and setUserData still shows the user's defaults.
                        ArrayList<Winner> winners = winnerData.getWinners() == null ? new ArrayList<Winner>() : (ArrayList) winnerData.getWinners();
                        initUI(winners);
                        // setUserData runs after initUI on the same list, so it also sees the
                        // inserted null row, which its loop skips.
                        setUserData(winners);

                        Logger.e(TAG, "winner ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorBody, int responseCode) {
                // There is one retry here too; getWinnersRetry ends with a toast instead of
                // trying again.
                getWinnersRetry(quizId);
            }

            // Clears the list spinner and shows the money text, leaving whatever list is already
            // bound.
            @Override
            public void onNetworkFail(String error) {
                try {
                    dismissProgress(whorlView);
                    showNoProgressForUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * Shows the current user's name and avatar, and
     * if the user is among the winners, sets the winning amount
     * */

    private void setUserData(ArrayList<Winner> winners) {

        try {
            User user = Belmevik.getInstance().getUser();

            TextView tv_OwnWinnerName = (TextView) rootView.findViewById(R.id.tv_OwnWinnerName);
            TextView tv_OwnWinnerCity = (TextView) rootView.findViewById(R.id.tv_OwnWinnerCity);

            // user is dereferenced without a null check; a missing user throws, and the outer
            // catch then leaves the whole card unfilled.
            tv_OwnWinnerName.setText(user.getFirstName());

            // Glide loads are skipped while the activity is finishing, so no image request is tied
            // to a closing context.
            if (!getActivity().isFinishing()) {
                if (user.getProfileImage() == null || user.getProfileImage().length() == 0) {
                    GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_img_user_avatar, (ImageView) rootView.findViewById(R.id.iv_OwnWinnerAvatar));

                } else {
                    GlideHelper.setImageWithURl(getActivity(), user.getProfileImage(), (ImageView) rootView.findViewById(R.id.iv_OwnWinnerAvatar));
                }
            }

            String user_id = AndroidUtils.getUserId(getActivity());
            // Defaults by type: null or any unknown type shows the price format with "0", COIN_POT
            // shows "0" beside the coin stack, and MINI hides the amount and the coin stack.
            if (quizType == null) {
                tv_OwnWinnerMoney.setText(getActivity().getString(R.string.sdk_price, "0"));
                showNoProgressForUser();
                iv_coinStack.setVisibility(View.GONE);
            }
            else {
                // MINI is matched ignoring case against the enum name, while COIN_POT needs an
                // exact match.
                if (quizType.equalsIgnoreCase(QuizType.MINI.toString())) {
                    tv_OwnWinnerMoney.setVisibility(View.GONE);
                    whorlViewUser.setVisibility(View.GONE);
                    iv_coinStack.setVisibility(View.GONE);
                } else if (quizType.equals("COIN_POT")) {
                    iv_coinStack.setVisibility(View.VISIBLE);
                    tv_OwnWinnerMoney.setText("0");
                    whorlViewUser.setVisibility(View.GONE);
                }
                else {
                    tv_OwnWinnerMoney.setText(getActivity().getString(R.string.sdk_price, "0"));
                    whorlViewUser.setVisibility(View.GONE);
                    iv_coinStack.setVisibility(View.GONE);
                }
                showNoProgressForUser();
            }
            // The loop does not stop at a match, so if the same id appears twice, the last
            // matching entry decides the text and the wallet service starts once per match.
            for (Winner winner : winners) {

                com.belmevik.library.activity.winner.models.User winnerUser = null;

                if (winner != null) {

                    // If getUser throws, the entry is logged and skipped, and the scan goes on.
                    try {
                        winnerUser = winner.getUser();
                    } catch (Exception e) {
                        Logger.e(TAG, "user id -->" + winner.toString());
                    }

                    if (winnerUser != null) {
                        Logger.e(TAG, "user id -->" + winnerUser.getId());
                        // Ids are compared ignoring case; a null id throws out of the loop to the
                        // outer catch, which also skips setting the city.
                        if (winnerUser.getId().equalsIgnoreCase(user_id)) {

                            WalletIntentService.startService(true);
                            if (quizType == null) {
                                iv_coinStack.setVisibility(View.GONE);
                                tv_OwnWinnerMoney.setText(getActivity().getString(R.string.sdk_price, winner.getMoney()));
                                isWinner = true;
                            }
                            else {

                                if (quizType.equalsIgnoreCase(QuizType.MINI.toString())) {
                                    tv_OwnWinnerMoney.setVisibility(View.VISIBLE);
                                    // A MINI win is shown as coins equal to the host's queCount
                                    // times AppConstant.COIN_MULTIPLE; for example, a queCount of
                                    // 10 shows 10 × COIN_MULTIPLE.
                                    tv_OwnWinnerMoney.setText(getActivity().getString(R.string.sdk_coins, ((WinnerActivity) getActivity()).queCount * AppConstant.COIN_MULTIPLE + ""));
                                    isWinner = true;
                                    iv_coinStack.setVisibility(View.GONE);
                                } else if (quizType.equals("COIN_POT")) {
                                    tv_OwnWinnerMoney.setVisibility(View.VISIBLE);
                                    tv_OwnWinnerMoney.setText(winner.getCoins()+"");
                                    iv_coinStack.setVisibility(View.VISIBLE);
                                    isWinner = true;
                                }
                                else {
                                    try {
                                        iv_coinStack.setVisibility(View.GONE);
                                        // The money string is parsed as a double and reformatted.
                                        // A null or non-numeric value falls into the catch, which
                                        // shows the raw string and skips the rating popup.
                                        tv_OwnWinnerMoney.setText(getActivity().getString(R.string.sdk_price, "" + (AndroidUtils.formatDoubleData(Double.parseDouble(winner.getMoney())))));
                                        isWinner = true;
                                        /*
                                                Ask the winning user to rate the app
                                        */

                                        RatingHelper ratingHelper = new RatingHelper(getActivity());
                                        // Only cash-type wins reach the rating popup, and only
                                        // while the activity is alive.
                                        if (getActivity() != null && !getActivity().isFinishing())
                                            ratingHelper.showLikePopUp();

                                    } catch (Exception e) {
                                        tv_OwnWinnerMoney.setText(getActivity().getString(R.string.sdk_price, winner.getMoney() + ""));
                                        iv_coinStack.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // With no city, the view keeps whatever text the layout gave it.
            if (user.getCity() != null) {
                tv_OwnWinnerCity.setText(user.getCity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second and last attempt at the full list. Unlike getWinners, it leaves the list spinner as
     * it is before sending, and a failure ends in a toast with no further retry.
     */
    private void getWinnersRetry(String quizId) {

        try {
            if (!AndroidUtils.isInternetOn(getActivity())) {
                showNoProgressForUser();
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String user_id = AndroidUtils.getUserId(context);
        String app_version = "";
        try {
            app_version = getString(R.string.app_name_server) + AndroidUtils.getAppVersion(context);
            Logger.e(TAG, "app Version" + app_version);
            Logger.e(TAG, "userid " + user_id);
            Logger.e(TAG, "quiz id  " + quizId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get custom API Service object
        QuizApiService apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 10L)
                .create(QuizApiService.class);

        apiService.getWinner(quizId, user_id, app_version).enqueue(new com.belmevik.library.client.Callback<WinnerData>() {
            @Override
            public void success(Response<WinnerData> response) {
                if(response.body() != null) {
                    try {
                        WinnerData winnerData = response.body();
                        ArrayList<Winner> winners = winnerData.getWinners() == null ? new ArrayList<Winner>() : (ArrayList) winnerData.getWinners();
                        initUI(winners);
                        setUserData(winners);

                        Logger.e(TAG, "winner ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorBody, int responseCode) {
                // Both spinners are cleared before the toast so the screen is not left loading
                // after the chain gives up.
                try {
                    dismissProgress(whorlView);
                    showNoProgressForUser();
                    Toast.makeText(getActivity(),
                            "Something went wrong!",
                            Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetworkFail(String error) {
                dismissProgress(whorlView);
                showNoProgressForUser();
            }
        });
    }

    /**
     * Acts only on a GONE spinner and starts the animation only if it is not already circling, so
     * repeated calls neither restart it nor show an INVISIBLE one.
     */
    public void showProgress(WhorlView progressBar) {
        try {
            if(progressBar != null) {
                if(progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    if(!progressBar.isCircling()) {
                        progressBar.start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on a VISIBLE spinner; stop comes before hiding so no animation runs on a view that
     * is GONE. The no-argument overload handles the dialog instead.
     */
    public void dismissProgress(WhorlView progressBar) {
        try {
            if(progressBar != null) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.stop();
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a cached list the same way a full-list response does in getWinners, but without a
     * request.
     */
    private void setWinnersData(ArrayList<Winner> arrayList) {
        //Init UI
        initUI(arrayList);
        //Get winner User data
        setUserData(arrayList);
        Logger.e(TAG, "winner ");
    }
}
