/*
 * Shows the referral winners of one quiz, whose id and type come from the arguments bundle set by
 * getInstance. The list is fetched only when the page becomes visible to the user while resumed,
 * through an RxJava request that runs on the io scheduler and is delivered on the main thread.
 * initUI puts a null entry at index 2 of the response list, and WinnerAdapter draws that entry as
 * an ad row. whorlView spins from the start of each request until it completes or fails.
 * Subscriptions go into a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.belmevik.library.activity.winner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

public class ReferralWinnerFragment extends Fragment {
    public static final String TAG = "ReferralWinnerFragment";
    public static String TAG_QUIZID = "QuizId";
    public static String TAG_QUIZ_TYPE = "TAG_QUIZ_TYPE";

    RecyclerView recyclerView;
    WhorlView whorlView;
    View rootView;
    private WinnerAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * With no arguments bundle, quizId stays an empty string and quizType stays null; a null
     * quizType makes WinnerAdapter show money amounts.
     */
    String quizId = "", quizType;


    public static ReferralWinnerFragment getInstance(String quizId, String quiz_type) {
        ReferralWinnerFragment fragment = new ReferralWinnerFragment();
        Bundle args = new Bundle();
        args.putString(TAG_QUIZID, quizId);
        args.putString(TAG_QUIZ_TYPE, quiz_type);
        fragment.setArguments(args);
        return fragment;
    }

    public ReferralWinnerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quizId = getArguments().getString(TAG_QUIZID);
            quizType = getArguments().getString(TAG_QUIZ_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sdk_referrale_winner, container, false);
        whorlView = rootView.findViewById(R.id.whorlView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests so no callback touches the destroyed views, and it
        // keeps the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() ensures onCreateView has already set whorlView and recyclerView. Each time
        // the page becomes visible again, a new request is sent.
        if (isVisibleToUser && isResumed()) {
            if (AndroidUtils.isInternetOn(getContext())) {
                getReferalWinner(quizId);
            } else {
                Toast.makeText(getContext(), "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initUI(ArrayList<Winner> winnerList) {
        // The adapter is built on every response, so the current view always shows the latest
        // list.
        if (winnerList.size() > 0) {
            // The list is changed in place; 5 winners become w0, w1, null, w2, w3, w4, while lists
            // of 2 or fewer get no ad row.
            if (winnerList.size() > 2) {
                winnerList.add(2, null);
            }
        }
        adapter = new WinnerAdapter(getActivity(), winnerList, quizType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void getReferalWinner(String quizId) {
        // The spinner is started before subscribing; onError or onComplete hides it again.
        whorlView.start();
        ApiClient.get(Belmevik.getInstance().BASE_URL)
                .create(ApiClient.ApiInterface.class)
                .getReferal(quizId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WinnerData>>() {


                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Each request's subscription is tracked so that onDestroyView can cancel
                        // it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<WinnerData> winnerData) {
                        try {
                            // A response without a body draws nothing, and the spinner is still
                            // stopped by onComplete.
                            if (winnerData.body() != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                WinnerData data = winnerData.body();
                                // Any exception from the cast or from building the rows is caught
                                // and printed, so a bad body leaves the list unchanged instead of
                                // ending the stream through onError.
                                initUI((ArrayList<Winner>) data.getWinners());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        whorlView.stop();
                        whorlView.setVisibility(View.GONE);
                        // Only the spinner and a toast change, so the list keeps any rows from an
                        // earlier response.
                        Toast.makeText(getContext(), "Could not load winners. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        whorlView.stop();
                        whorlView.setVisibility(View.GONE);
                    }
                });


    }
}
