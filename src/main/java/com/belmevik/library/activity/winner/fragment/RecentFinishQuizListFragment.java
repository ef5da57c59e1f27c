/*
 * Fetches the finished quizzes from the server, sorts them newest first by start time, and shows
 * them in a RecyclerView with empty FinishedQuiz rows mixed in as ad slots. onCreateView inflates
 * the layout, calls initUI and then starts the request. The success callback replaces the shared
 * finishedQuizList and calls initUI again, which rebuilds the row list and sets a new adapter.
 * Failures and network errors are only logged, so the screen keeps whatever it showed before.
 */
package com.belmevik.library.activity.winner.fragment;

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
import com.belmevik.library.activity.winner.models.FinishedQuiz;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

public class RecentFinishQuizListFragment extends Fragment {
    public static final String TAG = "RecentFinishQuizListFragment";
    private View rootView;
    List<FinishedQuiz> finishedQuizList = new ArrayList<>();
    RecentFinishQuizAdapter adapter;

    /**
     * The arguments bundle is left empty, and nothing in the fragment reads it.
     */
    public static RecentFinishQuizListFragment getInstance() {
        RecentFinishQuizListFragment fragment = new RecentFinishQuizListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public RecentFinishQuizListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler, container, false);
        // On first creation the list is still empty, so nothing is shown here; this only draws
        // rows if the view is recreated while the fragment still holds earlier results.
        initUI();

        loadFinishedQuiz();
        return rootView;
    }

    private void loadFinishedQuiz() {

        QuizApiService quizApiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15).create(QuizApiService.class);

        quizApiService.getFinishedQuiz().enqueue(new Callback<List<FinishedQuiz>>() {
            @Override
            public void success(Response<List<FinishedQuiz>> response) {
                // An empty response leaves the previous list and screen unchanged.
                if (response.body().size() > 0) {
                    finishedQuizList.clear();
                    finishedQuizList.addAll(response.body());
                    // The list is sorted before ad slots are added, so the most recent quiz is
                    // always the first row.
                    Collections.sort(finishedQuizList, new CustomComparator());
                    initUI();
                }
            }

            @Override
            public void failure(String errorStr, int errorCode) {
                Logger.e(TAG, "errorstr" + errorStr);
            }

            @Override
            public void onNetworkFail(String errorStr) {
                Logger.e(TAG, "errorstr" + errorStr);
            }
        });
    }


    private void initUI() {
        if (finishedQuizList.size() > 0) {
            List<FinishedQuiz> rowsWithAdSlots = new ArrayList<>();
            // The extra pass past the last item (only when there are two or more items) lets a
            // trailing ad slot be added. With 3 quizzes the rows are q0, ad, q1, q2, ad; with 2
            // they are q0, ad, q1; with 1 they are q0, ad.
            int chunk = finishedQuizList.size() > 1 ? (finishedQuizList.size() + 1) : finishedQuizList.size();
            int counterForAd = 0;
            for (int i = 0; i < chunk; i++) {
                // counterForAd counts the items after the first, so an ad slot goes before item 3,
                // item 5, item 7 and so on.
                if (i != 0 && counterForAd != 0 && counterForAd % 2 == 0) {
                    rowsWithAdSlots.add(new FinishedQuiz());
                }
                // On the extra pass i equals the list size, so no item is read and only a pending
                // ad slot can be added.
                if (i != finishedQuizList.size()) {
                    rowsWithAdSlots.add(finishedQuizList.get(i));
                }

                if (i == 0) {
                    rowsWithAdSlots.add(new FinishedQuiz());
                } else {
                    counterForAd++;
                }
            }
            adapter = new RecentFinishQuizAdapter(getActivity(), rowsWithAdSlots);
            Logger.d(TAG, new Gson().toJson(rowsWithAdSlots));
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }


    public class CustomComparator implements Comparator<FinishedQuiz> {
        @Override
        public int compare(FinishedQuiz o1, FinishedQuiz o2) {
            // Returns 1 when o1 started earlier, so later start times sort first; for example, 200
            // against 100 gives -1 and puts o1 ahead.
            if (o1.getStartTime().getTime() < o2.getStartTime().getTime()) {
                return 1;
            } else if (o1.getStartTime().getTime() == o2.getStartTime().getTime()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
