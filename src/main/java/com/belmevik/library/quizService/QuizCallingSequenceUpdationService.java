/*
 * Refreshes the cached quizzes. On creation it reads the quiz list from LocalCacheManager, sets
 * each quiz's end time from its calling sequence, writes the quiz back and then stops itself. The
 * list arrives through a QuizCallback, and changeCallingSequence moves the per-quiz work to a
 * computation thread. changeQuizCallingSequenceOfQuiz either updates the matching stored row or
 * inserts the quiz. A failure on one quiz is logged and the loop goes on with the next.
 */
package com.belmevik.library.quizService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * A started-only service: onBind returns null, and the work begins in onCreate rather than
 * onStartCommand, so it runs once per service instance and a start request sent while the instance
 * is alive does not repeat it.
 */
public class QuizCallingSequenceUpdationService extends Service {

    private String TAG = "QuizCallingSequenceUpdationService";

    public QuizCallingSequenceUpdationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only onQuizList does any work; the other callback methods are left empty.
        LocalCacheManager.getInstance().getQuizList(new QuizCallback() {
            @Override
            public void onQuizList(List<Quiz> quizzes) {
                changeCallingSequence(quizzes);
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void noQuiz() {

            }

            @Override
            public void onQuiz(Quiz quiz) {

            }

            @Override
            public void onTotalPrizeMoney(Long total) {

            }
        });
    }

    private void changeCallingSequence(final List<Quiz> quizzes) {
        Observable.just(quizzes)
                .subscribeOn(Schedulers.computation())
                .map(new Function<List<Quiz>, List<Quiz>>() {
                    @Override
                    public List<Quiz> apply(List<Quiz> quizzes) {
                        // Each quiz gets its own try, so an exception from one quiz is logged here
                        // and does not reach onError; the stream then goes on to onComplete.
                        for (Quiz quiz : quizzes) {
                            try {
                                changeQuizCallingSequenceOfQuiz(quiz);
                            } catch (Exception e) {
                                Logger.e(TAG, "quiz update failed " + e.getMessage());
                            }
                        }
                        return quizzes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Quiz>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.e(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(List<Quiz> quizzes) {
                        Logger.e(TAG, "onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError");
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                        Logger.e(TAG, "onCompelete");
                        // Completion and onError both stop the service.
                        stopSelf();
                    }
                });
    }

    /**
     * Looks the quiz up by id. When a row exists, it copies onto it the start time, prize money,
     * four video lengths and URLs, active flag, entry amount and question count; fields not listed
     * keep their stored values. In both branches the end time comes from the calling sequence's
     * outro end.
     */
    private void changeQuizCallingSequenceOfQuiz(Quiz quiz) {
        if (quiz == null) {
            return;
        }
        QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
        // Computed before the lookup because both the update and the insert branch need its outro
        // end.
        CallingSequence callingSequence = QuizCallingCreator.getCallingSequence(quiz);
        Quiz existingQuiz = quizDao.getQuizById(quiz.getId());
        if (existingQuiz != null) {

            existingQuiz.setStartTime(quiz.getStartTime());

            Logger.e(TAG, "quiz time updated" + quiz.getStartTime());

            existingQuiz.setPrizeMoney(quiz.getPrizeMoney());
            existingQuiz.setVideoLengthOne(quiz.getVideoLengthOne());
            existingQuiz.setVideoUrlOne(quiz.getVideoUrlOne());
            existingQuiz.setVideoLengthTwo(quiz.getVideoLengthTwo());
            existingQuiz.setVideoUrlTwo(quiz.getVideoUrlTwo());
            existingQuiz.setVideoLengthThree(quiz.getVideoLengthThree());
            existingQuiz.setVideoUrlThree(quiz.getVideoUrlThree());
            existingQuiz.setVideoLengthFour(quiz.getVideoLengthFour());
            existingQuiz.setVideoUrlFour(quiz.getVideoUrlFour());
            existingQuiz.setActive(quiz.isActive());
            existingQuiz.setEndTime(new Date(callingSequence.getQuizOutroEnd()));
            existingQuiz.setEntryAmount(quiz.getEntryAmount());
            existingQuiz.setNoOfQuestions(quiz.getNoOfQuestions());
            Long rowId = quizDao.updateQuiz(existingQuiz);

            // When the id returned by updateQuiz differs from the quiz id, the end time is set
            // again through Quiz.fromTimestamp, the id is forced to the incoming one and the
            // update is repeated; the second result is only logged.
            if (rowId != quiz.getId()) {
                existingQuiz.setEndTime(Quiz.fromTimestamp(callingSequence.getQuizOutroEnd()));
                existingQuiz.setId(quiz.getId());

                Long retryRowId = quizDao.updateQuiz(existingQuiz);
                Logger.e(TAG, "end time_" + quiz.getId() + "_ j" + retryRowId);
            }

        } else {
            // A quiz with no stored row is inserted as given, with only its end time replaced.
            quiz.setEndTime(new Date(callingSequence.getQuizOutroEnd()));
            quizDao.insertQuiz(quiz);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
