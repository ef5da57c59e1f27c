/*
 * Shows a quiz history list in a RecyclerView with one row per question: its number, its text,
 * three options, an optional hattrick badge, and whether the user's answer matched the correct
 * one. When each ViewHolder is created it snapshots the default look of its three progress bars
 * and its option and stat texts. On every bind, resetOptions restores that snapshot, so a recycled
 * row does not keep the highlight of a previous row. Only the option the user chose is then
 * painted with a correct or wrong drawable, filled to 100 and labelled with a fixed points text.
 * An exception during binding is printed, not thrown.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;

import java.util.ArrayList;

public class CricketQuizHistoryAdapter extends RecyclerView.Adapter<CricketQuizHistoryAdapter.ViewHolder> {
    /**
     * The list is held by reference, and null counts as an empty list in getItemCount and
     * setDataPosition.
     */
    ArrayList<CricketQuizQuestions> hourlQuizList;
    private Context context;
    long quizId;

    public CricketQuizHistoryAdapter(Context context, ArrayList<CricketQuizQuestions> hourlQuizList, long quizId) {
        this.context = context;
        this.hourlQuizList = hourlQuizList;
        this.quizId = quizId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sdk_item_hourly_quiz_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed, and the row stays partly filled instead of
        // crashing the list.
        try {

            holder.setDataPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return hourlQuizList != null ? hourlQuizList.size() : 0;
    }


    /**
     * Arrays at index 0, 1 and 2 stand for options A, B and C, kept in step across the bars, the
     * option texts and the stat texts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pb_answerProgressThree, pb_answerProgressTwo, pb_answerProgressOne;
        ImageView iv_sadEmoji, iv_happyEmoji;
        RelativeLayout relativeCoinUsed;
        TextView tvQuestionNumber, tvCorrect, tvInCorrect, tvNotAttempted, tvEleminated, tvQuestion,
                tvOptionsA, tvOptionsB, tvOptionsC, tvStatsA, tvStatsB, tvStatsC, tvhattrick, tvQuestionDescription;
        /**
         * The bars are in order One, Two, Three, so bar One goes with option A and bar Three with
         * option C.
         */
        private ProgressBar[] bars;
        private TextView[] optionTexts, statTexts;
        /**
         * These arrays hold the start state of each option index as inflated from the layout,
         * captured once in the constructor.
         */
        private final Drawable[] defaultDrawables = new Drawable[3];
        private final int[] defaultProgress = new int[3];
        private final ColorStateList[] defaultOptionColors = new ColorStateList[3], defaultStatColors = new ColorStateList[3];
        private final CharSequence[] defaultStatTexts = new CharSequence[3];

        ViewHolder(View v) {
            super(v);
            pb_answerProgressThree = v.findViewById(R.id.pb_answerProgressThree);
            pb_answerProgressTwo = v.findViewById(R.id.pb_answerProgressTwo);
            pb_answerProgressOne = v.findViewById(R.id.pb_answerProgressOne);
            iv_sadEmoji = v.findViewById(R.id.iv_sadEmoji);
            iv_happyEmoji = v.findViewById(R.id.iv_happyEmoji);
            relativeCoinUsed = v.findViewById(R.id.relativeCoinUsed);
            tvQuestionNumber = v.findViewById(R.id.tvQuestionNumber);
            tvCorrect = v.findViewById(R.id.tvCorrect);
            tvInCorrect = v.findViewById(R.id.tvInCorrect);
            tvNotAttempted = v.findViewById(R.id.tvNotAttempted);
            tvEleminated = v.findViewById(R.id.tvEleminated);
            tvQuestion = v.findViewById(R.id.tvQuestion);
            tvOptionsA = v.findViewById(R.id.tvOptionsA);
            tvOptionsB = v.findViewById(R.id.tvOptionsB);
            tvOptionsC = v.findViewById(R.id.tvOptionsC);
            tvStatsA = v.findViewById(R.id.tvOptionANumber);
            tvStatsB = v.findViewById(R.id.tvOptionBNumber);
            tvStatsC = v.findViewById(R.id.tvOptionCNumber);
            tvhattrick = v.findViewById(R.id.tvhattrick);
            tvQuestionDescription = v.findViewById(R.id.tvQuestionDescription);
            bars = new ProgressBar[]{pb_answerProgressOne, pb_answerProgressTwo, pb_answerProgressThree};
            optionTexts = new TextView[]{tvOptionsA, tvOptionsB, tvOptionsC};
            statTexts = new TextView[]{tvStatsA, tvStatsB, tvStatsC};
            // The defaults are captured here, while the views are fresh from inflation, so
            // resetOptions has an unhighlighted state to return to. A capture taken after a bind
            // would save a highlighted look.
            for (int i = 0; i < 3; i++) {
                defaultDrawables[i] = bars[i].getProgressDrawable();
                defaultProgress[i] = bars[i].getProgress();
                defaultOptionColors[i] = optionTexts[i].getTextColors();
                defaultStatColors[i] = statTexts[i].getTextColors();
                defaultStatTexts[i] = statTexts[i].getText();
            }


        }

        /**
         * Fills the row for the given position. A null or empty list makes this a no-op, but a
         * position past the end still throws, and onBindViewHolder catches it.
         */
        public void setDataPosition(int position) {
            if (hourlQuizList != null && hourlQuizList.size() > 0) {
                CricketQuizQuestions datum = hourlQuizList.get(position);
                String question = datum.getQuestion();
                String optionA = datum.getOptionA();
                String optionB = datum.getOptionB();
                String optionC = datum.getOptionC();
                // Numbers shown start at 1, so position 0 shows "Q1" and position 4 shows "Q5".
                tvQuestionNumber.setText("Q" + (position + 1));
                tvQuestion.setText(question);
                tvOptionsA.setText(optionA);
                tvOptionsB.setText(optionB);
                tvOptionsC.setText(optionC);
                // This must run before the highlight calls below, which change only the chosen
                // option. Without the reset, a recycled row could show two options highlighted.
                resetOptions();

                if (datum.getHattrick()) {
                    tvhattrick.setVisibility(View.VISIBLE);
                } else {
                    tvhattrick.setVisibility(View.GONE);
                }
                // The comparison ignores case, so "b" matches "B". The else-if tests the exact
                // negation, so one of the two branches always runs, and tvNotAttempted is hidden
                // in both.
                if (datum.getMyAnswer().equalsIgnoreCase(datum.getAnswer())) {
                    tvNotAttempted.setVisibility(View.GONE);
                    tvCorrect.setVisibility(View.VISIBLE);
                    iv_happyEmoji.setVisibility(View.VISIBLE);
                    tvInCorrect.setVisibility(View.GONE);
                    iv_sadEmoji.setVisibility(View.GONE);
                    // The fill is always 100, so the chosen bar is drawn full and does not reflect
                    // any answer statistics.
                    setProgressGreen(datum.getMyAnswer(), 100);

                } else if (!datum.getMyAnswer().equalsIgnoreCase(datum.getAnswer())) {
                    tvNotAttempted.setVisibility(View.GONE);
                    tvCorrect.setVisibility(View.GONE);
                    iv_happyEmoji.setVisibility(View.GONE);
                    tvInCorrect.setVisibility(View.VISIBLE);
                    iv_sadEmoji.setVisibility(View.VISIBLE);
                    setProgressPink(datum.getMyAnswer(), 100);
                }
            }
        }


        /**
         * Puts back the drawable, progress, option text colour, stat text and stat colour for all
         * three options, exactly as captured in the constructor.
         */
        private void resetOptions() {
            for (int i = 0; i < 3; i++) {
                bars[i].setProgressDrawable(defaultDrawables[i]);
                bars[i].setProgress(defaultProgress[i]);
                optionTexts[i].setTextColor(defaultOptionColors[i]);
                statTexts[i].setText(defaultStatTexts[i]);
                statTexts[i].setTextColor(defaultStatColors[i]);
            }
        }

        /**
         * Highlights option "A", "B" or "C" (case ignored) with the correct-answer drawable, white
         * text and "20 Points". Any other letter leaves every option as reset. The drawable comes
         * from the Context on Lollipop and later, and from ContextCompat before that.
         */
        private void setProgressGreen(String Option, int progress) {
            // Prints the chosen option to standard output on each bind that reaches this method.
            System.out.println("===option===" + Option);
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getDrawable(R.drawable.sdk_progressbar_quiz_correct);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.sdk_progressbar_quiz_correct);
            }

            if (Option.equalsIgnoreCase("A")) {
                pb_answerProgressOne.setProgressDrawable(drawable);
                pb_answerProgressOne.setProgress(progress);
                tvStatsA.setText("20 Points");
                tvStatsA.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
                tvOptionsA.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));

            } else if (Option.equalsIgnoreCase("B")) {
                pb_answerProgressTwo.setProgressDrawable(drawable);
                pb_answerProgressTwo.setProgress(progress);
                tvStatsB.setText("20 Points");
                tvOptionsB.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
                tvStatsB.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));

            } else if (Option.equalsIgnoreCase("C")) {
                pb_answerProgressThree.setProgressDrawable(drawable);
                pb_answerProgressThree.setProgress(progress);
                tvStatsC.setText("20 Points");
                tvOptionsC.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
                tvStatsC.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));

            }

        }

        /**
         * Works like setProgressGreen but with the wrong-answer drawable and "-10 Points". Any
         * letter other than A, B or C changes nothing.
         */
        private void setProgressPink(String Option, int progress) {
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getDrawable(R.drawable.sdk_progressbar_quiz_wrong);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.sdk_progressbar_quiz_wrong);
            }

            // For a wrong answer only the user's own choice is marked; the correct option stays in
            // its reset look.
            if (Option.equalsIgnoreCase("A")) {
                pb_answerProgressOne.setProgressDrawable(drawable);
                pb_answerProgressOne.setProgress(progress);
                tvStatsA.setText("-10 Points");
                tvStatsA.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
                tvOptionsA.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));

            } else if (Option.equalsIgnoreCase("B")) {
                pb_answerProgressTwo.setProgress(progress);
                pb_answerProgressTwo.setProgressDrawable(drawable);
                tvStatsB.setText("-10 Points");
                tvOptionsB.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
                tvStatsB.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));

            } else if (Option.equalsIgnoreCase("C")) {
                pb_answerProgressThree.setProgressDrawable(drawable);
                pb_answerProgressThree.setProgress(progress);
                tvStatsC.setText("-10 Points");
                tvOptionsC.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
                tvStatsC.setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
            }

        }
    }
}
