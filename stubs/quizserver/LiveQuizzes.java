// Stand-in of the quiz backend (a game's server): the live quizzes.
package quizserver;

import static quizserver.QuizServer.json;
import static quizserver.QuizServer.obj;
import static quizserver.QuizServer.ok;
import static quizserver.QuizServer.seal;
import static quizserver.QuizServer.text;

import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.database.entity.Quiz;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The live quizzes: their list with times relative to the server's clock, their questions (sealed
 * with the "quiz_key" key for the app), joins with the entry fee, answers, final submissions, and
 * the winners, worked out once a quiz is over from the final submissions and paid into the
 * winners' wallets.
 */
public class LiveQuizzes {

    /** How long a quiz stays open to joins after its start: its waiting room. */
    static final long JOIN_WINDOW = 60 * 1000L;
    /** When the first request comes and nothing was seeded, a quiz starts this long after it. */
    static final long FIRST_QUIZ_DELAY = 2 * 60 * 1000L;

    /** One quiz with everything the players did in it. */
    public static class LiveQuiz {
        public final Quiz quiz;
        public final List<JsonObject> questions;
        /** User id to join time. */
        public final Map<String, Long> joins = new LinkedHashMap<>();
        /** Question id to (user id to the option given). */
        public final Map<Long, Map<String, String>> answers = new LinkedHashMap<>();
        /** User id to the final submission (model FinalQuizData). */
        public final Map<String, JsonObject> finals = new LinkedHashMap<>();
        /** The winners (model Winner), once the quiz is over; null before. */
        public List<JsonObject> winners;

        LiveQuiz(Quiz quiz, List<JsonObject> questions) {
            this.quiz = quiz;
            this.questions = questions;
        }

        String correctAnswer(long questionId) {
            for (JsonObject question : questions) {
                if (question.get("id").getAsLong() == questionId) {
                    return question.get("answer").getAsString();
                }
            }
            return null;
        }
    }

    private final Accounts accounts;
    private final Map<Long, LiveQuiz> quizzes = new LinkedHashMap<>();
    private long nextId = 101;

    LiveQuizzes(Accounts accounts) {
        this.accounts = accounts;
    }

    // ---- state, for the endpoints and for tests ----

    /**
     * Adds a quiz with the question bank's questions: a type of QuizType (REGULAR, MINI, MEGA),
     * its start in epoch milliseconds, the entry fee in coins and the prize (money, or coins for a
     * coin-only quiz).
     */
    public synchronized LiveQuiz add(String name, String type, long start, long entryAmount, long prize,
                                     boolean coinOnly) {
        return add(name, type, start, entryAmount, prize, coinOnly, Catalog.questions(nextId).size());
    }

    /** As above, with only the first questionCount questions of the bank. */
    public synchronized LiveQuiz add(String name, String type, long start, long entryAmount, long prize,
                                     boolean coinOnly, int questionCount) {
        List<JsonObject> questions = new ArrayList<>(Catalog.questions(nextId).subList(0, questionCount));
        Quiz quiz = new Quiz();
        quiz.setId(nextId++);
        quiz.setName(name);
        quiz.setQuizType(type);
        quiz.setQuizTheme(Catalog.THEME);
        quiz.setStartTime(new Date(start));
        quiz.setEntryAmount(entryAmount);
        quiz.setPrizeMoney(prize);
        quiz.setCoinOnly(coinOnly);
        quiz.setActive(true);
        quiz.setNoOfQuestions(questions.size());
        quiz.setRuleId(Catalog.RULE_ID);
        quiz.setIntroCardId(Catalog.INTRO_ID);
        // This backend's quizzes have no videos: each of the four has no link and a length of 0.
        quiz.setVideoUrlOne("");
        quiz.setVideoLengthOne("0");
        quiz.setVideoUrlTwo("");
        quiz.setVideoLengthTwo("0");
        quiz.setVideoUrlThree("");
        quiz.setVideoLengthThree("0");
        quiz.setVideoUrlFour("");
        quiz.setVideoLengthFour("0");
        // The app works out the same timetable, and the end of its outro, from these fields.
        quiz.setEndTime(new Date(QuizCallingCreator.getCallingSequence(quiz).getQuizOutroEnd()));
        LiveQuiz liveQuiz = new LiveQuiz(quiz, questions);
        quizzes.put(quiz.getId(), liveQuiz);
        return liveQuiz;
    }

