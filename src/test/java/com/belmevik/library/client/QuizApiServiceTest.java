/*
 * Joins a live quiz twice through a Retrofit service built by ApiClient.getTimeoutAdapter on the
 * app's BASE_URL. The account is registered and credited first and the quiz is scheduled a minute
 * ahead. The same QuizJoin is then sent twice, and join() waits for whichever Callback branch
 * fires and reports it as text.
 */
package com.belmevik.library.client;

import static org.junit.Assert.assertEquals;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;
import retrofit2.Response;

/**
 * Joining a live quiz through the app's own client, with quiz.server pointing the app (started as
 * BelmevikApplication) at the quiz backend's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizApiServiceTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void aNewJoinSucceedsAndARepeatedOneReaches208() throws Exception {
        String userId = serverRule.server().accounts().register("Asha").id;
        serverRule.server().accounts().addCoins(userId, 50, "WELCOME_BONUS");
        LiveQuizzes.LiveQuiz quiz = serverRule.server().liveQuizzes().add("Evening Trivia", "REGULAR",
                System.currentTimeMillis() + 60_000, 10, 500, false);
        QuizJoin join = new QuizJoin();
        join.setUserId(userId);
        join.setQuizId(quiz.quiz.getId());
        // Entry coins are copied from the quiz rather than hard-coded, so they follow whatever the
        // quiz was created with.
        join.setEntryCoins(quiz.quiz.getEntryAmount());
        join.setActive(1L);
        join.setPaid(1L);
        QuizApiService api = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15L)
                .create(QuizApiService.class);

        assertEquals("success", join(api, join));
        // The identical join, sent again, is answered with 208, and Callback routes that code to
        // failure, not success.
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
        // Waits up to 6000 × 10 ms, about a minute, and idles the main looper each turn so that a
        // callback delivered there runs.
        for (int i = 0; i < 6000 && outcome.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // "nothing" marks a call that reached no branch, which keeps it distinct from
        // onNetworkFail's "no answer".
        return outcome.isEmpty() ? "nothing" : outcome.get(0);
    }
}
