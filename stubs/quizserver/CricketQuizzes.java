// Stand-in of the quiz backend (a game's server): the cricket quizzes.
package quizserver;

import static quizserver.QuizServer.json;
import static quizserver.QuizServer.obj;
import static quizserver.QuizServer.ok;
import static quizserver.QuizServer.text;

import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cricket quizzes: a timed set of questions open for a day, which a user joins (the app takes
 * the entry coins through minusCoins), plays once and sends a score for; users rank by score, and
 * once the quiz closes its prize matrix pays the top ranks into their wallets.
 */
public class CricketQuizzes {

    /** One cricket quiz with its players. */
    public static class CricketQuiz {
        public final long id;
        public final String name;
        public final long entry;
        public final Date start;
        public final Date end;
        /** Prize money by rank, first rank first. */
        public final long[] prizes;
        public final List<JsonObject> questions;
        public final List<String> joins = new ArrayList<>();
        /** User id to the score sent (model CricketQuizScore). */
        public final Map<String, JsonObject> scores = new LinkedHashMap<>();
        boolean paid;

        CricketQuiz(long id, String name, long entry, Date start, Date end, long[] prizes, List<JsonObject> questions) {
            this.id = id;
            this.name = name;
            this.entry = entry;
            this.start = start;
            this.end = end;
            this.prizes = prizes;
            this.questions = questions;
        }

        long prize() {
            long prize = 0;
            for (long money : prizes) {
                prize += money;
            }
            return prize;
        }

        /** The scores, best first. */
        List<JsonObject> ranking() {
            List<JsonObject> ranking = new ArrayList<>(scores.values());
            ranking.sort((a, b) -> Long.compare(score(b), score(a)));
            return ranking;
        }

        static long score(JsonObject score) {
            return Long.parseLong(score.get("score").getAsString().trim());
        }
    }

    private final Accounts accounts;
    private final Map<Long, CricketQuiz> quizzes = new LinkedHashMap<>();
    private long nextId = 501;

    CricketQuizzes(Accounts accounts) {
        this.accounts = accounts;
        long now = System.currentTimeMillis();
        add("Cricket Trivia", 5, now, now + 24 * 60 * 60 * 1000L, new long[]{100, 50, 25});
    }

    // ---- state, for the endpoints and for tests ----

    /** Adds a cricket quiz open from start to end (epoch milliseconds) with the cricket questions. */
    public synchronized CricketQuiz add(String name, long entry, long start, long end, long[] prizes) {
        CricketQuiz quiz = new CricketQuiz(nextId, name, entry, new Date(start), new Date(end), prizes,
                Catalog.cricketQuestions(nextId));
        quizzes.put(nextId++, quiz);
        return quiz;
    }

    public synchronized CricketQuiz get(long id) {
        return quizzes.get(id);
    }

    private CricketQuiz require(long id) {
        CricketQuiz quiz = get(id);
        if (quiz == null) {
            throw new IllegalArgumentException("no cricket quiz " + id);
        }
        return quiz;
    }

    /** Once the quiz has closed, pays the prize of each rank into the wallet of the user holding it. */
    private synchronized void settle(CricketQuiz quiz) {
        if (quiz.paid || System.currentTimeMillis() < quiz.end.getTime()) {
            return;
        }
        List<JsonObject> ranking = quiz.ranking();
        for (int rank = 0; rank < ranking.size() && rank < quiz.prizes.length; rank++) {
            accounts.creditWallet(ranking.get(rank).get("userId").getAsString(), quiz.prizes[rank], "Cricket quiz " + quiz.id + " prize");
        }
        quiz.paid = true;
    }

    /** The text the app sealed with the named key, split at its last "-". */
    private String[] open(String keyName, String sealed) throws Exception {
        String plain = AESCrypto.decryptUtils(accounts.key(keyName), sealed.trim());
        int dash = plain.lastIndexOf('-');
        if (dash < 0) {
            throw new IllegalArgumentException("not sealed with " + keyName);
        }
        return new String[]{plain.substring(0, dash), plain.substring(dash + 1)};
    }

    // ---- endpoints ----

