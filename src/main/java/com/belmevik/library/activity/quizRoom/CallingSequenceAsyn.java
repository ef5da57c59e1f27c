/*
 * Runs on a background thread, asking LocalCacheManager for the live quiz and saving it to the
 * local database through QuizDao. The quiz's end time is set to the outro end of its
 * QuizCallingCreator calling sequence. If the quiz already has a row, that row's fields are
 * overwritten. Otherwise the incoming quiz is inserted. When doInBackground returns, onPostExecute
 * tells the listener on the main thread. doInBackground returns as soon as getLiveQuiz returns, so
 * the timing of the notice depends on when that call delivers its callback.
 */
package com.belmevik.library.activity.quizRoom;

import android.os.AsyncTask;

import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.Logger;

import java.util.Date;
import java.util.List;

public class CallingSequenceAsyn extends AsyncTask<Long, Void, String> {

    /**
     * Called without a null check in onPostExecute, so a non-null listener is required.
     */
    OnCompletedListener onCompletedListener;
    private String TAG = CallingSequenceAsyn.class.getSimpleName();

    public CallingSequenceAsyn(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    @Override
    protected String doInBackground(Long... params) {
        getLatestQuiz();
        // This string only reaches onPostExecute.
        return "is it done ";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // AsyncTask runs this on the main thread, so the listener may touch views directly.
        onCompletedListener.onTaskCompleted();
    }

    private void getLatestQuiz() {

        // Only onQuiz does any work. The other callbacks, including noQuiz, are empty, so no row
        // is written and the listener is still notified.
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(final Quiz quiz) {
                changeQuizCallingSequenceOfQuiz(quiz);
            }

            @Override
            public void onQuizInsertOrUpdate() { }

            @Override
            public void noQuiz() { }

            @Override
            public void onTotalPrizeMoney(Long prizeMoney) { }

            @Override
            public void onQuizList(List<Quiz> quizList) { }
        });
    }

    //update QuizCalling Sequence of quiz id and locally as per quiz detail and end time
    private void changeQuizCallingSequenceOfQuiz(Quiz quiz) {
        try {
            if (quiz == null)
                return;

            QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
            CallingSequence callingSequence =
                    QuizCallingCreator.getCallingSequence(quiz);
            Quiz existedQuiz = quizDao.getQuizById(quiz.getId());
            if (existedQuiz != null) {
                existedQuiz.setStartTime(quiz.getStartTime());
                Logger.e(TAG ,"quiz time updated"+quiz.getStartTime());

                existedQuiz.setPrizeMoney(quiz.getPrizeMoney());

                existedQuiz.setVideoLengthOne(quiz.getVideoLengthOne());

                existedQuiz.setVideoUrlOne(quiz.getVideoUrlOne());

                existedQuiz.setVideoLengthTwo(quiz.getVideoLengthTwo());

                existedQuiz.setVideoUrlTwo(quiz.getVideoUrlTwo());

                existedQuiz.setVideoLengthThree(quiz.getVideoLengthThree());

                existedQuiz.setVideoUrlThree(quiz.getVideoUrlThree());

                existedQuiz.setVideoLengthFour(quiz.getVideoLengthFour());

                existedQuiz.setVideoUrlFour(quiz.getVideoUrlFour());

                existedQuiz.setActive(quiz.isActive());

                existedQuiz.setEndTime(new Date(callingSequence.getQuizOutroEnd()));

                existedQuiz.setEntryAmount(quiz.getEntryAmount());

                existedQuiz.setNoOfQuestions(quiz.getNoOfQuestions());

                // The long returned by updateQuiz is compared with the quiz id. If they differ,
                // the end time is set again through Quiz.fromTimestamp, the id is forced to the
                // incoming one, and the row is written a second time.
                long l = quizDao.updateQuiz(existedQuiz);
                if (l != quiz.getId()){
                    existedQuiz.setEndTime(Quiz.fromTimestamp(callingSequence.getQuizOutroEnd()));
                    existedQuiz.setId(quiz.getId());
                    l = quizDao.updateQuiz(existedQuiz);
                    Logger.e(TAG , "end time_" + quiz.getId() + "_ j" + l);
                }
            } else {
                quiz.setEndTime(new Date(callingSequence.getQuizOutroEnd()));
                quizDao.insertQuiz(quiz);

            }
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
    }


    public interface OnCompletedListener {
        void onTaskCompleted();
    }
}
