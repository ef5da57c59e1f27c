/*
 * Binds a quiz answer history into RecyclerView rows. The constructor copies the UserProgress list
 * and scans it once to set the elimination flags. onCreateViewHolder inflates a row and looks up
 * its views, and onBindViewHolder hands each position to ViewHolder.setDataPosition. That method
 * parses the row's question JSON with Gson, finds the matching QuizAnswerStat by question id,
 * turns the three option counts into percentages and colours the three bars grey, green or pink by
 * the user's and the correct answer. It then sets the result label, the coin row, the elimination
 * label and, on the last row only, the delayed-answer text from the row and the adapter-wide
 * flags.
 */
package com.belmevik.library.activity.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.database.entity.UserProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per saved UserProgress, with answer labels and bars built from the matching
 * QuizAnswerStat.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Used to fetch the bar drawables and string resources while binding.
     */
    private Context context;
    /**
     * The constructor fills this with addAll, so the adapter keeps its own list and later changes
     * to the caller's list do not reach it.
     */
    private ArrayList<UserProgress> questions = new ArrayList<>();
    private String TAG = HistoryAdapter.class.getSimpleName();
    /**
     * Holds the 1-based position of the first eliminated row of the list, or 0 when none is.
     */
    int whenfirst = 0;
    /**
     * True when any row of the list is eliminated.
     */
    public boolean wasUserEliminated = false;
    /**
     * Read only for the last row: when false and no row was eliminated, that row gets the
     * delayed-answer handling.
     */
    public boolean isWinner;
    /**
     * getQuizAnswerStat searches this list linearly once for each bound row.
     */
    List<QuizAnswerStat> quizAnswerStatList;
    /**
     * Overwritten on every bind, so it holds the question of the row bound most recently, not the
     * question of any particular holder.
     */
    QuizQuestion quizQuestion;

    public HistoryAdapter(Context context, ArrayList<UserProgress> questions,
                          List<QuizAnswerStat> quizAnswerStatList,boolean isWinner) {
        this.context = context;
        this.questions.addAll(questions);
        this.quizAnswerStatList = quizAnswerStatList;
        this.isWinner = isWinner;
        // Both flags come from the whole list, so no row depends on which rows were bound first.
        for (int k = 0; k < this.questions.size(); k++) {
            if (this.questions.get(k).isEliminatedOnThis()) {
                wasUserEliminated = true;
                if (whenfirst == 0) {
                    // Adding 1 keeps 0 free to mean no eliminated row. For example, if rows 0 and
                    // 2 are eliminated, whenfirst becomes 1 and the later hit leaves it unchanged.
                    whenfirst = k + 1;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_history, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as a malformed question JSON, is printed and
        // swallowed. That row then keeps whatever its recycled views last showed, or is only
        // partly set.
        try {
            holder.setDataPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    private void setProgress(ProgressBar progress, int percentage, Drawable drawable) {}

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionNumber;
        TextView tvCorrect, tvInCorrect, tvNotAttempted, tvEleminated;
        ProgressBar pb_answerProgressThree;
        ProgressBar pb_answerProgressTwo;
        ProgressBar pb_answerProgressOne;
        RelativeLayout relativeCoinUsed;
        TextView tvQuestion, tvOptionsA, tvOptionsB, tvOptionsC;
        TextView tvStatsA, tvStatsB, tvStatsC;
        TextView tvQuestionDescription;
        CharSequence inCorrectText;


        /**
         * Looks up every row view once, so binding does not repeat findViewById.
         */
        ViewHolder(View itemView) {
            super(itemView);

            pb_answerProgressThree = (ProgressBar) itemView.findViewById(R.id.pb_answerProgressThree);
            pb_answerProgressTwo = (ProgressBar) itemView.findViewById(R.id.pb_answerProgressTwo);
            pb_answerProgressOne = (ProgressBar) itemView.findViewById(R.id.pb_answerProgressOne);
            relativeCoinUsed = (RelativeLayout) itemView.findViewById(R.id.relativeCoinUsed);

            tvQuestionNumber = (TextView) itemView.findViewById(R.id.tvQuestionNumber);
            tvCorrect = (TextView) itemView.findViewById(R.id.tvCorrect);
            tvInCorrect = (TextView) itemView.findViewById(R.id.tvInCorrect);
            // Saves the layout's own incorrect text before any bind. The last-row branch may
            // replace it with the delayed-answer string, and a recycled holder must get the
            // original back.
            inCorrectText = tvInCorrect.getText();
            tvNotAttempted = (TextView) itemView.findViewById(R.id.tvNotAttempted);
            tvEleminated = (TextView) itemView.findViewById(R.id.tvEleminated);
            tvQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);
            tvOptionsA = (TextView) itemView.findViewById(R.id.tvOptionsA);
            tvOptionsB = (TextView) itemView.findViewById(R.id.tvOptionsB);
            tvOptionsC = (TextView) itemView.findViewById(R.id.tvOptionsC);
            tvStatsA = (TextView) itemView.findViewById(R.id.tvOptionANumber);
            tvStatsB = (TextView) itemView.findViewById(R.id.tvOptionBNumber);
            tvStatsC = (TextView) itemView.findViewById(R.id.tvOptionCNumber);
            tvQuestionDescription = (TextView) itemView.findViewById(R.id.tvQuestionDescription);
        }

        /**
         * Order matters here. Texts and the saved incorrect text are reset first, then the bars
         * and result labels come from the stat, then the coin and elimination labels. The
         * final-row override comes last and may undo the label visibility chosen earlier.
         */
        public void setDataPosition(int position) {
            UserProgress question = questions.get(position);

            // The id, question and options come from this JSON. The trivia, answers, type and
            // flags come from the UserProgress itself.
            quizQuestion =new Gson().fromJson(question.getQuestionDataStr(),QuizQuestion.class);

            String questionText = quizQuestion.getQuestion();
            String triviaText = question.getTriviaText();
            String quizOptionFirst = quizQuestion.getOptionA();
            String quizOptionSecond = quizQuestion.getOptionB();
            String quizOptionThird = quizQuestion.getOptionC();

            // Numbering is 1-based for display: position 0 shows "Q1".
            tvQuestionNumber.setText("Q" + (position + 1));
            tvQuestion.setText(questionText);
            tvOptionsA.setText(quizOptionFirst);
            tvOptionsB.setText(quizOptionSecond);
            tvOptionsC.setText(quizOptionThird);
            tvQuestionDescription.setText(triviaText);
            tvInCorrect.setText(inCorrectText);

            boolean eliminated = question.isEliminatedOnThis();
            boolean coinUsed = question.isLifeUsedOnThis();

            // A row with no matching stat takes the else branch. The labels are updated there and
            // the bars and stats are cleared.
            QuizAnswerStat quizAnswerStat = getQuizAnswerStat(quizQuestion.getId());

            if (quizAnswerStat != null) {

                tvStatsA.setText((quizAnswerStat.getOptionA() + ""));
                tvStatsB.setText((quizAnswerStat.getOptionB() + ""));
                tvStatsC.setText((quizAnswerStat.getOptionC() + ""));

                // The sum of the three counts is the denominator of each percentage.
                long quizUserResponsesTotalSum = (quizAnswerStat.getOptionA() + quizAnswerStat.getOptionB() +
                        quizAnswerStat.getOptionC());

                // Counts of 5, 3 and 2 give 50, 30 and 20. Counts of 1, 1 and 1 give 33 each,
                // because the cast truncates. If all counts are zero, the float division gives NaN
                // and the cast yields 0, so every bar shows 0.
                long optionAPer = (long) ((quizAnswerStat.getOptionA() / (float) quizUserResponsesTotalSum) * 100);
                long optionBPer = (long) ((quizAnswerStat.getOptionB() / (float) quizUserResponsesTotalSum) * 100);
                long optionCPer = (long) ((quizAnswerStat.getOptionC() / (float) quizUserResponsesTotalSum) * 100);

                // Unanswered: the two other options are greyed and the correct one is painted
                // green.
                if (question.getUserAnswer() == null) {
                    tvNotAttempted.setVisibility(View.VISIBLE);
                    tvCorrect.setVisibility(View.GONE);
                    tvInCorrect.setVisibility(View.GONE);

                    // With null as the first argument, setProgressGrey paints every bar except the
                    // named option. Here that option is the correct one, which setProgressGreen
                    // paints next.
                    setProgressGrey(null, question.getCorrectAnswer(),
                            (int) optionAPer, (int) optionBPer, (int) optionCPer
                    );
                    setProgressGreen(question.getCorrectAnswer(),
                            (int) optionAPer, (int) optionBPer, (int) optionCPer
                    );


                } else if (question.getUserAnswer().equalsIgnoreCase(question.getCorrectAnswer())) {
                    // The match ignores case, so "b" against "B" counts as correct. Green goes on
                    // the user's answer, which is the correct one here.
                    tvNotAttempted.setVisibility(View.GONE);
                    tvCorrect.setVisibility(View.VISIBLE);
                    tvInCorrect.setVisibility(View.GONE);
                    setProgressGrey(null, question.getCorrectAnswer(),
                            (int) optionAPer, (int) optionBPer, (int) optionCPer
                    );
                    setProgressGreen(question.getUserAnswer(),
                            (int) optionAPer, (int) optionBPer, (int) optionCPer
                    );


                } else if (!question.getUserAnswer().equalsIgnoreCase(question.getCorrectAnswer())) {
                    // Wrong answer: the user's option turns pink and the correct one green, and
                    // then the one remaining option is greyed.
                    tvNotAttempted.setVisibility(View.GONE);
                    tvCorrect.setVisibility(View.GONE);
                    tvInCorrect.setVisibility(View.VISIBLE);


                    setProgressPink(question.getUserAnswer(),
                            (int) optionAPer, (int) optionBPer, (int) optionCPer
                    );

                    setProgressGreen(question.getCorrectAnswer(),
                            (int) optionAPer, (int) optionBPer, (int) optionCPer
                    );

                    // These nested checks pick the first of A, B and C that is neither the user's
                    // answer nor the correct one. With user B and correct C, A passes and is
                    // greyed. With user A and correct C, A fails and B is greyed. The non-null
                    // first argument makes setProgressGrey paint only that one bar.
                    if (question.getUserAnswer() != null && !question.getUserAnswer().equalsIgnoreCase("A") && !question.getCorrectAnswer().equalsIgnoreCase("A")) {
                        setProgressGrey(question.getCorrectAnswer(), "A",
                                (int) optionAPer, (int) optionBPer, (int) optionCPer
                        );
                    } else {
                        if (question.getUserAnswer() != null && !question.getUserAnswer().equalsIgnoreCase("B") && !question.getCorrectAnswer().equalsIgnoreCase("B")) {
                            setProgressGrey(question.getCorrectAnswer(), "B",
                                    (int) optionAPer, (int) optionBPer, (int) optionCPer
                            );
                        } else {
                            if (question.getUserAnswer() != null && !question.getUserAnswer().equalsIgnoreCase("C") && !question.getCorrectAnswer().equalsIgnoreCase("C")) {
                                setProgressGrey(question.getCorrectAnswer(), "C",
                                        (int) optionAPer, (int) optionBPer, (int) optionCPer
                                );
                            }
                        }
                    }


                }
            } else {
                // Without a stat, all bars get the normal drawable and zero progress, so a
                // recycled row keeps no numbers or colours from an earlier question.
                setProgressGrey();
                pb_answerProgressOne.setProgress(0);
                pb_answerProgressTwo.setProgress(0);
                pb_answerProgressThree.setProgress(0);
                tvStatsA.setText("");
                tvStatsB.setText("");
                tvStatsC.setText("");
                try {
                    // The labels follow the same three cases as the stat branch: unanswered,
                    // matching ignoring case, or otherwise wrong.
                    if (question.getUserAnswer() == null) {
                        tvNotAttempted.setVisibility(View.VISIBLE);
                        tvInCorrect.setVisibility(View.GONE);
                        tvCorrect.setVisibility(View.GONE);

                    } else if (question.getUserAnswer().equalsIgnoreCase(question.getCorrectAnswer())) {
                        tvCorrect.setVisibility(View.VISIBLE);
                        tvNotAttempted.setVisibility(View.GONE);
                        tvInCorrect.setVisibility(View.GONE);

                    } else {
                        tvInCorrect.setVisibility(View.VISIBLE);
                        tvCorrect.setVisibility(View.GONE);
                        tvNotAttempted.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Hidden in the else case so a recycled row does not keep the coin row from an earlier
            // question.
            if (coinUsed) {
                relativeCoinUsed.setVisibility(View.VISIBLE);
            } else {
                relativeCoinUsed.setVisibility(View.GONE);
            }


            // Only the first eliminated row of the list gets the label. Every other row, eliminated
            // or not, has it hidden.
            if (eliminated && whenfirst == position + 1) {
                tvEleminated.setVisibility(View.VISIBLE);
            } else {
                tvEleminated.setVisibility(View.GONE);
            }

            /*
             * if user was not eliminated and not a winner
             * show user answer delayed on the last question
             */
            if (!wasUserEliminated && !isWinner && position + 1 == questions.size()) {
                // On the last row this overrides the labels set above, whichever stat branch ran:
                // incorrect is shown, and correct and eliminated are hidden.
                tvInCorrect.setVisibility(View.VISIBLE);
                tvCorrect.setVisibility(View.GONE);
                tvEleminated.setVisibility(View.GONE);

                // For a quiz type other than MINI, the incorrect label's text becomes the
                // delayed-answer string, which is why the saved text is restored at the start of
                // each bind. A null type leaves the label with its normal text.
                if (question.getQuizType() != null && !question.getQuizType().equals(QuizType.MINI.name())) {
                    tvInCorrect.setText(context.getResources().getString(R.string.sdk_answer_delayed));
                } else if (question.getQuizType() != null && question.getQuizType().equals(QuizType.MINI.name())
                        && question.getUserAnswer().equalsIgnoreCase(question.getCorrectAnswer())) {
                    // A MINI quiz whose last answer matches the correct one shows correct instead
                    // of incorrect.
                    tvCorrect.setVisibility(View.VISIBLE);
                    tvInCorrect.setVisibility(View.GONE);
                    tvEleminated.setVisibility(View.GONE);
                }
            }
        }


        /**
         * Works in two modes chosen by the first argument. When it is null, every bar except
         * Option's is painted. When it is non-null, only Option's bar is painted. Bar one maps to
         * A, two to B and three to C, and each painted bar also gets its percentage. A letter
         * other than A, B or C paints all three bars in the first mode and none in the second.
         */
        private void setProgressGrey(String correctAnswer, String Option,
                                     int optionAPer, int optionBPer, int optionCPer
        ) {
            Drawable draw;
            // Context.getDrawable exists from API 21; older versions go through ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                draw = context.getDrawable(R.drawable.sdk_progressbar_quiz_noraml);
            } else {
                draw = ContextCompat.getDrawable(context, R.drawable.sdk_progressbar_quiz_noraml);
            }

            if (correctAnswer == null) {

                if (!Option.equalsIgnoreCase("A")) {
                    pb_answerProgressOne.setProgressDrawable(draw);
                    pb_answerProgressOne.setProgress(optionAPer);
                }
                if (!Option.equalsIgnoreCase("B")) {
                    pb_answerProgressTwo.setProgressDrawable(draw);
                    pb_answerProgressTwo.setProgress(optionBPer);
                }
                if (!Option.equalsIgnoreCase("C")) {
                    pb_answerProgressThree.setProgressDrawable(draw);
                    pb_answerProgressThree.setProgress(optionCPer);
                }
            } else {
                if (Option.equalsIgnoreCase("A")) {
                    pb_answerProgressOne.setProgressDrawable(draw);
                    pb_answerProgressOne.setProgress(optionAPer);
                } else if (Option.equalsIgnoreCase("B")) {
                    pb_answerProgressTwo.setProgressDrawable(draw);
                    pb_answerProgressTwo.setProgress(optionBPer);
                } else if (Option.equalsIgnoreCase("C")) {
                    pb_answerProgressThree.setProgressDrawable(draw);
                    pb_answerProgressThree.setProgress(optionCPer);
                }
            }

        }

        /**
         * Paints only the bar for Option with the correct-answer drawable and that option's
         * percentage. Any value other than A, B or C, compared ignoring case, changes nothing.
         */
        private void setProgressGreen(String Option,
                                      int optionAPer, int optionBPer, int optionCPer
        ) {
            Drawable draw;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                draw = context.getDrawable(R.drawable.sdk_progressbar_quiz_correct);
            } else {
                draw = ContextCompat.getDrawable(context, R.drawable.sdk_progressbar_quiz_correct);
            }

            if (Option.equalsIgnoreCase("A")) {
                pb_answerProgressOne.setProgressDrawable(draw);
                pb_answerProgressOne.setProgress(optionAPer);
            } else if (Option.equalsIgnoreCase("B")) {
                pb_answerProgressTwo.setProgressDrawable(draw);
                pb_answerProgressTwo.setProgress(optionBPer);
            } else if (Option.equalsIgnoreCase("C")) {
                pb_answerProgressThree.setProgressDrawable(draw);
                pb_answerProgressThree.setProgress(optionCPer);
            }
        }

        /**
         * Swaps the drawable on all three bars but leaves their progress. The no-stat branch
         * zeroes the progress right after the call.
         */
        private void setProgressGrey() {
            Drawable draw;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                draw = context.getDrawable(R.drawable.sdk_progressbar_quiz_noraml);
            } else {
                draw = ContextCompat.getDrawable(context, R.drawable.sdk_progressbar_quiz_noraml);
            }
            pb_answerProgressOne.setProgressDrawable(draw);
            pb_answerProgressTwo.setProgressDrawable(draw);
            pb_answerProgressThree.setProgressDrawable(draw);

        }

        /**
         * Uses the same letter-to-bar mapping as setProgressGreen, with the wrong-answer drawable.
         */
        private void setProgressPink(String Option,
                                     int optionAPer, int optionBPer, int optionCPer
        ) {
            Drawable draw;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                draw = context.getDrawable(R.drawable.sdk_progressbar_quiz_wrong);
            } else {
                draw = ContextCompat.getDrawable(context, R.drawable.sdk_progressbar_quiz_wrong);
            }

            if (Option.equalsIgnoreCase("A")) {
                pb_answerProgressOne.setProgressDrawable(draw);
                pb_answerProgressOne.setProgress(optionAPer);
            } else if (Option.equalsIgnoreCase("B")) {
                pb_answerProgressTwo.setProgress(optionBPer);
                pb_answerProgressTwo.setProgressDrawable(draw);
            } else if (Option.equalsIgnoreCase("C")) {
                pb_answerProgressThree.setProgressDrawable(draw);
                pb_answerProgressThree.setProgress(optionCPer);
            }
        }

    }


    /**
     * Returns the first stat whose question id matches, or null when none does. With duplicate
     * ids, the earliest entry in the list wins.
     */
    public QuizAnswerStat getQuizAnswerStat(long questionId) {
        for (QuizAnswerStat quizAnswerStat : quizAnswerStatList) {
            if (quizAnswerStat.getQuestionId() == questionId) {
                return quizAnswerStat;
            }
        }
        return null;
    }
}
