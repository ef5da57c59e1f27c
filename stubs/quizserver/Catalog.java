// Stand-in of the quiz backend (a game's server): its fixed content.
package quizserver;

import static quizserver.QuizServer.json;
import static quizserver.QuizServer.obj;
import static quizserver.QuizServer.text;

import com.belmevik.library.activity.quizRoom.quizHelper.VideoHelper;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * What the backend serves as it was set up, the same for every user: the master data and global
 * settings, topics, strip texts, supported app versions, the new user's intro questions, the
 * quiz rules and intro cards, the question banks, the clips the live quizzes play, the recharge
 * options, the install campaigns and the server clock.
 */
public final class Catalog {

    static final String THEME = "General Knowledge";
    static final long RULE_ID = 1;
    static final long INTRO_ID = 1;

    /** Question, options A, B and C, and the right option. */
    private static final String[][] QUESTIONS = {
            {"Which planet is known as the Red Planet?", "Venus", "Mars", "Jupiter", "B"},
            {"How many continents are there on Earth?", "Seven", "Five", "Six", "A"},
            {"What is the largest ocean?", "Atlantic", "Indian", "Pacific", "C"},
            {"Which gas do plants take in from the air?", "Oxygen", "Carbon dioxide", "Nitrogen", "B"},
            {"How many sides does a hexagon have?", "Five", "Eight", "Six", "C"},
    };

    /** The new user's intro questions in Hindi: question, options A, B and C, and the right option. */
    private static final String[][] INTRO_QUESTIONS_HINDI = {
            {"किस ग्रह को लाल ग्रह कहा जाता है?", "शुक्र", "मंगल", "बृहस्पति", "B"},
            {"पृथ्वी पर कितने महाद्वीप हैं?", "सात", "पाँच", "छह", "A"},
            {"सबसे बड़ा महासागर कौन सा है?", "अटलांटिक", "हिंद", "प्रशांत", "C"},
    };

    /** The favourite topics offered to a new user, in English and in Hindi, by priority. */
    private static final String[] TOPICS = {THEME, "Sports", "Science", "Movies"};
    private static final String[] TOPICS_HINDI = {"सामान्य ज्ञान", "खेल", "विज्ञान", "फ़िल्में"};

    /** Question, options A, B and C (the options the app takes), and the right option. */
    private static final String[][] CRICKET_QUESTIONS = {
            {"How many players does a cricket team field?", "Nine", "Eleven", "Ten", "B"},
            {"How many balls make an over?", "Six", "Five", "Eight", "A"},
            {"What is a score of 100 runs by a batter called?", "A fifty", "A duck", "A century", "C"},
            {"How many stumps stand at each end of the pitch?", "Two", "Four", "Three", "C"},
    };

    private static final String[] RULES = {
            "Answer each question within 10 seconds.",
            "A wrong answer ends your game unless you use a life.",
            "Everyone who answers the last question right shares the prize.",
    };

    /**
     * The recharge amounts (in rupees) for the first, the second and the later redemptions: each
     * row the games to play, then the amounts those games unlock.
     */
    private static final int[][] FIRST_RECHARGES = {{0, 10, 20, 50}, {10, 75, 100, 150}, {20, 200, 250, 300}};
    private static final int[][] SECOND_RECHARGES = {{10, 20, 50, 75}, {20, 100, 150, 200}};
    private static final int[][] LATER_RECHARGES = {{20, 50, 100, 150, 200}};

    /** The clips the live quizzes play, by file name: the no-brainer, brutal and final question ones. */
    private static final List<String> CLIPS = Arrays.asList(VideoHelper.NOBRAINER, VideoHelper.Brutal, VideoHelper.FinalName);

    private Catalog() {
    }

    /** Recharge options (model First, Second or Other) from rows of games to play and amounts. */
    private static List<JsonObject> recharges(int[][] rows) {
        List<JsonObject> options = new ArrayList<>();
        for (int[] row : rows) {
            for (int i = 1; i < row.length; i++) {
                options.add(obj("gameCount", row[0], "denomination", row[i]));
            }
        }
        return options;
    }

    /** A clip's content: a placeholder of one second of silence (8 kHz, 8-bit mono WAV), no picture. */
    static byte[] silentClip() {
        int samples = 8000;
        ByteBuffer clip = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        clip.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(samples).putInt(samples)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (clip.hasRemaining()) {
            clip.put((byte) 0x80);
        }
        return clip.array();
    }

    /** The live quiz questions (model QuizQuestion) of a quiz, their ids numbered from the quiz's. */
    public static List<JsonObject> questions(long quizId) {
        List<JsonObject> questions = new ArrayList<>();
        for (int i = 0; i < QUESTIONS.length; i++) {
            String[] q = QUESTIONS[i];
            questions.add(obj("id", quizId * 100 + i + 1, "sequence", i + 1, "question", q[0], "optionA", q[1],
                    "optionB", q[2], "optionC", q[3], "answer", q[4], "funFact", "", "categoryId", THEME));
        }
        return questions;
    }

    /** The cricket quiz questions (model CricketQuizQuestions) of a cricket quiz. */
    static List<JsonObject> cricketQuestions(long quizId) {
        List<JsonObject> questions = new ArrayList<>();
        for (int i = 0; i < CRICKET_QUESTIONS.length; i++) {
            String[] q = CRICKET_QUESTIONS[i];
            questions.add(obj("id", quizId * 100 + i + 1, "question", q[0], "optionA", q[1], "optionB", q[2],
                    "optionC", q[3], "answer", q[4], "hattrick", false));
        }
        return questions;
    }

