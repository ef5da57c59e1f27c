/*
 * Checks ApiClient against a MockWebServer that is started before every test and shut down after
 * it. MyInterceptor must URL-decode POST bodies, leave GET URLs as sent and fail on bodies it
 * cannot decode. A Retrofit service built by ApiClient.get must also tolerate an empty reply.
 */
package com.belmevik.library.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.belmevik.library.activity.alarm.AppUrls;
import com.belmevik.library.activity.winner.models.WinnerData;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppUrls.setServer(null);
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void interceptorSendsPostBodiesUrlDecodedAndLeavesGetsAlone() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiClient.MyInterceptor()).build();
        // Queues one reply per call below; the server serves them in order.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());

        client.newCall(new Request.Builder().url(server.url("/api/v1/quiz/joinning"))
                .post(new FormBody.Builder().add("data", "{\"a\":1}").addEncoded("name", "Asha+K").build()).build())
                .execute().close();
        client.newCall(new Request.Builder().url(server.url("/api/v1/quiz?lang=en%2Cx")).build()).execute().close();

        // Requests are taken in the order they were sent, so the POST comes first: the form's
        // encoded JSON arrives raw, and the pre-encoded "Asha+K" arrives as "Asha K" because '+'
        // decodes to a space.
        assertEquals("data={\"a\":1}&name=Asha K", server.takeRequest().getBody().readUtf8());
        // The GET keeps its %2C escape, so the interceptor leaves query strings untouched.
        assertEquals("/api/v1/quiz?lang=en%2Cx", server.takeRequest().getPath());
    }

    @Test
    public void interceptorFailsACallWhoseBodyHasAStrayPercent() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiClient.MyInterceptor()).build();
        Request request = new Request.Builder().url(server.url("/api/v1/saveFeedback"))
                .post(RequestBody.create(MediaType.parse("text/plain"), "100% right")).build();

        // In "100% right" the '%' is followed by " r", not two hex digits, so decoding the body
        // throws and execute() fails with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> client.newCall(request).execute());
    }

    @Test
    public void emptyAnswerGivesANullBodyAndAFullOneIsRead() throws Exception {
        QuizApiService api = ApiClient.get(server.url("/api/v1/").toString()).create(QuizApiService.class);
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setBody("{\"users\":3,\"winners\":[]}"));

        Response<WinnerData> empty = api.getWinner("7", "1001", "TriviaQuiz-1.0").execute();
        Response<WinnerData> full = api.getWinner("7", "1001", "TriviaQuiz-1.0").execute();

        assertEquals(200, empty.code());
        // A 200 reply with an empty body gives a null body instead of an error, so callers of
        // getWinner must check for null.
        assertNull(empty.body());
        assertEquals(Integer.valueOf(3), full.body().getUsers());
    }
}
