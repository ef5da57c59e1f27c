/*
 * Fills a RecyclerView with one row for each entry of a rank matrix. Each row shows a rank label,
 * a prize given either as coins or as a money pool, and a "your current rank" note when the user's
 * rank falls in that row. The matrix, a Context used for strings, colours and fonts, and the
 * user's rank all come from the three-argument constructor. Binding and getItemCount read all
 * three, and the no-argument constructor leaves them unset. Rows alternate between two background
 * colours by position.
 */
package com.belmevik.library.cricketQuiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.model.CricketQuizRankMatrix;
import com.belmevik.library.utils.AndroidUtils;

public class CricketQuizRankBreakUpAdapter extends RecyclerView.Adapter<CricketQuizRankBreakUpAdapter.HourlyQuizRankBreakUpViewHolder> {

    private CricketQuizRankMatrix cricketQuizRankMatrix;
    private Context context;
    /**
     * Rank of the current user, matched against each row's single rank or rank range.
     */
    private int userRank;

    public CricketQuizRankBreakUpAdapter() {
    }

    public CricketQuizRankBreakUpAdapter(Context context, CricketQuizRankMatrix cricketQuizRankMatrix, int userRank) {
        this.context = context;
        this.cricketQuizRankMatrix = cricketQuizRankMatrix;
        this.userRank = userRank;
    }

    @NonNull
    @Override
    public HourlyQuizRankBreakUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches the returned holder itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankbreakup_popup, parent, false);
        return new HourlyQuizRankBreakUpViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HourlyQuizRankBreakUpViewHolder holder, int position) {

        // A range rank such as "4-10" splits into two parts, while a single rank such as "3" gives
        // one part and is highlighted only when it equals the user's rank.
        String rank = String.valueOf(cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getRank());
        String[] rankArray = rank.split("-");

        // Both ends are inclusive: with "4-10", ranks 4 to 10 get the label, and a userRank of
        // 0 or less never does. A part that is not a number makes parseInt throw here, outside the
        // try below.
        if (userRank > 0 && rankArray.length > 0 && (rankArray.length > 1 ? Integer.parseInt(rankArray[0]) <= userRank && Integer.parseInt(rankArray[1]) >= userRank : rankArray[0].equals(String.valueOf(userRank)))) {
            // With userRank 7 the note reads "(" + the your-current-rank string + " 7)" and is
            // drawn in the purple colour.
            holder.user_Rank.setText("(" + context.getString(R.string.bg_your_current_rank) + " " + userRank + ")");
            holder.user_Rank.setTextColor(context.getResources().getColor(R.color.sdk_purple));
        } else {
            holder.user_Rank.setText("");
        }
        // An empty rank string leaves the rank text view untouched, and any exception from reading
        // the rank is only printed, so binding goes on to the prize.
        try {
            if (!cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getRank().equals("")) {
                holder.rank.setText(context.getString(R.string.sdk_rank) + " " + cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getRank());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null, zero or negative coin count falls through to the money-pool branch and hides the
        // coin stack; a count of 50 shows "50 Coins" with the stack visible.
        if (cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getCoin() != null && cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getCoin() > 0) {
            holder.money.setText(cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getCoin()+" Coins");
            holder.ivCoinsStack.setVisibility(View.VISIBLE);
        } else {
            holder.ivCoinsStack.setVisibility(View.GONE);
            holder.money.setText(context.getString(R.string.Rs) + " " + cricketQuizRankMatrix.getCricketQuizMatrices().get(position).getMoneyPool());
        }

        // Position 0 gets light grey, position 1 white, position 2 light grey again, and so on.
        if (position % 2 == 1) {
            //odd
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.sdk_whiteColor));
        } else {
            //even
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.sdk_lightGrey));

        }
    }

    @Override
    public int getItemCount() {
        return cricketQuizRankMatrix.getCricketQuizMatrices().size();
    }


    /**
     * Inner, not static, so the constructor can read the adapter's context to load the font.
     */
    public class HourlyQuizRankBreakUpViewHolder extends RecyclerView.ViewHolder {
        public TextView rank, money;
        public ImageView ivCoinsStack;
        public TextView user_Rank;
        public HourlyQuizRankBreakUpViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.tv_rankBreak_listRow_rank);
            money = (TextView) itemView.findViewById(R.id.tv_rankBreak_listRow_money);
            ivCoinsStack = (ImageView) itemView.findViewById(R.id.ivCoinsStack);
            user_Rank = (TextView) itemView.findViewById(R.id.tv_rankBreak_listRow_UserRank);

            // A null typeface from AndroidUtils leaves the view's default font in place.
            Typeface rankTypeface = AndroidUtils.setTypeFace(context, "roboto.medium");
            if (rankTypeface != null) {
                rank.setTypeface(rankTypeface);
            }
            Typeface moneyTypeface = AndroidUtils.setTypeFace(context, "roboto.medium");
            if (moneyTypeface != null) {
                money.setTypeface(moneyTypeface);
            }


        }
    }
}
