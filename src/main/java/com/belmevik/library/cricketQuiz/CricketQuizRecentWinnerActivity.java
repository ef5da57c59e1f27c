/*
 * Shows recent quiz winners as tabs over a ViewPager. onCreate sets the layout and then calls
 * initUI, which finds the views, makes the back arrow finish the screen, registers the activity as
 * page-change listener, installs the pager adapter and links the tab strip to the pager. All three
 * page-change callbacks are empty.
 */
package com.belmevik.library.cricketQuiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;

public class CricketQuizRecentWinnerActivity extends BelmevikActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private String TAG = CricketQuizRecentWinnerActivity.class.getSimpleName();
    private TabLayout quizRecentWinnerTabLayout;
    private ViewPager quizRecentWinnerViewPager;
    private CricketQuizRecentWinnerViewPagerAdapter cricketQuizRecentWinnerViewPagerAdapter;
    private ImageView quizRecentWinnerBackArrowImageView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_recent_winner);
        initUI();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Only the back arrow closes the screen; clicks from any other view are ignored.
        if(view.getId()==R.id.quizRecentWinnerBackArrowImageView){
            finish();
        }
    }


    public void initUI(){
        quizRecentWinnerTabLayout = (TabLayout)findViewById(R.id.quizRecentWinnerTabLayout);
        quizRecentWinnerViewPager = (ViewPager)findViewById(R.id.quizRecentWinnerViewPager);
        quizRecentWinnerBackArrowImageView = (ImageView)findViewById(R.id.quizRecentWinnerBackArrowImageView);
        quizRecentWinnerBackArrowImageView.setOnClickListener(this);
        quizRecentWinnerViewPager.addOnPageChangeListener(this);
        // The pages are fragments, so the adapter is given this activity's support
        // FragmentManager.
        cricketQuizRecentWinnerViewPagerAdapter = new CricketQuizRecentWinnerViewPagerAdapter(getSupportFragmentManager());
        quizRecentWinnerViewPager.setAdapter(cricketQuizRecentWinnerViewPagerAdapter);
        // The first colour is for unselected tabs and the second for the selected tab.
        quizRecentWinnerTabLayout.setTabTextColors(getResources().getColor(R.color.sdk_dull_grey), getResources()
                .getColor(R.color.sdk_whiteColor));
        // Called after setAdapter, so the tabs are built straight away from the adapter's page
        // titles.
        quizRecentWinnerTabLayout.setupWithViewPager(quizRecentWinnerViewPager);
    }
}
