/*
 * Adapter that gives a grid one winner row per entry in the list it was given; count and items
 * come straight from that list, and each item id is its position.
 */
package com.belmevik.library.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belmevik.library.R;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;

import java.util.ArrayList;

class GridViewAdapter extends BaseAdapter {
    private Context context;
    ArrayList<Winner> winnerData = new ArrayList<>();

    public GridViewAdapter(Context context, ArrayList<Winner> winnerData) {
        this.context = context;
        // Keeps the caller's list itself, so count and items follow later changes to it.
        this.winnerData = winnerData;
    }

    @Override
    public int getCount() {
        return winnerData.size();
    }

    @Override
    public Object getItem(int position) {
        return winnerData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid supplies one and inflates sdk_item_winner_with_rank
        // only when it is null, with attachToRoot false so the parent adds it.
        View v=convertView;
        if(v==null) {
            v= LayoutInflater.from(context).inflate(R.layout.sdk_item_winner_with_rank, parent, false);
        }
        final WinnerData itemAtTemp = (WinnerData) getItem(position);
        return v;
    }
}
