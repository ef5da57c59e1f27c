/*
 * Supplies two tutorial pages to a ViewPager: position 1 gets TutorialFragment page 1, and any
 * other position gets page 0.
 */
package com.belmevik.library.activity.tutorial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TutorialAdapter extends FragmentPagerAdapter {

    public TutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            // Java matches case 1 first even though default is written above it.
            default:
                return TutorialFragment.newInstance(0);
            case 1:
                return TutorialFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
