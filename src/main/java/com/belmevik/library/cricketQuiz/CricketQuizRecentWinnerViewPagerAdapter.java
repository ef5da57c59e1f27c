/*
 * Supplies the single page of the recent winners screen. Each getItem call creates a new
 * live-section fragment, and only page 0 has a title, which the tab strip shows.
 * FragmentStatePagerAdapter may destroy a page's fragment and later ask for it again, so a fresh
 * instance is returned every time.
 */
package com.belmevik.library.cricketQuiz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CricketQuizRecentWinnerViewPagerAdapter extends FragmentStatePagerAdapter {

    public CricketQuizRecentWinnerViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CricketQuizRecentWinnerLiveSectionFragment();

            default:
                return new CricketQuizRecentWinnerLiveSectionFragment();
        }

    }

    @Override
    public int getCount() {
        // With a count of 1 the pager only asks for position 0.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "AlraVo Quiz";




            default:
                return null;
        }

    }
}
