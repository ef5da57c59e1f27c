package com.belmevik.library.client;

import static org.junit.Assert.assertEquals;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.alarm.AppUrls;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import quizserver.LiveQuizzes;
import quizserver.QuizServer;
import retrofit2.Response;

/**
 * Joining a live quiz through the app's own client, with quiz.server pointing the app (started as
 * BelmevikApplication) at the quiz backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizApiServiceTest {

    private static QuizServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuizServer.start(0);
        System.setProperty("quiz.server", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("quiz.server");
        AppUrls.setServer(null);
        server.shutdown();
    }

    @Test
    public void aNewJoinSucceedsAndARepeatedOneReaches208() throws Exception {
        String userId = server.accounts().register("Asha").id;
        server.accounts().addCoins(userId, 50, "WELCOME_BONUS");
        LiveQuizzes.LiveQuiz quiz = server.liveQuizzes().add("Evening Trivia", "REGULAR",
                System.currentTimeMillis() + 60_000, 10, 500, false);
        QuizJoin join = new QuizJoin();
        join.setUserId(userId);
        join.setQuizId(quiz.quiz.getId());
        join.setEntryCoins(quiz.quiz.getEntryAmount());
        join.setActive(1L);
        join.setPaid(1L);
        QuizApiService api = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15L)
                .create(QuizApiService.class);

        assertEquals("success", join(api, join));
        assertEquals("failure 208", join(api, join));
    }

    /** Enqueues the join as the app does and gives the Callback branch it reached. */
    private static String join(QuizApiService api, QuizJoin join) throws InterruptedException {
        List<String> outcome = new ArrayList<>();
        api.join(join).enqueue(new Callback<String>() {
            @Override
            public void success(Response<String> response) {
                outcome.add("success");
            }

            @Override
            public void failure(String errorStr, int code) {
                outcome.add("failure " + code);
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                outcome.add("no answer");
            }
        });
        for (int i = 0; i < 500 && outcome.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return outcome.isEmpty() ? "nothing" : outcome.get(0);
    }
}
