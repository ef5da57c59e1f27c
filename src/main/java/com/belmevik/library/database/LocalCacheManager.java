/*
 * Wraps one Room database in a process-wide singleton and runs its DAO reads and writes through
 * RxJava, doing the database work on the io scheduler. Read methods deliver rows to the given
 * callback on the Android main thread, and map empty or failed results to callbacks such as
 * onError, noQuiz or a zero prize. Write methods either report completion to a callback, hand the
 * subscription's Disposable to it so the caller can cancel, or run with no result at all.
 * insertAllRules and insertAllIntroCards instead run on the caller's own thread. The schema moves
 * from version 2 to 3 through MIGRATION_2_3, which adds the Games table.
 */
package com.belmevik.library.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belmevik.library.Belmevik;
import com.belmevik.library.database.callback.GamesDatabaseCallback;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.callback.VideoDatabaseCallback;
import com.belmevik.library.database.entity.IntroCard;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.database.entity.Rule;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.database.entity.Video;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class LocalCacheManager {
    /**
     * Name of the SQLite file Room opens; changing it points the app at a new, empty database.
     */
    private static final String DB_NAME = "database_belmevik";
    /**
     * Written only inside the synchronized block in getInstance; volatile makes the published
     * reference visible to other threads.
     */
    private static volatile LocalCacheManager _instance;
    /**
     * Monitor that guards creation of _instance.
     */
    static final Object lock = new Object();
    private AppDatabase db;

    /*method to return singleton object*/
    public static LocalCacheManager getInstance() {
        // Every call takes the lock, so two threads asking at once still build only one database
        // instance.
        synchronized (lock) {
            if (_instance == null) {
                // Uses the application object from Belmevik, so the database is not tied to any one
                // Activity's lifetime.
                _instance = new LocalCacheManager(Belmevik.getInstance().application);
            }
            return _instance;
        }
    }

    private LocalCacheManager(Context context) {
        // Registers MIGRATION_2_3 so an existing version-2 database is upgraded in place; a
        // version jump with no matching migration makes Room fail when it opens the database.
        db = Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .addMigrations(MIGRATION_2_3)
                .build();
    }

    /**
     * Gives direct DAO access to callers that need queries this class does not wrap.
     */
    public AppDatabase getAppDatabase() {
        return db;
    }

    /**
     * Inserts the list on an io thread, then calls onVideoInsertOrUpdate on the main thread; the
     * Disposable reaches the callback first, so the caller can cancel before the write.
     */
    public void insertAllVideo(final List<Video> videoList, final VideoDatabaseCallback callback) {
        // The order of observeOn and subscribeOn does not matter for the write: subscribeOn moves
        // the action onto io wherever it sits, and observeOn moves completion to the main thread.
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getVideoDao().insertAll(videoList);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handed over before the action runs, so disposing it at once can stop the insert.
                callback.onDisposable(d);
            }

            @Override
            public void onComplete() {
                callback.onVideoInsertOrUpdate();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Looks up the videos linked to quizId; a Maybe that completes with no value is reported
     * through onError just like a query failure, so callers see one path for nothing to show.
     */
    public void getVideoByQuizId(long quizId, final VideoDatabaseCallback callback) {
        db.getVideoDao().getVideoByQuizId(quizId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<List<Video>>() {
            @Override
            public void onSuccess(List<Video> videos) {
                callback.onVideoListFetched(videos);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError();
            }

            @Override
            public void onComplete() {
                callback.onError();
            }
        });
    }

    /**
     * Sets the download status of the video found by a download reference id; the subscription is
     * not passed to the callback, so the caller cannot cancel this write.
     */
    public void updateVideoByDownloadReference(final long refId, final int status, final VideoDatabaseCallback callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getVideoDao().setVideoDownloadStatus(refId, status);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                callback.onVideoInsertOrUpdate();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Room's Single fails when the query finds no row, so a missing progress record for questionId
     * arrives as callback.onError rather than as onUserProgress with null.
     */
    public void getUserProgressByQuestionId(final long questionId, final UserProgressCallback callback) {
        db.getUserProgressDao().getUserProgressByQuestionId(questionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableSingleObserver<UserProgress>() {
            @Override
            public void onSuccess(UserProgress userProgress) {
                callback.onUserProgress(userProgress);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError();
            }
        });
    }

    /**
     * Delivers the progress rows for a quiz on the main thread; only a value or an error reaches
     * the callback.
     */
    public void getUserProgressListByQuizId(long quizId, final UserProgressCallback callback) {
        db.getUserProgressDao().getUserProgressListByQuizId(quizId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new DisposableMaybeObserver<List<UserProgress>>() {
            @Override
            public void onSuccess(List<UserProgress> userProgresses) {
                callback.onUserProgressList(userProgresses);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError();
            }

            // An empty Maybe ends here without telling the callback anything.
            @Override
            public void onComplete() {
                //no op
            }
        });
    }

    /**
     * The callback may be null; when present it only receives the Disposable, and completion and
     * failure are not reported.
     */
    public void updateUserProgress(final UserProgress userProgress, final UserProgressCallback userProgressCallback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getUserProgressDao().updateUserProgress(userProgress);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                if (userProgressCallback != null)
                    userProgressCallback.onDisposable(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Reports onUserProgressInserted on the main thread after the row is written; a failure is
     * only logged, so the callback hears nothing in that case.
     */
    public void insertUserProgress(final UserProgress userProgress, final UserProgressCallback callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getUserProgressDao().insertUserProgress(userProgress);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onDisposable(d);
            }

            @Override
            public void onComplete() {
                callback.onUserProgressInserted();
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("Insert", "failed");
            }
        });
    }

    /**
     * Runs two independent queries: one for the quiz live now, reported as onQuiz or noQuiz, and
     * one for the upcoming list. The two results can arrive in either order.
     */
    public void getLiveQuiz(final QuizCallback callback) {
        // Captured once so both queries judge live and upcoming against the same moment.
        Date now = new Date(System.currentTimeMillis());
        db.getQuizDao().getLiveQuiz(now).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<Quiz>() {
            @Override
            public void onSuccess(Quiz quiz) {
                callback.onQuiz(quiz);
            }

            @Override
            public void onError(Throwable e) {
                callback.noQuiz();
            }

            // No quiz is live now, so the empty Maybe maps to noQuiz, the same as a failure.
            @Override
            public void onComplete() {
                callback.noQuiz();
            }
        });
        // The quizzes still to start, earliest first, go on to onQuizList when there are any.
        db.getQuizDao().getMostRecentQuizList(now).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Quiz>>() {
            @Override
            public void accept(List<Quiz> quizList) {
                // An empty or null list is ignored here, unlike getQuizList, because the live-quiz
                // query alone decides noQuiz.
                if (quizList != null && quizList.size() > 0)
                    callback.onQuizList(quizList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                //no op
            }
        });
    }

    /**
     * Returns the Disposable so the caller can stop the subscription; an empty or null list is
     * reported as noQuiz.
     */
    public Disposable getQuizList(final QuizCallback callback) {
        Date now = new Date(System.currentTimeMillis());
        return db.getQuizDao().getMostRecentQuizList(now).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Quiz>>() {
            @Override
            public void accept(List<Quiz> quizList) throws Exception {
                if (quizList != null && quizList.size() > 0)
                    callback.onQuizList(quizList);
                else callback.noQuiz();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                //no op
            }
        });
    }


    /**
     * Window runs from today's 00:00 to the next day's 00:00 in the device time zone. Seconds and
     * millis are cleared to zero.
     */
    public void getTotalPrizeToday(final QuizCallback callback) {
        // Calendar.getInstance uses the device's default time zone, so the day boundaries follow
        // the device settings.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        Date startDate = new Date(calendarStart.getTimeInMillis());
        Calendar calendarEnd = Calendar.getInstance();
        // Hour 24 is out of range, but the default lenient Calendar rolls it into 00:00 of the
        // next day; at 15:30 on any day, the end becomes 00:00:00.000 of the following day.
        calendarEnd.set(Calendar.HOUR_OF_DAY, 24);
        calendarEnd.set(Calendar.MINUTE, 0);
        calendarEnd.set(Calendar.SECOND, 0);
        calendarEnd.set(Calendar.MILLISECOND, 0);
        Date endDate = new Date(calendarEnd.getTimeInMillis());
        db.getQuizDao().getTotalPrizeForToday(startDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableMaybeObserver<Long>() {
            @Override
            public void onSuccess(Long prize) {
                callback.onTotalPrizeMoney(prize);
            }

            @Override
            public void onError(Throwable e) {
                callback.onTotalPrizeMoney(0l);
            }

            // No matching quizzes and a failed query both show up as a prize of 0.
            @Override
            public void onComplete() {
                callback.onTotalPrizeMoney(0l);
            }
        });
    }

    /**
     * Records the join sequence only the first time: the stored row is re-read, and if its
     * joinedOn is still 0 the passed quiz takes sequence and is written back. Example: stored 0
     * and sequence 7 saves 7; stored 7 and sequence 9 writes nothing and leaves the passed quiz as
     * it was.
     */
    public void setJoinedOn(final Quiz quiz, final int sequence, final QuizCallback callback) {
        Observable.fromCallable(new Callable<Quiz>() {
            @Override
            public Quiz call() {
                // Reads the stored row rather than quiz.getJoinedOn, since the passed object's
                // value can differ from what is saved.
                Quiz quizDb = db.getQuizDao().getQuizById(quiz.getId());
                Logger.d("JOINED_SEQUENCE", "---" + quizDb.getJoinedOn());
                if (quizDb.getJoinedOn() == 0) {
                    quiz.setJoinedOn(sequence);
                    db.getQuizDao().updateJoinQuiz(quiz);
                    Logger.d("JOINED_SEQUENCE", "AFTER---" + quiz.getJoinedOn());
                }
                return quiz;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Quiz>() {
            @Override
            public void onNext(Quiz result) {
                // Delivers the quiz object passed in; result is that same object, since call
                // returns it.
                callback.onQuiz(quiz);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Runs on the calling thread; the builder does not allow main-thread queries, so Room throws
     * if this is called from the main thread, and callers must already be on a background thread.
     */
    public void insertAllRules(final List<Rule> ruleList) {
        db.getRulesDao().insertAll(ruleList);
    }

    /**
     * Same threading rule as insertAllRules: the caller must be off the main thread.
     */
    public void insertAllIntroCards(final List<IntroCard> introCards) {
        db.getIntroCardDao().insertAll(introCards);
    }

    /**
     * The insert runs on an io thread and no one is told when it finishes.
     */
    public void insertAllUserProgress(final List<UserProgress> blankUserProgressList) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getUserProgressDao().insertAll(blankUserProgressList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    public void insertQuizAnswerStat(final QuizAnswerStat quizAnswerStat) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                // Any exception from the insert is caught inside the action, so this Completable
                // completes normally.
                try {
                    db.getQuizAnswerStatDao().insert(quizAnswerStat);
                } catch (Exception e) {
                    //no op
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * Clears four tables one after another on an io thread; if one delete throws, the ones after
     * it are skipped.
     */
    public void deleteAll() {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getQuizDataDao().onDeleteAll();
                db.getUserProgressDao().onDeleteAll();
                db.getQuizDao().onDeleteAll();
                db.getQuizAnswerStatDao().onDeleteAll();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * Clears only the quiz-data table, then stores the deleteQuiz preference as true on the io
     * thread once the delete completes; the flag is not set if the delete fails.
     */
    public void deleteQuiz() {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getQuizDataDao().onDeleteAll();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                AppPreferenceManager.getManager().putBoolean("deleteQuiz", true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Upgrade from schema 2 to 3 that adds the Games table; Room checks after migrating that the
     * table matches the entity mapped to it, so columns, types, nullability and the composite key
     * must stay in step with that entity.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            if (database.isOpen()) {
                // IF NOT EXISTS lets the statement pass when the table is already present; the key
                // is the pair of game_id and file_name, so one game can have several files.
                String sql = "CREATE TABLE IF NOT EXISTS Games(file_name TEXT NOT NULL,belmevik_folder TEXT,url TEXT,dgmr_id INTEGER NOT NULL,dgmr_status INTEGER NOT NULL,game_id INTEGER NOT NULL," +
                        "start_time INTEGER NOT NULL,game_name TEXT , PRIMARY KEY(game_id,file_name))";
                database.execSQL(sql);
            }
        }
    };

    /**
     * Same pattern as updateVideoByDownloadReference, applied to games: the status is set by
     * download reference id on io, and onGameInsertOrUpdate fires on the main thread.
     */
    public void updateGameByDownloadReference(final long refId, final int status, final GamesDatabaseCallback callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                db.getGameDao().setGameDownloadStatus(refId, status);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                callback.onGameInsertOrUpdate();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