    public synchronized LiveQuiz get(long quizId) {
        return quizzes.get(quizId);
    }

    public synchronized List<LiveQuiz> all() {
        return new ArrayList<>(quizzes.values());
    }

    /** On the first request, when no quiz was seeded, a money quiz starts shortly after it. */
    synchronized void onRequest(long now) {
        if (quizzes.isEmpty()) {
            add("Daily Trivia", "REGULAR", now + FIRST_QUIZ_DELAY, 10, 1000, false);
        }
    }

    private LiveQuiz require(long quizId) {
        LiveQuiz liveQuiz = get(quizId);
        if (liveQuiz == null) {
            throw new IllegalArgumentException("no quiz " + quizId);
        }
        return liveQuiz;
    }

    private static boolean over(LiveQuiz liveQuiz) {
        return System.currentTimeMillis() >= liveQuiz.quiz.getEndTime().getTime();
    }

    /**
     * Once the quiz is over, the players whose final submission says they answered the last
     * question right (and whose recorded last answer, if any, agrees) share the prize equally,
     * best first (most correct answers, then fastest); the shares go into their wallets once.
     */
    private synchronized List<JsonObject> settle(LiveQuiz liveQuiz) {
        if (liveQuiz.winners != null || !over(liveQuiz)) {
            return liveQuiz.winners != null ? liveQuiz.winners : new ArrayList<>();
        }
        Quiz quiz = liveQuiz.quiz;
        long lastQuestion = liveQuiz.questions.get(liveQuiz.questions.size() - 1).get("id").getAsLong();
        List<JsonObject> won = new ArrayList<>();
        for (Map.Entry<String, JsonObject> submission : liveQuiz.finals.entrySet()) {
            String lastAnswer = liveQuiz.answers.getOrDefault(lastQuestion, new LinkedHashMap<>()).get(submission.getKey());
            boolean lastRight = submission.getValue().get("isLastAnsweredCorrect").getAsBoolean()
                    && (lastAnswer == null || lastAnswer.equalsIgnoreCase(liveQuiz.correctAnswer(lastQuestion)));
            if (lastRight && accounts.user(submission.getKey()) != null) {
                won.add(submission.getValue());
            }
        }
        won.sort((a, b) -> a.get("totalCorrectAnsweres").getAsInt() != b.get("totalCorrectAnsweres").getAsInt()
                ? b.get("totalCorrectAnsweres").getAsInt() - a.get("totalCorrectAnsweres").getAsInt()
                : Long.compare(a.get("averageTime").getAsLong(), b.get("averageTime").getAsLong()));
        List<JsonObject> winners = new ArrayList<>();
        for (JsonObject submission : won) {
            Accounts.User user = accounts.user(submission.get("userId").getAsString());
            String reason = "Quiz " + quiz.getId() + " prize";
            JsonObject winner;
            if (quiz.isCoinOnly()) {
                long coins = quiz.getPrizeMoney() / won.size();
                accounts.addCoins(user.id, coins, reason);
                winner = obj("money", "", "coins", coins, "user", winnerUser(user));
            } else {
                double money = Math.floor(quiz.getPrizeMoney() * 100.0 / won.size()) / 100;
                accounts.creditWallet(user.id, money, reason);
                winner = obj("money", String.format(Locale.US, "%.2f", money), "coins", 0, "user", winnerUser(user));
            }
            winners.add(winner);
        }
        liveQuiz.winners = winners;
        return winners;
    }

    /** A winner's user (model winner.models.User). */
    static JsonObject winnerUser(Accounts.User user) {
        return obj("id", user.id, "firstName", user.firstName, "profileImage", user.profileImage, "city", user.city);
    }

