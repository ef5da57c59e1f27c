/*
 * Exercises the Room database through its DAOs, round-tripping every row field by field. Each test
 * builds the database under the program's file name with MIGRATION_2_3, and the file is closed and
 * deleted afterwards so that each test starts empty. Plain DAO calls go through run and get on the
 * single worker thread, while RxJava queries use subscribeOn(Schedulers.io()) and block. filled
 * gives every entity field a distinct value and assertSameFields compares them all, so a column
 * bound or read wrongly fails under its field name.
 */
package com.belmevik.library.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.dao.QuizLaunchDao;
import com.belmevik.library.database.dao.UserProgressDao;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizLaunch;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.database.entity.Video;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Room database and its DAO _Impl classes on Robolectric's SQLite, used the way the jobs use
 * them: quizzes saved by the alarm job, answers of the quiz room, video download rows and the
 * quiz launch flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    /**
     * One hour in milliseconds, 3,600,000; the int product fits before it is widened to long.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Uses one worker thread, so DAO calls run strictly in the order the test submits them.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Context context;
    private AppDatabase db;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
        // LocalCacheManager's builder call; it allows no main-thread queries, so DAO calls below
        // run on a worker thread, as on the program's io scheduler.
        db = Room.databaseBuilder(context, AppDatabase.class, "database_belmevik")
                .addMigrations(LocalCacheManager.MIGRATION_2_3)
                .build();
    }

    @After
    public void closeDatabase() {
        db.close();
        // Deleting the file after closing means the next test's builder finds no old rows.
        context.deleteDatabase("database_belmevik");
        io.shutdown();
    }

    @Test
    public void savedQuizReadsBackWholeAndIsFoundByTheTimeQueries() throws Exception {
        QuizDao dao = db.getQuizDao();
        long now = System.currentTimeMillis();
        Quiz quiz = filled(new Quiz());
        quiz.setStartTime(new Date(now + HOUR));
        // Taking now as t, the quiz runs from t+1h to t+2h, and the queries below bracket that
        // span: the total prize over t..t+3h and the finished quizzes at t+3h both include it.
        quiz.setEndTime(new Date(now + 2 * HOUR));
        run(() -> dao.insertQuiz(quiz));

        Quiz stored = get(() -> dao.getQuizById(quiz.getId()));
        assertSameFields(quiz, stored);
        // The alarm job saves an update again when the returned rowid is not the quiz id.
        assertEquals(quiz.getId(), (long) get(() -> dao.updateQuiz(stored)));
        // getLiveQuizUI returns this quiz at t, an hour before it starts.
        assertEquals(quiz.getId(), get(() -> dao.getLiveQuizUI(new Date(now))).getId());
        assertEquals(1, dao.getMostRecentQuizList(new Date(now)).subscribeOn(Schedulers.io()).blockingGet().size());
        assertEquals(quiz.getPrizeMoney(), (long) dao.getTotalPrizeForToday(new Date(now), new Date(now + 3 * HOUR))
                .subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(1, get(() -> dao.getFinishedQuiz(new Date(now + 3 * HOUR))).size());

        // Changing joinedOn and then comparing every field checks that updateJoinQuiz saves it
        // without disturbing the rest of the row.
        stored.setJoinedOn(stored.getJoinedOn() + 5);
        run(() -> dao.updateJoinQuiz(stored));
        assertSameFields(stored, get(() -> dao.getQuizById(quiz.getId())));
    }

    @Test
    public void answerIsStoredOnceUpdatedAndLookedUpByQuestionId() throws Exception {
        UserProgressDao dao = db.getUserProgressDao();
        UserProgress blank = filled(new UserProgress());
        run(() -> dao.insertAll(Collections.singletonList(blank)));
        // filled gives the second entity the same values as the first, so the quiz and question
        // ids match.
        UserProgress sameQuestion = filled(new UserProgress());
        sameQuestion.setUserAnswer("B");
        // A second insert for the same quiz and question is ignored; changes go through update.
        run(() -> dao.insertUserProgress(sameQuestion));
        assertSameFields(blank, dao.getUserProgressByQuestionId(blank.getQuestionId())
                .subscribeOn(Schedulers.io()).blockingGet());

        blank.setUserAnswer("C");
        // Flipping the flag makes the change visible whatever value filled gave it.
        blank.setSubmitted(!blank.isSubmitted());
        run(() -> dao.updateUserProgress(blank));
        List<UserProgress> list = dao.getUserProgressListByQuizId(blank.getQuizId())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, list.size());
        assertSameFields(blank, list.get(0));

        // An absent question id makes the Single fail with EmptyResultSetException rather than
        // emit null; the wait is capped at 60 seconds.
        dao.getUserProgressByQuestionId(blank.getQuestionId() + 1).subscribeOn(Schedulers.io()).test()
                .awaitDone(60, TimeUnit.SECONDS).assertError(EmptyResultSetException.class);
    }

    @Test
    public void videoRowsFollowTheDownloadCycle() throws Exception {
        VideoDao dao = db.getVideoDao();
        long now = System.currentTimeMillis();
        Video master = video(0, "master.mp4", 0);
        // Quiz 7 starts an hour from now, while the master row has quiz id 0 and start 0.
        Video quizVideo = video(7, "quiz.mp4", now + HOUR);
        run(() -> dao.insertAll(Arrays.asList(master, quizVideo)));
        assertSameFields(quizVideo, dao.getVideoByQuizId(7).subscribeOn(Schedulers.io()).blockingGet().get(0));

        // VideoDownloader queues the pending master video; the receiver then reports it done.
        assertEquals("master.mp4", get(dao::getPendingVideoResource).getFileName());
        run(() -> dao.updateVideoDownloadStatusByVideoId(0, "master.mp4", 2, 55));
        // After the update, the master row is the running download, with manager id 55.
        assertEquals(55, get(dao::getRunningDownload).getDownloadManagerId());
        // Setting manager id 55 to status 1 leaves neither a running nor a pending master video,
        // so only quiz.mp4, which starts within now..now+24h, is pending for today.
        run(() -> dao.setVideoDownloadStatus(55, 1));
        assertNull(get(dao::getRunningDownload));
        assertNull(get(dao::getPendingVideoResource));
        assertEquals("quiz.mp4", get(() -> dao.getTodayPendingVideo(now, now + 24 * HOUR)).getFileName());

        // The next quiz list refresh inserts the same rows again without resetting their status.
        run(() -> dao.insertAll(Collections.singletonList(video(0, "master.mp4", 0))));
        Video done = get(() -> dao.getVideoByFileName("master.mp4"));
        // The reinsert keeps status 1 from the download but takes the new row's manager id of -1.
        assertEquals(1, done.getDownloadManagerStatus());
        assertEquals(-1, done.getDownloadManagerId());

        // A quiz deleted on the server loses its rows.
        run(() -> dao.deleteAllVideo(dao.getVideoListByQuizId(7)));
        List<Video> left = get(dao::getAllVideo);
        // Deleting quiz 7's rows leaves only the master video.
        assertEquals(1, left.size());
        assertEquals("master.mp4", left.get(0).getFileName());
    }

    @Test
    public void quizLaunchResetClearsTheStartedFlag() throws Exception {
        QuizLaunchDao dao = db.getQuizLaunchDao();
        // There is no row for quiz 7 yet, so the lookup gives null.
        assertNull(get(() -> dao.getQuizLaunch(7)));
        QuizLaunch started = new QuizLaunch();
        started.setQuizId(7);
        started.setQuizStartedOnce(true);
        run(() -> dao.insertOrUpdateQuizLaunch(started));

        // Belmevik.resetQuizLaunch: read the stored row, clear the flag, save it again.
        QuizLaunch stored = get(() -> dao.getQuizLaunch(7));
        assertTrue(stored.isQuizStartedOnce());
        stored.setQuizStartedOnce(false);
        // Saving a row with the same quiz id again replaces the stored one.
        run(() -> dao.insertOrUpdateQuizLaunch(stored));
        assertFalse(get(() -> dao.getQuizLaunch(7)).isQuizStartedOnce());
    }

    private Video video(long quizId, String fileName, long quizStartMillis) {
        Video video = new Video();
        video.setFileName(fileName);
        video.setFolderName("videos");
        video.setVideoUrl("https://example.com/" + fileName);
        // Every row starts with manager id -1, the value the reinsert check expects back.
        video.setDownloadManagerId(-1);
        video.setQuizId(quizId);
        video.setQuizStartTimeMillis(quizStartMillis);
        return video;
    }

    private void run(Runnable work) throws Exception {
        // Blocks the test thread until the worker finishes; an exception thrown there is rethrown
        // from get() wrapped in ExecutionException.
        io.submit(work).get();
    }

    private <T> T get(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    /** Gives every field of the entity its own value, so a column read or bound wrongly shows. */
    private static <T> T filled(T entity) throws IllegalAccessException {
        // Counts fields from 1: a long gets 1000+n, an int n, a boolean true on even n, a String
        // "value"+n and a Date 1000·n ms, so a third field of type long holds 1003; fields of
        // other types are left as they were.
        int n = 0;
        for (Field field : stored(entity.getClass())) {
            n++;
            Class<?> type = field.getType();
            if (type == long.class) field.setLong(entity, 1000 + n);
            else if (type == int.class) field.setInt(entity, n);
            else if (type == boolean.class) field.setBoolean(entity, n % 2 == 0);
            else if (type == String.class) field.set(entity, "value" + n);
            else if (type == Date.class) field.set(entity, new Date(1000L * n));
        }
        return entity;
    }

    private static void assertSameFields(Object expected, Object actual) throws IllegalAccessException {
        for (Field field : stored(expected.getClass())) {
            // Fields are compared with equals, and the field's name is the failure message.
            assertEquals(field.getName(), field.get(expected), field.get(actual));
        }
    }

    private static List<Field> stored(Class<?> entityClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entityClass.getDeclaredFields()) {
            // Takes only fields declared on the class itself and leaves out static and synthetic
            // ones; setAccessible lets private fields be read and written.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
