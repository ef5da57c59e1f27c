// Stand-in of the quiz backend (a game's server): the HTTP side. It replaces the quiz hosts that
// BelmevikApplication names; the quiz.server setting points the app's API clients here.
package quizserver;

import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The quiz backend's HTTP front on okhttp's MockWebServer: it reads each request (query, form,
 * JSON or multipart body, and the AESCrypto envelope of the encrypted fields), routes it by method
 * and full path to the backend's rules and writes their answer. Start it with {@link #start(int)},
 * set quiz.server to {@link #url()} before the app's Application is created, and read or seed the
 * in-memory state through {@link #accounts()}, {@link #liveQuizzes()} and {@link #cricket()}.
 */
public class QuizServer {

    static final Gson GSON = new Gson();

    /** Writes the app's own model objects, with dates in ISO 8601 (UTC). */
    private static final Gson GSON_OUT = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(iso(date)))
            .create();

    /** One endpoint: what it answers to a request. */
    interface Handler {
        MockResponse handle(Request request) throws Exception;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> routesWithValues = new HashMap<>();
    private final Accounts accounts = new Accounts();
    private final LiveQuizzes liveQuizzes = new LiveQuizzes(accounts);
    private final CricketQuizzes cricket = new CricketQuizzes(accounts);
    /** App version (e.g. "TriviaQuiz1.0") to whether it is still supported and whether it is the latest. */
    private final Map<String, boolean[]> appVersions = new LinkedHashMap<>();
    private volatile long clockOffset;
    /** Endpoints ("POST /api/v1/...") whose answers wait until their gate opens. */
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    private QuizServer() {
        setAppVersion("TriviaQuiz1.0", true, true);
        Catalog.routes(this);
        accounts.routes(this);
        liveQuizzes.routes(this);
        cricket.routes(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return answer(recorded);
            }
        });
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes any free port.
     */
    public static QuizServer start(int port) throws IOException {
        QuizServer quizServer = new QuizServer();
        quizServer.server.start(InetAddress.getByName("127.0.0.1"), port);
        return quizServer;
    }

    /**
     * The value for the quiz.server setting, e.g. http://127.0.0.1:40123.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public Accounts accounts() {
        return accounts;
    }

    public LiveQuizzes liveQuizzes() {
        return liveQuizzes;
    }

    public CricketQuizzes cricket() {
        return cricket;
    }

    /**
     * What the app version list says of a version, named as the app names it (its server name and
     * version name, e.g. "TriviaQuiz1.0"): whether it is still supported and whether it is the
     * latest.
     */
    public synchronized void setAppVersion(String appVersion, boolean supported, boolean latest) {
        appVersions.put(appVersion, new boolean[]{supported, latest});
    }

    synchronized List<JsonObject> appVersions() {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, boolean[]> version : appVersions.entrySet()) {
            list.add(obj("appVersion", version.getKey(), "isSupported", version.getValue()[0],
                    "isLatest", version.getValue()[1]));
        }
        return list;
    }

    /** Sets the backend's clock this many milliseconds ahead of the machine's (behind when negative). */
    public void setClockOffset(long millis) {
        clockOffset = millis;
    }

    /** The time the backend's clock tells, in epoch milliseconds. */
    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * Holds the answers of an endpoint (e.g. "POST /api/v1/user/walletDetails") until the returned
     * call lets them go, as a slow network does: each request waits, then is answered as it stands.
     */
    public Runnable hold(String endpoint) {
        CountDownLatch gate = new CountDownLatch(1);
        held.put(endpoint, gate);
        return () -> {
            held.remove(endpoint, gate);
            gate.countDown();
        };
    }

    /**
     * Runs the server until the process ends: the port is the first argument (8080 without one).
     */
    public static void main(String[] args) throws IOException {
        QuizServer quizServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Quiz server stand-in at " + quizServer.url()
                + " (run the app with -Dquiz.server=" + quizServer.url() + ")");
    }

    /**
     * Registers an endpoint, e.g. "POST /api/v1/user/addCoins"; a path segment "{}" takes any
     * value, which the handler reads with {@link Request#segment(int)}.
     */
    void route(String methodAndPath, Handler handler) {
        (methodAndPath.contains("{}") ? routesWithValues : routes).put(methodAndPath, handler);
    }

    private MockResponse answer(RecordedRequest recorded) {
        Request request = new Request(recorded, url());
        String endpoint = request.method + " " + request.url.encodedPath();
        CountDownLatch gate = held.get(endpoint);
        if (gate != null) {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        liveQuizzes.onRequest(System.currentTimeMillis());
        Handler handler = routes.get(endpoint);
        for (Map.Entry<String, Handler> route : routesWithValues.entrySet()) {
            if (handler == null && request.matches(route.getKey())) {
                handler = route.getValue();
            }
        }
        if (handler == null) {
            return text(404, "No such endpoint: " + endpoint);
        }
        try {
            return handler.handle(request);
        } catch (Exception e) {
            return text(400, "Bad request: " + e);
        }
    }

    // ---- answers ----

    static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    static MockResponse ok(String body) {
        return text(200, body);
    }

    static MockResponse json(Object value) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(value(value).toString());
    }

    /**
     * The text sealed the way the app opens it (AESCrypto.decryptUtils) with the named key.
     */
    static String seal(String key, String plainText) throws Exception {
        return AESCrypto.encryptionUtil(key, plainText);
    }

    /**
     * A JSON object from name and value pairs; the names are the app models' serialized names. A
     * value is a text, number, truth value, date, list, JSON element or one of the app's models.
     */
    static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], value(namesAndValues[i + 1]));
        }
        return object;
    }

    static JsonArray arr(List<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(value(value));
        }
        return array;
    }

    private static JsonElement value(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof List) {
            return arr((List<?>) value);
        }
        return GSON_OUT.toJsonTree(value);
    }

    /**
     * ISO 8601 in UTC, which the app's plain Gson reads into a Date.
     */
    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * One request as the handlers read it.
     */
    static class Request {
        final String method;
        final HttpUrl url;
        /** The server's own address, for links to what it serves. */
        final String base;
        final String body;
        final String contentType;
        private final Buffer rawBody;
        private Map<String, String> form;

        Request(RecordedRequest recorded, String base) {
            this.base = base;
            method = recorded.getMethod();
            url = recorded.getRequestUrl();
            rawBody = recorded.getBody();
            body = rawBody.clone().readUtf8();
            String type = recorded.getHeader("Content-Type");
            contentType = type == null ? "" : type;
        }

        /** Whether the request is for a route like "GET /api/v1/quizRule/{}". */
        boolean matches(String route) {
            String[] wanted = route.substring(route.indexOf(' ') + 2).split("/");
            List<String> segments = url.pathSegments();
            if (!route.startsWith(method + " ") || wanted.length != segments.size()) {
                return false;
            }
            for (int i = 0; i < wanted.length; i++) {
                if (!wanted[i].equals("{}") && !wanted[i].equals(segments.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /** A decoded path segment, counting from 0 (e.g. 3 is the first value after /api/v1/name). */
        String segment(int index) {
            return url.pathSegments().get(index);
        }

        String query(String name) {
            return url.queryParameter(name);
        }

        /** A field of a form body. */
        String field(String name) throws UnsupportedEncodingException {
            if (form == null) {
                form = new HashMap<>();
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            return form.get(name);
        }

        long longField(String name) throws UnsupportedEncodingException {
            return Long.parseLong(field(name).trim());
        }

        <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        /**
         * The parts of a multipart body by their form name: the text of each, or for a file part
         * its bytes as ISO-8859-1 text.
         */
        Map<String, String> parts() {
            Map<String, String> parts = new HashMap<>();
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String all = rawBody.clone().readString(StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                parts.put(name, part.substring(headerEnd + 4, part.length() - 2));
            }
            return parts;
        }
    }
}
