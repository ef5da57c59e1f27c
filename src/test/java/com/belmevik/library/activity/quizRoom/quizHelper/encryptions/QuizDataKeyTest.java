/*
 * Runs the key fetch and the question download against the rule's server and checks that they fit
 * together. EncryptionApiHelper fetches the keys first, and only after that is the quiz's data
 * downloaded and opened with the "quiz_key" key from KeyEncryptionHelper. The order matters
 * because the decrypt depends on the key the fetch left behind. The assertions then compare the
 * decoded questions with the server's own record of the quiz.
 */
package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;

/**
 * The live quiz's questions, downloaded as the dashboard does, open with the "quiz_key" key the
 * app fetched and stored from the quiz backend (its stand-in, through quiz.server).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDataKeyTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void downloadedQuestionsOpenWithTheFetchedQuizKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LiveQuizzes.LiveQuiz quiz = serverRule.server().liveQuizzes().add("Evening Trivia", "REGULAR",
                System.currentTimeMillis() + 60_000, 10, 500, false);
        List<Integer> failures = new ArrayList<>();
        List<JSONArray> keys = new ArrayList<>();
        new EncryptionApiHelper(new EncryptionsApiListener() {
            @Override
            public void onSuccess(JSONArray userEncryptionModels) {
                keys.add(userEncryptionModels);
            }

            @Override
            public void onFailure(int code) {
                failures.add(code);
            }
        }, context).callEncryptionApiFromServer();
        // Polls for up to 6000 × 10 ms, about a minute, and idles the main looper each turn so
        // that callbacks posted there can run; a failure code only ends the wait and is not
        // asserted on.
        for (int i = 0; i < 6000 && keys.isEmpty() && failures.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        String sealed = RxApiClient.getClientV3(context).create(QuizApiService.class)
                .getQuizData("en," + quiz.quiz.getId()).blockingGet();
        String questionsJson = AESCrypto.decryptUtils(new KeyEncryptionHelper().getDynamicKey("quiz_key"), sealed);
        List<QuizQuestion> questions = new Gson().fromJson(questionsJson, new TypeToken<List<QuizQuestion>>() {
        }.getType());

        assertEquals(quiz.quiz.getNoOfQuestions(), questions.size());
        // The first decoded question's answer must match the answer the server stored for it.
        assertEquals(quiz.questions.get(0).get("answer").getAsString(), questions.get(0).getAnswer());
    }
}
