package com.belmevik.library.activity.winner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.widget.circleindicator.CircleImageView;

/**
 * Holds the views of a single winner row.
 */
public class WinnerViewHolder extends RecyclerView.ViewHolder {

    //    instance of Text view
    public TextView tvSerialNumber;
    public TextView tvWinnerName;
    public TextView tvWinnerCity;
    public TextView tvWinnerMoney;

    //    instance of Relative Layout
    public RelativeLayout winnerBaseRelativeLayout;
    public RelativeLayout adRelativeLayout;
    public RelativeLayout adLayout;

    //    instance of Image view
    public ImageView iv_coinStack;

    //    instance of Circle image view
    public CircleImageView ivWinnerAvatar;

    /**
     * <p>Constructs a winner view holder instance.</p>
     *
     * @param InflatedView Is the type of {@link View}
     * @see {@link View} for more information.
     */
    public WinnerViewHolder(View InflatedView) {
        // Every lookup below returns null when the inflated row lacks that id, so users of a field
        // must check it before touching it.
        super(InflatedView);

        // initialize the text view
        tvSerialNumber = (TextView) InflatedView.findViewById(R.id.tv_winnerSerialNumber);
        tvWinnerName = (TextView) InflatedView.findViewById(R.id.tv_winnerName);
        tvWinnerCity = (TextView) InflatedView.findViewById(R.id.tv_winnerCity);
        tvWinnerMoney = (TextView) InflatedView.findViewById(R.id.tv_winnerMoney);

        // initialize the circle imageview
        ivWinnerAvatar = (CircleImageView) InflatedView.findViewById(R.id.iv_winnerAvatar);

        // initialize the relative layout
        winnerBaseRelativeLayout = (RelativeLayout) InflatedView.findViewById(R.id.winnerBaseRelativeLayout);
        // The ad containers are looked up in the same row as the winner fields, so one holder type
        // covers both kinds of content.
        adRelativeLayout = (RelativeLayout) InflatedView.findViewById(R.id.adRelativeLayout);
        adLayout = (RelativeLayout) InflatedView.findViewById(R.id.adLayout);

        // initialize the image view
        iv_coinStack = (ImageView) InflatedView.findViewById(R.id.iv_coinStack);
    }
}