    /** An install campaign (model Campaign) by id, or null. */
    static JsonObject campaign(long id) {
        return id == 1 ? obj("id", 1, "appId", "com.example.partnergame", "url",
                "market://details?id=com.example.partnergame", "campaignImageUrl", null, "name", "Partner Game",
                "coins", 50) : null;
    }

    static void routes(QuizServer server) {
        server.route("GET /api/v1/master_data", request -> json(obj(
                "quiz", obj("liveQuizAmount", "1000", "megaQuizAmount", "10000", "megaQuizDate", null,
                        "megaQuizArray", new ArrayList<>(), "mobvistaAppWallAmount", 10, "emailVerificationAmount", 10,
                        "maxVideos", 5, "videoTimeDiff", 30, "nobrainerUrl", request.base + "/videos/" + VideoHelper.NOBRAINER,
                        "brutalUrl", request.base + "/videos/" + VideoHelper.Brutal,
                        "finalVideoUrl", request.base + "/videos/" + VideoHelper.FinalName),
                "prediction", obj("id", 1, "minAmount", "10", "maxAmount", "1000", "referralAmount", "10",
                        "lang", request.query("lang"), "banners", new ArrayList<>(),
                        "invites", Arrays.asList(obj("text", "Join me for the live quiz and win")),
                        "link", "https://play.google.com/store/apps/details?id=com.alravo.quiz.trivia", "refFlag", false, "refText", "", "appName", request.query("appname"),
                        "introcoinbonus", 50, "splashDynamicText", "Play live quizzes and win", "yestWinners", "0",
                        "yestAmount", "0", "predictionAmount", "0", "refurl", "", "dynamicTab", Arrays.asList("quiz", "cricket"),
                        "popupcoins", 10, "wordPowerPlayCount", 0, "examPreparationCount", 0,
                        "coinWalletEnabled", true, "gameWalletEnabled", true, "reffWalletEnabled", true,
                        "default_landing_tab", "quiz"),
                "game", obj("brainGamePlay", 0, "brainXGamePlay", 0, "showBrainGameTab", false,
                        "dailyGamePrize", "0", "brainGameBlockAmount", 0, "showNewBrainGameTab", false),
                "categories", Arrays.asList(obj("name", THEME, "label", THEME, "image", null)))));
        server.route("GET /api/v1/globalData", request -> json(Arrays.asList(obj("id", 1, "rewardedCoins", 10,
                "preDashboardCoins", 10, "appName", request.query("appName"), "lifeLine", "3", "active", true))));
        // Topics and intro questions come in the asked language: Hindi, or else English.
        server.route("GET /api/v1/globalData/favouriteTopics", request -> {
            String[] names = "hi".equals(request.query("lang")) ? TOPICS_HINDI : TOPICS;
            List<JsonObject> topics = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                topics.add(obj("topics", names[i], "priority", i + 1));
            }
            return json(topics);
        });
        server.route("GET /api/v1/stripdata", request -> json(obj("Cricket Quiz", Arrays.asList(obj(
                "name", "Cricket Quiz", "active", true, "bannerImageUrl", null, "bannerLink", null,
                "stripText", "Play the cricket quiz", "stripImageUrl", null, "stripButtonText", "Play",
                "stripLink", null)))));
        server.route("GET /api/v1/getAppVersionList", request -> json(server.appVersions()));
        server.route("GET /api/v1/timezone", request -> json(obj("currentDateTime", new Date(server.now()))));
        server.route("GET /api/v1/movie/web/question", request -> {
            List<JsonObject> intro = new ArrayList<>();
            for (String[] q : "hi".equals(request.query("lang")) ? INTRO_QUESTIONS_HINDI : QUESTIONS) {
                intro.add(obj("question", q[0], "optionA", q[1], "optionB", q[2], "optionC", q[3], "answer", q[4]));
            }
            return json(intro.subList(0, 3));
        });
        server.route("GET /api/v1/quizRule/{}", request -> {
            if (Long.parseLong(request.segment(3)) != RULE_ID) {
                return text(404, "No such rules");
            }
            List<JsonObject> rules = new ArrayList<>();
            for (int i = 0; i < RULES.length; i++) {
                rules.add(obj("id", i + 1, "rule", RULES[i], "lang", request.query("lang")));
            }
            return json(obj("id", RULE_ID, "rules", rules));
        });
        server.route("GET /api/v1/quizIntro/{}", request -> Long.parseLong(request.segment(3)) != INTRO_ID
                ? text(404, "No such intro")
                : json(obj("id", INTRO_ID, "introCards", Arrays.asList(obj("card_name", "Welcome to the live quiz", "card_image", null),
                        obj("card_name", "Today's theme: " + THEME, "card_image", null)))));
        server.route("GET /api/v4/redemption/master", request -> json(obj(
                "first", recharges(FIRST_RECHARGES), "second", recharges(SECOND_RECHARGES),
                "other", recharges(LATER_RECHARGES))));
        server.route("GET /api/v1/campaign", request -> json(Arrays.asList(campaign(1))));
        server.route("GET /videos/{}", request -> CLIPS.contains(request.segment(1))
                ? new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(silentClip()))
                : text(404, "No such video"));
        // Cricket matches to predict: this backend schedules none.
        server.route("GET /api/v6/matches", request -> json(new ArrayList<>()));
    }
}