    void routes(QuizServer server) {
        server.route("GET /api/v2/movie/quiz", request -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (this) {
                for (CricketQuiz quiz : quizzes.values()) {
                    list.add(obj("id", quiz.id, "name", quiz.name, "entry", quiz.entry, "prize", quiz.prize(),
                            "totalCoin", 0, "timeOut", 90, "startTime", quiz.start, "endTime", quiz.end,
                            "active", true, "userCount", quiz.joins.size()));
                }
            }
            return json(list);
        });
        server.route("GET /api/v1/movie/quiz/userCount", request -> {
            List<JsonObject> counts = new ArrayList<>();
            synchronized (this) {
                for (CricketQuiz quiz : quizzes.values()) {
                    counts.add(obj("quizId", quiz.id, "userJoinedCount", quiz.joins.size()));
                }
            }
            return json(counts);
        });
        // The sealed text is the user id and the quiz id, e.g. "1001-501".
        server.route("POST /api/v1/movie/quiz/joining", request -> {
            String[] join = open("movie_joining_key", request.field("data"));
            synchronized (this) {
                CricketQuiz quiz = require(Long.parseLong(join[1]));
                if (accounts.user(join[0]) == null || System.currentTimeMillis() >= quiz.end.getTime()) {
                    return text(400, "Joining is closed");
                }
                if (quiz.joins.contains(join[0])) {
                    return text(208, String.valueOf(quiz.scores.containsKey(join[0])));
                }
                quiz.joins.add(join[0]);
                return ok("Joined");
            }
        });
        // The sealed text is the quiz id and the language, e.g. "501-en".
        server.route("POST /api/v2/movie/question", request -> json(
                require(Long.parseLong(open("movie_ques_key", request.field("data"))[0])).questions));
        server.route("POST /api/v2/movie/userScore", request -> {
            JsonObject score = QuizServer.GSON.fromJson(
                    AESCrypto.decryptUtils(accounts.key("movie_score_key"), request.field("data").trim()), JsonObject.class);
            String userId = score.get("userId").getAsString();
            synchronized (this) {
                CricketQuiz quiz = require(score.get("movieId").getAsLong());
                if (!quiz.joins.contains(userId) || System.currentTimeMillis() >= quiz.end.getTime()) {
                    return text(400, "Not in this quiz");
                }
                if (quiz.scores.containsKey(userId)) {
                    return text(208, "Score already sent");
                }
                CricketQuiz.score(score);
                quiz.scores.put(userId, score);
                return ok("Score saved");
            }
        });
        server.route("POST /api/v1/movie/userScore/getRank", request -> {
            String userId = request.field("userId");
            List<JsonObject> result = new ArrayList<>();
            synchronized (this) {
                List<JsonObject> ranking = require(request.longField("movieId")).ranking();
                for (int i = 0; i < ranking.size(); i++) {
                    if (ranking.get(i).get("userId").getAsString().equals(userId)) {
                        result.add(obj("score", ranking.get(i).get("score").getAsString(), "userRank", i + 1));
                    }
                }
            }
            return json(result);
        });
        server.route("GET /api/v1/movie/prizeMatrix", request -> {
            CricketQuiz quiz = require(Long.parseLong(request.query("movieId")));
            List<JsonObject> matrix = new ArrayList<>();
            for (int rank = 0; rank < quiz.prizes.length; rank++) {
                matrix.add(obj("active", true, "coin", 0, "contestId", quiz.id, "id", rank + 1, "isActive", true,
                        "moneyPool", quiz.prizes[rank], "hQuizId", quiz.id, "rank", String.valueOf(rank + 1)));
            }
            return json(obj("quizMatrices", matrix));
        });
        server.route("GET /api/v1/movie/result/{}", request -> {
            CricketQuiz quiz = require(Long.parseLong(request.segment(4)));
            settle(quiz);
            List<JsonObject> winners = new ArrayList<>();
            synchronized (this) {
                List<JsonObject> ranking = quiz.ranking();
                for (int rank = 0; rank < ranking.size() && rank < quiz.prizes.length; rank++) {
                    Accounts.User user = accounts.user(ranking.get(rank).get("userId").getAsString());
                    winners.add(obj("money", String.valueOf(quiz.prizes[rank]), "coins", 0, "user", LiveQuizzes.winnerUser(user)));
                }
                return json(obj("prizeMoney", quiz.prize(), "winners", winners, "users", quiz.joins.size(),
                        "quizType", "CRICKET", "startTime", quiz.start));
            }
        });
        server.route("GET /api/v1/movie/result", request -> {
            List<JsonObject> results = new ArrayList<>();
            for (CricketQuiz quiz : new ArrayList<>(quizzes())) {
                settle(quiz);
                if (quiz.paid) {
                    results.add(obj("prizeMoney", quiz.prize(), "coins", 0,
                            "winners", Math.min(quiz.scores.size(), quiz.prizes.length), "movieId", quiz.id,
                            "endTime", quiz.end, "quizName", quiz.name, "urls", new ArrayList<>()));
                }
            }
            return json(obj("quizResultPojos", results));
        });
    }

    private synchronized List<CricketQuiz> quizzes() {
        return new ArrayList<>(quizzes.values());
    }
}
