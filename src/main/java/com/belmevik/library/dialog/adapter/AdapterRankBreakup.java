/*
 * Renders rank-breakup rows from RankMatrix entries. Each row shows the rank label and number,
 * then either a coin amount with the coin-stack icon or the money pool amount, on a background
 * that alternates by position.
 */
package com.belmevik.library.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.model.RankMatrix;

import java.util.List;

public class AdapterRankBreakup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<RankMatrix> rankMatrixList;

    public AdapterRankBreakup(Context context, List<RankMatrix> rankMatrixList) {
        this.context = context;
        this.rankMatrixList = rankMatrixList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_rankbreakup_list_row, parent, false);
        return new RankBreakupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        RankBreakupViewHolder rankBreakupViewHolder = (RankBreakupViewHolder) holder;
        RankMatrix rankMatrix = rankMatrixList.get(position);
        // Label and rank are joined with one space, so rank 3 shows the sdk_rank text followed by
        // " 3".
        rankBreakupViewHolder.rank.setText(context.getString(R.string.sdk_rank) + " " + rankMatrix.getRank());

        // Coins win only when non-null and above zero, for example 500 gives "500 Coins" with a
        // fixed English suffix. A null or zero coin value falls back to the money pool, prefixed
        // with the Rs string and a space.
        if(rankMatrix.getCoins() != null && rankMatrix.getCoins()>0){
            rankBreakupViewHolder.money.setText(rankMatrix.getCoins()+" Coins");
            rankBreakupViewHolder.ivCoinsStack.setVisibility(View.VISIBLE);
        }else {
            rankBreakupViewHolder.ivCoinsStack.setVisibility(View.GONE);
            rankBreakupViewHolder.money.setText(context.getString(R.string.Rs) + " " + rankMatrix.getMoneyPool());
        }
        // Row 0 is light grey, row 1 white, row 2 grey and so on. Both branches set a colour, so a
        // recycled row never keeps the other stripe.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.sdk_whiteColor));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.sdk_lightGrey));
        }



    }

    @Override
    public int getItemCount() {
        return rankMatrixList.size();
    }

    private class RankBreakupViewHolder extends RecyclerView.ViewHolder {
        public TextView rank;
        public TextView money;
        public ImageView  ivCoinsStack;

        public RankBreakupViewHolder(View view) {
            super(view);
            rank = (TextView) view.findViewById(R.id.tv_rankBreak_listRow_rank);
            money =  view.findViewById(R.id.tv_rankBreak_listRow_money);
            ivCoinsStack = view.findViewById(R.id.ivCoinsStack);
        }
    }

}
