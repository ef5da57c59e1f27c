/*
 * Shows each Quiz as a row with start time, prize and entry fee. The prize text is picked in this
 * order. Coin-only quizzes and quizzes with zero prize money show a coin reward derived from the
 * question count, a COIN_POT quiz shows the bare prize number beside the coin-stack icon, and any
 * other quiz shows prize money through sdk_price. Entry reads as free at zero and as coins
 * otherwise.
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
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.utils.AppConstant;

import java.util.Date;
import java.util.List;

public class AdapterGameShowDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Quiz> quizList;

    public AdapterGameShowDetails(Context context, List<Quiz> quizList) {
        this.context = context;
        this.quizList = quizList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_game_show_details, parent,false);
        return new GameShowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only GameShowViewHolder, whatever the
        // view type.
        GameShowViewHolder gameShowViewHolder = (GameShowViewHolder) holder;

        Quiz quiz = quizList.get(position);
        long millisec = quiz.getStartTime().getTime();

        Date date = new Date(millisec);
        // The start time is copied into a new Date and printed on a 12-hour clock with an AM/PM
        // marker in the default locale, so a 15:05 start reads "03:05 PM".
        gameShowViewHolder.time.setText(DateUtil.getFormattedDate(date, "hh:mm a"));

        if(quiz.isCoinOnly())
        {
           // The coin reward is the question count times AppConstant.COIN_MULTIPLE, turned into
           // text for sdk_coins. For example, 10 questions give ten times that constant.
           gameShowViewHolder.prize.setText(context.getString(R.string.sdk_coins,""+(quiz.getNoOfQuestions() * AppConstant.COIN_MULTIPLE)));
            gameShowViewHolder.iv_coinStack.setVisibility(View.GONE);
        }
        else {
            // The zero-prize test runs before the COIN_POT check, so a COIN_POT quiz with no prize
            // money still shows the coin reward and hides the coin stack.
            if(quiz.getPrizeMoney() == 0){

                gameShowViewHolder.prize.setText(context.getString(R.string.sdk_coins,""+(quiz.getNoOfQuestions() * AppConstant.COIN_MULTIPLE)));
                gameShowViewHolder.iv_coinStack.setVisibility(View.GONE);

            }else if(quiz.getQuizType().equals("COIN_POT")){
                gameShowViewHolder.prize.setText(""+quiz.getPrizeMoney());
                gameShowViewHolder.iv_coinStack.setVisibility(View.VISIBLE);
            }
            else {
                gameShowViewHolder.prize.setText(context.getString(R.string.sdk_price, "" + quiz.getPrizeMoney()));
                gameShowViewHolder.iv_coinStack.setVisibility(View.GONE);
            }
        }

        // An entry amount of 50 is shown through sdk_coins with "50". Only exactly 0 shows the
        // free-entry text.
        if(quiz.getEntryAmount() == 0){
            gameShowViewHolder.entry.setText(context.getString(R.string.sdk_free_entry));
        }else {
            gameShowViewHolder.entry.setText(context.getString(R.string.sdk_coins, "" + quiz.getEntryAmount()));

        }
    }

    @Override
    public int getItemCount() {
        return quizList.size();
    }

    private class GameShowViewHolder extends RecyclerView.ViewHolder {
        private TextView  time, prize,entry;
        private ImageView iv_coinStack;

        public GameShowViewHolder(View itemView) {
            super(itemView);
            time =  itemView.findViewById(R.id.tv_time);
            prize =  itemView.findViewById(R.id.tv_prize);
            entry = itemView.findViewById(R.id.tv_entryFee);
            iv_coinStack = itemView.findViewById(R.id.iv_coinStack);
        }
    }

}
