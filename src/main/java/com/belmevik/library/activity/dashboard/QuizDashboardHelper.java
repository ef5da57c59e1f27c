/*
 * Keeps the dashboard's quiz data current and reports it through a Listener. onStart either syncs
 * the server's quiz list into the local tables, when the stored refresh time is stale, or goes
 * straight to the database. Either way it ends in loadLiveQuizFromDb, which asks for the live quiz
 * and today's prize total. A sync fetches on an io thread, writes the rows on a computation thread
 * and delivers its outcome on the main thread. isLoading stops a second sync from starting while
 * one is pending, and onStop cancels the tracked subscriptions and resets that flag.
 */
package com.belmevik.library.activity.dashboard;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.Video;
import com.belmevik.library.quizService.QuizDataDownloadJobService;
import com.belmevik.library.quizService.QuizDataDownloadService;
import com.belmevik.library.quizService.VideoCleanerService;
import com.belmevik.library.activity.quizRoom.quizHelper.VideoDownloader;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads the quizzes the dashboard shows. onStart refreshes the local quiz table from the server
 * when the last refresh is older than Quiz.QUIZ_MIN_REFRESH_TIME (the same sync the alarm
 * services run), then hands the live or next quiz and today's total prize to the Listener.
 */
public class QuizDashboardHelper {

    /**
     * What the dashboard hears while its quizzes load.
     */
    public interface Listener {
        void onLiveQuizAdded(Quiz quiz);

        /**
         * The table holds no live or upcoming quiz.
         */
        default void onNoQuizFound() {
        }

        /**
         * Called when the device is offline before a sync, or when the sync fails on the network;
         * the cached table is still read right after.
         */
        void noInternet();

        /**
         * Called only when a server request is actually made, not when the cached table is fresh
         * enough.
         */
        void onLoadingStarted();

        /**
         * Called instead of starting anything when onStart runs while a sync is pending; that
         * sync's callback will still read the database and report.
         */
        void stillLoading();

        /**
         * Reached only through loadQuizListFromDb, never from onStart.
         */
        void onQuizListLoaded(List<Quiz> quizList);

        /**
         * The total as a decimal string, "0" when the query gives null.
         */
        void totalPrizeMoney(String prizeMoney);
    }

    private static final String TAG = QuizDashboardHelper.class.getSimpleName();
    private final Context context;
    private final Listener listener;
    /**
     * Holds the server sync and the quiz-list query. The two queries in loadLiveQuizFromDb are not
     * added here, so clear() does not touch them.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * True from the moment a request is made until its callback runs or onStop resets it.
     */
    private boolean isLoading;

