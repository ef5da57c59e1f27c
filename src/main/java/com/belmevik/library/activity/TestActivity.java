/*
 * Shows the cached winner list as pages of up to four winners in a ViewPager that turns to the
 * next page every 2000 ms. onCreate reads the winners from TemporaryCache and builds one fragment
 * per page. onResume starts a Handler loop that moves to the next page and wraps to the first.
 * onPause removes the loop so it does not run while the activity is hidden.
 */
package com.belmevik.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.activity.wallet.AppFragmentAdapter;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.dialog.DialogWinnerResult;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    Context context;
    private Handler handler;
    RelativeLayout relativeLoser;
    ImageView ivBackPress;
    DialogWinnerResult dialogWinnerResult;
    AppFragmentAdapter appFragmentAdapter;

    int i;
    /**
     * Read when the activity object is created, before onCreate, so the cache must already hold
     * winner data at that point; its list is taken in onCreate.
     */
    WinnerData winnerResult = TemporaryCache.getInstance().getWinnerData();
    ArrayList<Winner> winnerData = new ArrayList<>();


    private ViewPager viewPager;
    private int delay = 2000; //milliseconds
    private int page = 0;

    /**
     * Moves forward one page and goes back to page 0 once the last index is reached, so with 3
     * pages it runs 0→1→2→0. It then posts itself again, repeating until removeCallbacks. It reads
     * appFragmentAdapter, which initViewPager sets in onCreate before onResume first posts this
     * runnable.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (page >= appFragmentAdapter.getCount() - 1) {
                page = 0;
            } else {
                page++;
            }
            viewPager.setCurrentItem(page, true);
            handler.postDelayed(this, delay);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_winner_compat_activity);
        context = this;
        relativeLoser = (RelativeLayout) findViewById(R.id.relativeLoser);
        ivBackPress = (ImageView) findViewById(R.id.ivBackPress);

        relativeLoser.setVisibility(View.VISIBLE);
        // This Handler must exist before onResume posts the runnable and before onPause removes
        // it.
        handler = new Handler();
        winnerData = (ArrayList<Winner>) winnerResult.getWinners();

        initViewPager();
    }


    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPagerWinnerNew);
        appFragmentAdapter = new AppFragmentAdapter(getSupportFragmentManager());

        if (winnerData == null) {
        } else {
            // one page per group of four winners
            final int winnersPerPage = 4;
            int position = 0;
            // The page count is the ceiling of size / 4. For example, 10 winners give (10 + 3) / 4
            // = 3 pages holding 4, 4 and 2 winners, and an empty list gives no pages.
            for (i = 0; i < ((winnerData.size() + winnersPerPage - 1) / winnersPerPage); i++) {
                ArrayList<Winner> pageWinners = new ArrayList<>();
                // position is declared outside the page loop and is never reset, so each winner
                // goes to exactly one page in list order.
                for (int j = 0; position < winnerData.size() && j < winnersPerPage; position++, j++) {
                    //add to a list
                    pageWinners.add(winnerData.get(position));
                }
                appFragmentAdapter.addFragment(TestPriyankaFragment.newInstance(pageWinners), "Hi Sam sir");
                viewPager.setAdapter(appFragmentAdapter);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        //   start handler as activity become visible
        handler.postDelayed(runnable, delay);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Without this the runnable would keep posting itself after the activity leaves the
        // screen.
        handler.removeCallbacks(runnable);
    }
}
