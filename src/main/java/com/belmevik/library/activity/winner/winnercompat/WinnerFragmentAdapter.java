/*
 * Pages a list of winners through a ViewPager, COLS × ROWS (2 × 2) to a page. Each page is a
 * TableLayout built on demand in instantiateItem from the slice of mData belonging to that
 * position. That layout is also the page key, which isViewFromObject compares and destroyItem
 * removes from the container. Each filled cell shows a rank counted across the whole list, the
 * winner's first name, a profile image when a URL is present, and the prize as money or as coins.
 */
package com.belmevik.library.activity.winner.winnercompat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.belmevik.library.R;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.List;

public class WinnerFragmentAdapter extends PagerAdapter {

    /**
     * Must be non-null: getCount and instantiateItem call size() on it.
     */
    private List<Winner> mData;
    private Context mContext;
    private static final int COLS = 2;
    private static final int ROWS = 2;
    /**
     * These point at the cell being filled while instantiateItem runs; afterwards they hold only
     * the last cell built.
     */
    TextView tvUserRank;
    TextView tvUserNameRank;
    TextView tvWinningAmountRank;
    ImageView ivUserImageRank;

    int k = 0;
    private String TAG = "WinnerFragmentAdapter";

    public WinnerFragmentAdapter(Context context, FragmentManager fm, List<Winner> data) {
        mContext = context;
        mData = data;  // mData is the list of data that was passed to the constructor.
    }


    @Override
    public int getCount() {
        // One page per COLS * ROWS winners, the last page may be partially filled.
        return (mData.size() + COLS * ROWS - 1) / (COLS * ROWS);
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TableLayout tableLayout = new TableLayout(mContext);  // The ViewPager holds TableLayouts.
        tableLayout.setStretchAllColumns(true);
        tableLayout.setLayoutParams
                (new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        tableLayout.setBackgroundColor(Color.WHITE);


        // First list index on this page; with 6 winners, page 1 starts at 4 and maxItemInPage is
        // min(8, 6) = 6, so cells 4 and 5 get winners and the last two become blanks.
        int itemIndex = position * COLS * ROWS;
        int maxItemInPage = Math.min(itemIndex + COLS * ROWS, mData.size());


        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < ROWS; i++) {
            TableRow tableRow = new TableRow(mContext);  // Each TableLayout holds TableRows.
            tableRow.setLayoutParams
                    (new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tableRow.setGravity(Gravity.CENTER);
            for (int j = 0; j < COLS; j++) {
                // Row-major order: cell (i, j) on page p is p*4 + i*2 + j.
                final int index = itemIndex + i * COLS + j;
                if (index < maxItemInPage) {
                    final Winner item = mData.get(index);
                    // Inflated without a parent; it is attached only when added to the row below.
                    View itemView = layoutInflater.inflate(R.layout.sdk_item_winner_with_rank, null, false);  // sdk_item_winner_with_rank is the layout for a single cell.

                    ivUserImageRank = (ImageView) itemView.findViewById(R.id.ivUserImageRank);
                    tvUserRank = (TextView) itemView.findViewById(R.id.tvUserRank);
                    tvUserNameRank = (TextView) itemView.findViewById(R.id.tvUserNameRank);
                    tvWinningAmountRank = (TextView) itemView.findViewById(R.id.tvWinningAmountRank);

                    // An empty money string selects the coin count; any other value must parse as
                    // a double or parseDouble throws NumberFormatException, and getMoney must not
                    // return null.
                    if (item.getMoney().equals("")) {
                        tvWinningAmountRank.setText(String.valueOf(item.getCoins()) + " coins");
                    } else {
                        tvWinningAmountRank.setText(mContext.getString(R.string.sdk_price, AndroidUtils.formatDoubleData(Double.parseDouble(item.getMoney()))));
                    }
                    tvUserNameRank.setText(item.getUser().getFirstName());
                    // Without a profile URL no image request is made, so the ImageView keeps
                    // whatever the layout gave it.
                    if (item.getUser().getProfileImage() != null) {
                        GlideHelper.setImageWithURlDrawable(mContext, item.getUser().getProfileImage(), ivUserImageRank, R.drawable.sdk_img_user_avatar);
                    }
                    Logger.e(TAG, "item.getUser().getProfileImage()" + item.getUser().getProfileImage());
                    // Ranks are 1-based across all pages: index 5 shows as 6.
                    tvUserRank.setText(index + 1 + "");
                    tableRow.addView(itemView);

                } else {
                    // The blank placeholder keeps every row at COLS cells, so the stretched
                    // columns stay the same width on a partly filled last page.
                    TextView tv = new TextView(mContext);
                    tv.setText(" ");
                    tableRow.addView(tv);

                }
            }
            tableLayout.addView(tableRow);
        }

        container.addView(tableLayout);

        // The TableLayout is the key object handed back to isViewFromObject and destroyItem.
        return tableLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
