/*
 * Shows the all-time winner list in a RecyclerView, together with the current user's name, avatar
 * and winnings. getAllTimeWinners checks connectivity, starts the WhorlView spinner and requests
 * the winners from QuizApiService. On success it rebuilds the list with initUI and fills the
 * user's own row with setUserData. The fetch runs when the view is created, and again whenever the
 * fragment becomes visible while resumed.
 */
package com.belmevik.library.activity.winner.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.widget.circleindicator.WhorlView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AllTimeWinnerFragment extends Fragment {

    public static final String TAG = "AllTimeWinnerFragment";

    private View rootView;
    private WhorlView whorlView;
    private Activity context;
    private WinnerAdapter adapter;

    public static AllTimeWinnerFragment getInstance() {
        AllTimeWinnerFragment fragment = new AllTimeWinnerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sdk_winner, container, false);
        // This screen hides the performance-check text that the shared winner layout contains.
        rootView.findViewById(R.id.tv_checkYouPerformance).setVisibility(View.GONE);
        whorlView = rootView.findViewById(R.id.whorlView);

        context = getActivity();
        getAllTimeWinners();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed stops the refetch from running before onCreateView has set rootView
        // and whorlView.
        if (isVisibleToUser && isResumed()) {
            getAllTimeWinners();
        }
    }


    private void initUI(ArrayList<Winner> winnerData) {
        // The adapter and RecyclerView are set up on every successful response, so the current
        // view always shows the latest list.
        adapter = new WinnerAdapter(getActivity(), winnerData, QuizType.REGULAR.name());
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void getAllTimeWinners() {
        // With no connection, the method shows a toast and returns before the spinner is started,
        // so nothing is left spinning.
        if (!AndroidUtils.isInternetOn(getActivity())) {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        whorlView.start();
        // 10L is passed as the timeout to ApiClient.getTimeoutAdapter, which builds the service
        // for this single request.
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 10L)
                .create(QuizApiService.class).getAllWinner()
                .enqueue(new Callback<List<Winner>>() {
                    @Override
                    public void success(Response<List<Winner>> response) {
                        // The spinner is stopped in all three outcomes: success, failure and
                        // network failure.
                        whorlView.stop();
                        if (response.body() != null) {
                            try {
                                // Both casts assume the response list is an ArrayList. Any
                                // exception here is caught and dropped, so neither the list nor
                                // the user row is updated.
                                initUI((ArrayList<Winner>) response.body());
                                setUserData((ArrayList<Winner>) response.body());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        whorlView.stop();
                        // getActivity is null once the fragment is detached, and then the error
                        // toast is skipped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        // A network failure only stops the spinner and shows no message.
                        whorlView.stop();
                    }
                });
    }

    private void setUserData(ArrayList<Winner> winnerData){
        try {
            User user = Belmevik.getInstance().getUser();
            ((TextView)rootView.findViewById(R.id.tv_OwnWinnerName)).setText(user.getFirstName());

            // Image loading is skipped while the activity is finishing.
            if (!getActivity().isFinishing()) {
                // A null or empty profile image URL falls back to the default avatar drawable.
                if (user.getProfileImage() != null && user.getProfileImage().length() != 0) {
                    GlideHelper.setImageWithURl(getActivity(), user.getProfileImage(), (ImageView) rootView.findViewById(R.id.iv_OwnWinnerAvatar));
                } else {
                    GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_img_user_avatar, (ImageView) rootView.findViewById(R.id.iv_OwnWinnerAvatar));
                }
            }

            // Winner user ids are compared with the stored user id, ignoring case. Each match
            // overwrites the money text, so the last match wins. With no match, the text keeps its
            // layout value.
            String id = AndroidUtils.getUserId(getActivity());
            for (Winner winner: winnerData){
                com.belmevik.library.activity.winner.models.User winnerObj = winner.getUser();
                if (winnerObj != null && winnerObj.getId().equalsIgnoreCase(id))
                    ((TextView)rootView.findViewById(R.id.tv_OwnWinnerMoney)).setText(getActivity().getString(R.string.sdk_price, winner.getMoney()));
            }
        }catch (Exception e){
            // Any exception, such as a null user, is printed, and the remaining updates to the
            // user row are skipped.
            e.printStackTrace();
        }
    }

}