    private JsonObject winnerData(LiveQuiz liveQuiz) {
        List<JsonObject> winners = settle(liveQuiz);
        synchronized (this) {
            // The players: who joined, answered or sent a result (a free quiz needs no join).
            Set<String> players = new HashSet<>(liveQuiz.joins.keySet());
            players.addAll(liveQuiz.finals.keySet());
            for (Map<String, String> given : liveQuiz.answers.values()) {
                players.addAll(given.keySet());
            }
            return obj("prizeMoney", liveQuiz.quiz.getPrizeMoney(), "winners", winners,
                    "users", players.size(), "quizType", liveQuiz.quiz.getQuizType(),
                    "startTime", liveQuiz.quiz.getStartTime());
        }
    }

    // ---- endpoints ----

    void routes(QuizServer server) {
        server.route("GET /api/v3/quiz", request -> {
            List<Quiz> open = new ArrayList<>();
            for (LiveQuiz liveQuiz : all()) {
                if (!over(liveQuiz)) {
                    open.add(liveQuiz.quiz);
                }
            }
            return json(open);
        });
        // The key is the language and the quiz id, e.g. "en,101".
        server.route("GET /api/v3/quizData/{}", request -> {
            LiveQuiz liveQuiz = require(Long.parseLong(request.segment(3).split(",")[1].trim()));
            return ok(seal(accounts.key("quiz_key"), QuizServer.arr(liveQuiz.questions).toString()));
        });
        server.route("GET /api/v2/quiz/{}", request -> json(require(Long.parseLong(request.segment(3))).quiz));
        server.route("GET /api/v2/currentTime", request -> ok(String.valueOf(server.now())));
        server.route("POST /api/v1/quiz/joinning", request -> {
            JsonObject join = request.json(JsonObject.class);
            String userId = join.get("userId").getAsString();
            synchronized (this) {
                LiveQuiz liveQuiz = require(join.get("quizId").getAsLong());
                if (accounts.user(userId) == null) {
                    return text(400, "Unknown user");
                }
                if (liveQuiz.joins.containsKey(userId)) {
                    return text(208, "Already joined");
                }
                long now = System.currentTimeMillis();
                if (now > liveQuiz.quiz.getStartTime().getTime() + JOIN_WINDOW) {
                    return text(400, "Joining is closed");
                }
                boolean paid = join.has("paid") && join.get("paid").getAsLong() == 1;
                if (paid && liveQuiz.quiz.getEntryAmount() > 0
                        && accounts.deductCoins(userId, liveQuiz.quiz.getEntryAmount(), "JOINING") < 0) {
                    return text(400, "Not enough coins");
                }
                liveQuiz.joins.put(userId, now);
                accounts.countGame(userId);
                return ok("Joined");
            }
        });
        server.route("POST /api/v1/quiz/answer", request -> {
            JsonObject answer = request.json(JsonObject.class);
            synchronized (this) {
                LiveQuiz liveQuiz = require(answer.get("quizId").getAsLong());
                long questionId = answer.get("quizQuestionId").getAsLong();
                if (liveQuiz.correctAnswer(questionId) == null) {
                    return text(400, "No such question");
                }
                Map<String, String> given = liveQuiz.answers.computeIfAbsent(questionId, id -> new LinkedHashMap<>());
                if (given.containsKey(answer.get("userId").getAsString())) {
                    return text(208, "Already answered");
                }
                given.put(answer.get("userId").getAsString(), answer.get("givenAnswer").getAsString());
                return ok("Answer saved");
            }
        });
        server.route("POST /api/v1/quiz_final_data", request -> {
            JsonObject submission = request.json(JsonObject.class);
            String userId = submission.get("userId").getAsString();
            synchronized (this) {
                LiveQuiz liveQuiz = require(submission.get("quizId").getAsLong());
                if (liveQuiz.quiz.getEntryAmount() > 0 && !liveQuiz.joins.containsKey(userId)) {
                    return text(400, "Not joined");
                }
                liveQuiz.finals.put(userId, submission);
                return ok("Saved");
            }
        });
        server.route("GET /api/v1/quiz_final_data", request -> json(winnerData(require(Long.parseLong(request.query("quizId"))))));
        server.route("GET /api/v1/quiz_final_data/early", request -> json(winnerData(require(Long.parseLong(request.query("quizId"))))));
        server.route("GET /api/v1/winners/all", request -> {
            Map<String, double[]> totals = new LinkedHashMap<>();
            for (LiveQuiz liveQuiz : all()) {
                for (JsonObject winner : settle(liveQuiz)) {
                    double[] total = totals.computeIfAbsent(winner.getAsJsonObject("user").get("id").getAsString(), id -> new double[2]);
                    total[0] += winner.get("money").getAsString().isEmpty() ? 0 : Double.parseDouble(winner.get("money").getAsString());
                    total[1] += winner.get("coins").getAsLong();
                }
            }
            List<JsonObject> winners = new ArrayList<>();
            totals.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0])).forEach(total ->
                    winners.add(obj("money", String.format(Locale.US, "%.2f", total.getValue()[0]),
                            "coins", (long) total.getValue()[1], "user", winnerUser(accounts.user(total.getKey())))));
            return json(winners);
        });
        server.route("GET /api/v1/quiz/finished", request -> {
            List<JsonObject> finished = new ArrayList<>();
            for (LiveQuiz liveQuiz : all()) {
                if (over(liveQuiz)) {
                    Quiz quiz = liveQuiz.quiz;
                    finished.add(obj("quizId", quiz.getId(), "quizType", quiz.getQuizType(),
                            "prizeMoney", quiz.getPrizeMoney(), "winners", settle(liveQuiz).size(),
                            "questions", quiz.getNoOfQuestions(), "startTime", quiz.getStartTime(), "urls", new ArrayList<>()));
                }
            }
            return json(finished);
        });
        server.route("POST /api/v1/user_quiz/count", request -> {
            LiveQuiz liveQuiz = require(request.longField("quizId"));
            synchronized (this) {
                return ok(String.valueOf(liveQuiz.joins.size()));
            }
        });
        server.route("GET /api/v1/quizAnswerStats/{}/{}", request -> {
            long quizId = Long.parseLong(request.segment(3));
            long questionId = Long.parseLong(request.segment(4));
            LiveQuiz liveQuiz = require(quizId);
            long[] counts = new long[3];
            synchronized (this) {
                for (String given : liveQuiz.answers.getOrDefault(questionId, new LinkedHashMap<>()).values()) {
                    int option = given.toUpperCase(Locale.US).charAt(0) - 'A';
                    if (option >= 0 && option < 3) {
                        counts[option]++;
                    }
                }
            }
            return json(obj("questionId", questionId, "quizId", quizId,
                    "optionA", counts[0], "optionB", counts[1], "optionC", counts[2]));
        });
        server.route("GET /api/v1/lollipop", request -> {
            Quiz quiz = require(Long.parseLong(request.query("quizId"))).quiz;
            return json(obj("text", "Today's theme: " + quiz.getQuizTheme()));
        });
        // The referral contest: users ranked by what their referrals earned them.
        server.route("POST /api/v1/referral/winners", request -> {
            List<JsonObject> winners = new ArrayList<>();
            for (Accounts.User user : accounts.users()) {
                double earned = 0;
                for (Accounts.Entry entry : user.referralWallet) {
                    earned += entry.mode.equals("Cr") ? entry.amount : 0;
                }
                if (earned > 0) {
                    winners.add(obj("money", String.format(Locale.US, "%.2f", earned), "coins", 0, "user", winnerUser(user)));
                }
            }
            winners.sort((a, b) -> Double.compare(b.get("money").getAsDouble(), a.get("money").getAsDouble()));
            return json(obj("prizeMoney", 0, "winners", winners, "users", accounts.users().size(), "quizType", "REFERRAL"));
        });
    }
}