    public QuizDashboardHelper(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void onStart() {
        if (isLoading) {
            listener.stillLoading();
            return;
        }
        // A stale table is refreshed first; the database is read once the sync ends, whatever its
        // outcome.
        if (shouldLoadQuizFromServer()) {
            loadQuizFromServer();
        } else {
            loadLiveQuizFromDb();
        }
    }

    public void onStop() {
        // Disposing the sync means its callbacks never run, and they are what normally clears
        // isLoading.
        disposable.clear();
        // Without this reset, a sync cancelled by onStop would leave the flag set, and every later
        // onStart would only report stillLoading.
        isLoading = false;
    }

    /**
     * Upcoming quizzes, earliest first; an empty list when there are none.
     */
    public void loadQuizListFromDb() {
        // Added to the disposable, so onStop cancels a pending list query.
        disposable.add(LocalCacheManager.getInstance().getQuizList(new QuizCallbackAdapter() {
            @Override
            public void onQuizList(List<Quiz> quizList) {
                listener.onQuizListLoaded(quizList);
            }

            @Override
            public void noQuiz() {
                listener.onQuizListLoaded(new ArrayList<Quiz>());
            }
        }));
    }

    /**
     * One Video row per video URL of the quiz, waiting to be downloaded by VideoDownloader.
     */
    public static List<Video> getVideoList(Quiz quiz) {
        List<Video> videoList = new ArrayList<>();
        // Only the four fixed URL slots are read. A null or one-character entry is skipped, so a
        // quiz with URLs only in slots one and three yields two Video rows.
        String[] urls = {quiz.getVideoUrlOne(), quiz.getVideoUrlTwo(), quiz.getVideoUrlThree(), quiz.getVideoUrlFour()};
        for (String url : urls) {
            if (url != null && url.length() > 1) {
                Video video = new Video();
                video.setFileName(VideoDownloader.getFileName(url));
                video.setFolderName(VideoDownloader.VIDEO_FOLDER_NAME);
                video.setVideoUrl(url);
                video.setDownloadManagerId(-1);
                video.setDownloadManagerStatus(0);
                video.setQuizId(quiz.getId());
                // Without a start time, the row keeps its default quizStartTimeMillis.
                if (quiz.getStartTime() != null) {
                    video.setQuizStartTimeMillis(quiz.getStartTime().getTime());
                }
                videoList.add(video);
            }
        }
        return videoList;
    }

    private boolean shouldLoadQuizFromServer() {
        // A missing key reads as 0.
        long lastRefreshTime = AppPreferenceManager.getManager().getLong(Quiz.QUIZ_LIST_LAST_REFRESHED_KEY, 0L);
        // With no stored time, the age is the whole epoch time, so a first start always syncs. The
        // test is strict, so an age exactly equal to QUIZ_MIN_REFRESH_TIME does not sync.
        return System.currentTimeMillis() - lastRefreshTime > Quiz.QUIZ_MIN_REFRESH_TIME;
    }

    private void loadQuizFromServer() {
        // Offline, no request is made and isLoading stays false, so the cached table is shown at
        // once.
        if (!AndroidUtils.isInternetOn(context)) {
            listener.noInternet();
            loadLiveQuizFromDb();
            return;
        }
        isLoading = true;
        listener.onLoadingStarted();
        QuizApiService quizApiService = RxApiClient.getClientV3(Belmevik.getInstance().application).create(QuizApiService.class);
        // The request runs on io, the map's database writes on computation, and the observer on
        // the main thread, where the listener is called.
        disposable.add(quizApiService.getQuizList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<List<Quiz>, List<Quiz>>() {
                    @Override
                    public List<Quiz> apply(List<Quiz> quizes) {
                        // A null list saves nothing, but it still counts as a refresh below.
                        if (quizes != null) {
                            for (Quiz quiz : quizes) {
                                saveQuiz(quiz);
                            }
                        }
                        // Stamped after the saves even if some of them failed inside saveQuiz. A
                        // request that errors never reaches this map, so the next onStart tries
                        // again.
                        AppPreferenceManager.getManager().putLong(Quiz.QUIZ_LIST_LAST_REFRESHED_KEY, System.currentTimeMillis());
                        return quizes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MDisposableSingleObserver<List<Quiz>>() {
                    @Override
                    public void success(List<Quiz> quizes) {
                        // Each of the three outcomes clears isLoading and falls back to the
                        // database, so the dashboard always gets the cached quizzes.
                        isLoading = false;
                        loadLiveQuizFromDb();
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        Logger.d(TAG, errorStr);
                        isLoading = false;
                        loadLiveQuizFromDb();
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.d(TAG, errorMessage);
                        isLoading = false;
                        listener.noInternet();
                        loadLiveQuizFromDb();
                    }
                }));
    }

    /**
     * Writes one quiz from the server into the local tables, as the alarm services do: a deleted
     * quiz loses its videos and rows, any other is inserted or updated with its end time set to
     * the outro end of its calling sequence.
     */
    private void saveQuiz(Quiz quiz) {
        QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
        VideoDao videoDao = LocalCacheManager.getInstance().getAppDatabase().getVideoDao();
        // For a deleted quiz, the video files go before their rows. The two try blocks mean a
        // failure on the videos does not stop the quiz and quiz-data rows from being deleted.
        if (quiz.isDeleted()) {
            try {
                List<Video> videoList = videoDao.getVideoListByQuizId(quiz.getId());
                if (videoList != null && videoList.size() > 0) {
                    for (Video video : videoList) {
                        VideoCleanerService.deleteVideoFile(video);
                    }
                    videoDao.deleteAllVideo(videoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                quizDao.onDeleteQuizById(quiz.getId());
                LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().onDeleteByQuizId(quiz.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // Built from the server copy before the lookup. Its outro end becomes the stored end
            // time in both branches below.
            CallingSequence callingSequence = QuizCallingCreator.getCallingSequence(quiz);
            Quiz quizAlreadyAvailable = quizDao.getQuizById(quiz.getId());
            // An existing row takes the listed fields from the server copy. Any column not copied
            // here keeps its stored value.
            if (quizAlreadyAvailable != null) {
                quizAlreadyAvailable.setStartTime(quiz.getStartTime());
                quizAlreadyAvailable.setPrizeMoney(quiz.getPrizeMoney());
                quizAlreadyAvailable.setVideoLengthOne(quiz.getVideoLengthOne());
                quizAlreadyAvailable.setVideoUrlOne(quiz.getVideoUrlOne());
                quizAlreadyAvailable.setVideoLengthTwo(quiz.getVideoLengthTwo());
                quizAlreadyAvailable.setVideoUrlTwo(quiz.getVideoUrlTwo());
                quizAlreadyAvailable.setVideoLengthThree(quiz.getVideoLengthThree());
                quizAlreadyAvailable.setVideoUrlThree(quiz.getVideoUrlThree());
                quizAlreadyAvailable.setVideoLengthFour(quiz.getVideoLengthFour());
                quizAlreadyAvailable.setVideoUrlFour(quiz.getVideoUrlFour());
                quizAlreadyAvailable.setActive(quiz.isActive());
                quizAlreadyAvailable.setAlarm(quiz.isAlarm());
                quizAlreadyAvailable.setForceAlarm(quiz.isForceAlarm());
                quizAlreadyAvailable.setNoOfQuestions(quiz.getNoOfQuestions());
                quizAlreadyAvailable.setEntryAmount(quiz.getEntryAmount());
                quizAlreadyAvailable.setEndTime(new Date(callingSequence.getQuizOutroEnd()));
                quizDao.updateQuiz(quizAlreadyAvailable);
                // Every sync starts a data download for an active quiz. Android O (API 26) and
                // later use the job service, older versions the plain service.
                if (quiz.isActive()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        QuizDataDownloadJobService.startDownload(quizAlreadyAvailable);
                    } else {
                        QuizDataDownloadService.startDownload(quizAlreadyAvailable);
                    }
                }
            } else {
                quiz.setEndTime(new Date(callingSequence.getQuizOutroEnd()));
                quizDao.insertQuiz(quiz);
                if (quiz.isActive()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        QuizDataDownloadJobService.startDownload(quiz);
                    } else {
                        QuizDataDownloadService.startDownload(quiz);
                    }
                }
            }
            // Video rows are built from the server copy for both new and existing quizzes.
            videoDao.insertAll(getVideoList(quiz));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLiveQuizFromDb() {
        // Two separate queries, each reporting through its own callback.
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallbackAdapter() {
            @Override
            public void onQuiz(Quiz quiz) {
                listener.onLiveQuizAdded(quiz);
            }

            @Override
            public void noQuiz() {
                listener.onNoQuizFound();
            }
        });
        LocalCacheManager.getInstance().getTotalPrizeToday(new QuizCallbackAdapter() {
            @Override
            public void onTotalPrizeMoney(Long totalPrizeMoney) {
                listener.totalPrizeMoney(String.valueOf(totalPrizeMoney == null ? 0L : totalPrizeMoney));
            }
        });
    }

    /**
     * QuizCallback whose methods do nothing unless overridden.
     */
    private static class QuizCallbackAdapter implements QuizCallback {
        @Override
        public void onQuiz(Quiz quiz) {
        }

        @Override
        public void onQuizList(List<Quiz> quizList) {
        }

        @Override
        public void noQuiz() {
        }

        @Override
        public void onQuizInsertOrUpdate() {
        }

        @Override
        public void onTotalPrizeMoney(Long totalPrizeMoney) {
        }
    }
}
