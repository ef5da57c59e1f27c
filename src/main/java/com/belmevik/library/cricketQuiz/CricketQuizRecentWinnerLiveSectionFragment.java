/*
 * Fetches recent winners from the quiz API and shows them in a list with ad slots mixed in.
 * onCreateView inflates the layout, calls initUI, and starts the request. initUI does nothing
 * while finishedQuizList is empty. CricketQuizRecentWinnersObserver passes the response to the
 * listener field, which copies the results into finishedQuizList, keeps the data and calls initUI
 * again to build the list. The subscription is disposed in onDestroyView.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.helper.CricketQuizRecentWinnersObserver;
import com.belmevik.library.cricketQuiz.listener.CricketQuizRecentWinnerListener;
import com.belmevik.library.cricketQuiz.model.CricketQuizResultPojo;
import com.belmevik.library.cricketQuiz.model.CricketQuizWinnersData;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CricketQuizRecentWinnerLiveSectionFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View rootView;
    private RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private CricketQuizRecentWinnerAdapter adapter;
    /**
     * Raw results in response order, shared between the load listener and initUI.
     */
    List<CricketQuizResultPojo> finishedQuizList = new ArrayList<>();
    private CricketQuizWinnersData winnersData;
    /**
     * Captured in doOnSubscribe so onDestroyView can cancel a request that is still in flight.
     */
    private Disposable winnersDisposable;
    private String TAG = CricketQuizRecentWinnerLiveSectionFragment.class.getSimpleName();
    public CricketQuizRecentWinnerLiveSectionFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static CricketQuizRecentWinnerLiveSectionFragment newInstance(String param1, String param2) {
        CricketQuizRecentWinnerLiveSectionFragment fragment = new CricketQuizRecentWinnerLiveSectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       rootView =  inflater.inflate(R.layout.fragment_quiz_recent_winner_live_section, container, false);
        // On a first view winnersData is null and the list empty, so nothing is built here; on a
        // recreated view with results already loaded, the list is rebuilt before the new request
        // returns.
        initUI(winnersData);
        loadFinishedQuiz();
        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements the interface; otherwise
        // onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending response from reaching the listener after the view is gone.
        if (winnersDisposable != null) {
            winnersDisposable.dispose();
            winnersDisposable = null;
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    CricketQuizRecentWinnerListener cricketQuizRecentWinnerListener = new CricketQuizRecentWinnerListener() {
        @Override
        public void onHourlyQuizRecentWinnerListLoaded(CricketQuizWinnersData cricketQuizWinnersData) {
            try{
                // A null or empty result list leaves the current display as it is, and any
                // exception while rebuilding is swallowed.
                if (cricketQuizWinnersData.getCricketQuizResultPojos() != null && cricketQuizWinnersData.getCricketQuizResultPojos().size()>0) {
                    // Clearing first makes each successful load replace the previous results
                    // instead of appending to them.
                    finishedQuizList.clear();
                    finishedQuizList.addAll(cricketQuizWinnersData.getCricketQuizResultPojos());
                    winnersData = cricketQuizWinnersData;
                    initUI(cricketQuizWinnersData);
                }
            }catch (Exception e){

            }
        }

        @Override
        public void onHourlyQuizRecentWinnerListFailedToLoad() {

        }
    };

    private void loadFinishedQuiz() {
        if (cricketQuizRecentWinnerListener != null) {
            CricketQuizRecentWinnersObserver recentWinnersObserver = new CricketQuizRecentWinnersObserver(cricketQuizRecentWinnerListener);

            ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class)
                    .getCricketQuizRecentWinners()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable d) {
                            winnersDisposable = d;
                        }
                    })
                    .subscribe(recentWinnersObserver);

        }


    }

    private void initUI(CricketQuizWinnersData cricketQuizWinnersData) {
        if (finishedQuizList.size() > 0) {
            List<CricketQuizResultPojo> tempMatches = new ArrayList<>();
            int count = 0;
        // For more than one result the loop runs one extra pass, in which no result is added
        // because of the guard below, but it can still add a closing ad. Five results r0 to r4
        // give: r0, ad, r1, r2, ad, r3, r4, ad. Two results give: r0, ad, r1. One result gives:
        // r0, ad.
        int j = finishedQuizList.size() > 1 ? finishedQuizList.size() + 1 : finishedQuizList.size();

            // Insert an ad placeholder after the first item and then after every second item
            for (int i = 0; i < j; i++) {
                if (i != 0 && count != 0 && count % 2 == 0) {
                    tempMatches.add(new CricketQuizResultPojo());

                }
                if (i != finishedQuizList.size())
                    tempMatches.add(finishedQuizList.get(i));
                if (i == 0) {
                    tempMatches.add(new CricketQuizResultPojo());
                } else {
                    count++;
                }
            }
            // Each rebuild makes a new adapter, and its constructor starts a new banner load.
            adapter = new CricketQuizRecentWinnerAdapter(getActivity(), cricketQuizWinnersData, tempMatches);
            String json = new Gson().toJson(tempMatches);
            Logger.d(TAG, json);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Nested scrolling is turned off so the list does not take part in a parent's nested
            // scroll.
            recyclerView.setNestedScrollingEnabled(false);
        }

    }
}
