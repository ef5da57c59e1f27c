package com.belmevik.library.activity.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belmevik.library.R;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.utils.AppConstant;

/**
 * The tutorial's last step, shown by TutorialActivity after the pages or on Skip: offers the
 * coins of a rewarded video. Watching goes through TutorialActivity.watchVideoClick, which credits
 * the coins and ends the tutorial once the video is over; skipping ends the tutorial at once.
 */
public class TutorialWatchVideoFragment extends Fragment implements View.OnClickListener {

    public TutorialWatchVideoFragment() {
    }

    public static TutorialWatchVideoFragment newInstance() {
        return new TutorialWatchVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tutorial_watch_video, container, false);
        ((TextView) rootView.findViewById(R.id.tv_watchVideoMessage))
                .setText(getString(R.string.sdk_coins_by_watching_videos, String.valueOf(AppConstant.COIN_MULTIPLE)));
        rootView.findViewById(R.id.tv_watchVideo).setOnClickListener(this);
        rootView.findViewById(R.id.tv_skipVideo).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (!(getActivity() instanceof TutorialActivity)) {
            return;
        }
        TutorialActivity tutorialActivity = (TutorialActivity) getActivity();
        if (v.getId() == R.id.tv_watchVideo) {
            tutorialActivity.watchVideoClick();
        } else if (v.getId() == R.id.tv_skipVideo) {
            tutorialActivity.saveTutorialSdkStage();
        }
    }
}
