// Stand-in of the quiz backend (a game's server): users and what they own.
package quizserver;

import static quizserver.QuizServer.json;
import static quizserver.QuizServer.obj;
import static quizserver.QuizServer.ok;
import static quizserver.QuizServer.seal;
import static quizserver.QuizServer.text;

import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The backend's accounts: the encryption keys it hands out, the registered users with their
 * profile and picture, their coin wallet, game (money) wallet and referral wallet as ledgers of
 * credits and debits, redemptions, launches, feedback and completed campaigns. Balances are the
 * sums of the ledgers.
 */
public class Accounts {

    /**
     * The key names (KeyEncryptionHelper.AESCrypto) under which dynamicApikey hands out a key; each
     * server makes its own random keys.
     */
    static final String[] KEY_NAMES = {"guest_register_key", "register_key", "social_register_key",
            "sdk_regi_key", "update_profi_key", "redemption_key", "quiz_key",
            "movie_joining_key", "movie_ques_key", "movie_score_key"};

    /** One line of a wallet: a credit ("Cr") or a debit ("Dr"). */
    public static class Entry {
        public final double amount;
        public final String mode;
        public final String reason;
        public final Date date = new Date();

        Entry(double amount, String mode, String reason) {
            this.amount = amount;
            this.mode = mode;
            this.reason = reason;
        }

        JsonObject toJson() {
            return obj("amount", amount, "coins", (int) amount, "activityDetails", reason, "date", date,
                    "mode", mode, "reason", reason);
        }
    }

    /** A registered user. */
    public static class User {
        public final String id;
        public String firstName;
        public String displayName;
        public String email;
        public String mobile;
        public String city;
        public String pan;
        public String fcmid;
        public String lang;
        public String appVersion;
        public String deviceId;
        public String info1;
        public String gaid;
        public String profileImage;
        public int launches;
        public int games;
        public final List<Entry> coinWallet = new ArrayList<>();
        public final List<Entry> gameWallet = new ArrayList<>();
        public final List<Entry> referralWallet = new ArrayList<>();
        public final List<Integer> redemptions = new ArrayList<>();
        final Set<Long> campaigns = new HashSet<>();

        User(String id) {
            this.id = id;
        }

        /** The user as the login and upload endpoints return it (model User). */
        JsonObject toJson(String tag) {
            return obj("id", id, "firstName", firstName, "displayName", displayName, "email", email,
                    "mobileno", mobile, "city", city, "profile_image", profileImage, "userTag", tag,
                    "status", tag, "info1", info1, "gaid", gaid, "fcmid", fcmid, "deviceid", deviceId,
                    "lang", lang, "appVersion", appVersion);
        }

        /** The user as the migration and profile endpoints return it (model OldUser). */
        JsonObject toOldUserJson(String tag) {
            return obj("id", id, "firstName", firstName, "displayName", displayName, "email", email,
                    "mobile", mobile, "city", city, "profile_image", profileImage, "userTag", tag,
                    "gaid", gaid, "fcmid", fcmid, "deviceid", deviceId, "lang", lang,
                    "version", appVersion, "pan", pan);
        }
    }

    private final Map<String, String> keys = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> pendingOtps = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new LinkedHashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final List<String[]> launchLog = new ArrayList<>();
    private final List<JsonObject> campaignEvents = new ArrayList<>();
    private final Set<String> issuedHandshakes = new HashSet<>();
    private final Set<String> usedHandshakes = new HashSet<>();
    private final Random random = new Random();
    private int nextUserId = 1001;

    Accounts() {
        for (String name : KEY_NAMES) {
            keys.put(name, UUID.randomUUID().toString());
        }
    }

    // ---- state, for the endpoints and for tests ----

    /** The key handed out under a name, e.g. "quiz_key". */
    public synchronized String key(String name) {
        return keys.get(name);
    }

    /** A new user with the given first name, as a guest registration makes one. */
    public synchronized User register(String firstName) {
        User user = new User(String.valueOf(nextUserId++));
        user.firstName = firstName;
        user.displayName = firstName;
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The coin balance: coins credited less coins debited. */
    public synchronized long coins(String userId) {
        return (long) balance(require(userId).coinWallet);
    }

    /** The game wallet's money balance. */
    public synchronized double wallet(String userId) {
        return balance(require(userId).gameWallet);
    }

    public synchronized double referralWallet(String userId) {
        return balance(require(userId).referralWallet);
    }

    /** Credits coins and gives the new balance. */
    public synchronized long addCoins(String userId, long coins, String reason) {
        require(userId).coinWallet.add(new Entry(coins, "Cr", reason));
        return coins(userId);
    }

    /** Debits coins and gives the new balance, or -1 (and debits nothing) when they don't cover it. */
    public synchronized long deductCoins(String userId, long coins, String reason) {
        if (coins(userId) < coins) {
            return -1;
        }
        require(userId).coinWallet.add(new Entry(coins, "Dr", reason));
        return coins(userId);
    }

    /** Credits money to the game wallet (a quiz prize). */
    public synchronized void creditWallet(String userId, double amount, String reason) {
        require(userId).gameWallet.add(new Entry(amount, "Cr", reason));
    }

    /** Credits money to the referral wallet: what the user's referrals earned them. */
    public synchronized void creditReferral(String userId, double amount, String reason) {
        require(userId).referralWallet.add(new Entry(amount, "Cr", reason));
    }

    /** Counts a game the user joined. */
    synchronized void countGame(String userId) {
        require(userId).games++;
    }

    /** Feedback received, as {userId, text}. */
    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The one-time code sent to a mobile number that asked for one, or null. */
    public synchronized String otp(String mobile) {
        return pendingOtps.get(mobile);
    }

    /** The app launches reported, as {userId, appName}. */
    public synchronized List<String[]> launchLog() {
        return new ArrayList<>(launchLog);
    }

    /** The install campaign events (model CampaignClick) the app reported. */
    public synchronized List<JsonObject> campaignEvents() {
        return new ArrayList<>(campaignEvents);
    }

    private User require(String userId) {
        User user = user(userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        return user;
    }

    private static double balance(List<Entry> ledger) {
        double balance = 0;
        for (Entry entry : ledger) {
            balance += entry.mode.equals("Cr") ? entry.amount : -entry.amount;
        }
        return balance;
    }

    private User findBy(String field, String value) {
        for (User user : users.values()) {
            String own = field.equals("email") ? user.email : field.equals("mobile") ? user.mobile : user.deviceId;
            if (value != null && !value.isEmpty() && value.equals(own)) {
                return user;
            }
        }
        return null;
    }

    /** The request text opened with the named key; an unreadable text is a bad request. */
    private String open(String keyName, String sealed) throws Exception {
        String plain = sealed == null ? "" : AESCrypto.decryptUtils(key(keyName), sealed.trim());
        if (plain.isEmpty()) {
            throw new IllegalArgumentException("not sealed with " + keyName);
        }
        return plain;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    // ---- endpoints ----

    void routes(QuizServer server) {
        server.route("POST /api/v1/dynamicApikey", request -> {
            List<JsonObject> entries = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, String> key : keys.entrySet()) {
                    entries.add(obj("key", key.getKey(), "value", key.getValue()));
                }
            }
            return json(entries);
        });
        server.route("POST /api/v1/movie/user/guest_login", request -> {
            JsonObject signUp = QuizServer.GSON.fromJson(open("guest_register_key", request.body), JsonObject.class);
            synchronized (this) {
                User user = findBy("deviceid", string(signUp, "deviceid"));
                String tag = user == null ? "FRESH_USER" : "OLD_USER";
                if (user == null) {
                    user = register(string(signUp, "firstName"));
                    user.deviceId = string(signUp, "deviceid");
                }
                user.info1 = string(signUp, "info1");
                user.gaid = string(signUp, "gaid");
                user.lang = string(signUp, "lang");
                user.appVersion = string(signUp, "appVersion");
                return json(user.toJson(tag));
            }
        });
        server.route("POST /api/v1/movie/user/social_login", request -> {
            JsonObject signUp = QuizServer.GSON.fromJson(open("social_register_key", request.body), JsonObject.class);
            synchronized (this) {
                User user = findBy("email", string(signUp, "email"));
                String tag = user == null ? "FRESH_USER" : "OLD_USER";
                if (user == null) {
                    user = register(string(signUp, "firstName"));
                    user.email = string(signUp, "email");
                    user.displayName = string(signUp, "displayName");
                    user.profileImage = string(signUp, "profile_image");
                    user.deviceId = string(signUp, "deviceid");
                    user.gaid = string(signUp, "gaid");
                }
                return json(user.toJson(tag));
            }
        });
        server.route("POST /api/v1/movie/user/request_otp", request -> {
            JsonObject signUp = QuizServer.GSON.fromJson(open("register_key", request.body), JsonObject.class);
            String mobile = string(signUp, "mobileNo");
            if (mobile == null || mobile.isEmpty()) {
                return text(400, "Mobile number missing");
            }
            synchronized (this) {
                pendingOtps.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
            }
            return ok("OTP sent");
        });
        server.route("POST /api/v4/user/addVerifiedUser", request -> {
            JsonObject verified = QuizServer.GSON.fromJson(open("sdk_regi_key", request.field("data")), JsonObject.class);
            synchronized (this) {
                User user = findBy("mobile", string(verified, "mobile"));
                String tag = user == null ? "FRESH_USER" : "OLD_USER";
                if (user == null) {
                    user = register(string(verified, "firstName"));
                    user.mobile = string(verified, "mobile");
                    user.email = string(verified, "email");
                    user.deviceId = string(verified, "deviceid");
                    user.appVersion = string(verified, "appVersion");
                }
                return json(user.toOldUserJson(tag));
            }
        });
        // The users of the app's earlier version: this backend holds none, so no number is one.
        server.route("POST /v2/oldquerkauser", request -> ok("false"));
        server.route("POST /api/v4/user/updateUserDetail", request -> {
            JsonObject profile = QuizServer.GSON.fromJson(open("update_profi_key", request.field("data")), JsonObject.class);
            synchronized (this) {
                User user = require(string(profile, "id"));
                if (string(profile, "name") != null && !string(profile, "name").isEmpty()) {
                    user.firstName = string(profile, "name");
                    user.displayName = user.firstName;
                }
                user.city = string(profile, "city") != null ? string(profile, "city") : user.city;
                user.pan = string(profile, "pan") != null ? string(profile, "pan") : user.pan;
                user.fcmid = string(profile, "fcmid") != null ? string(profile, "fcmid") : user.fcmid;
                user.lang = string(profile, "lang") != null ? string(profile, "lang") : user.lang;
                user.appVersion = string(profile, "version") != null ? string(profile, "version") : user.appVersion;
                return ok(seal(key("update_profi_key"), user.toOldUserJson("OLD_USER").toString()));
            }
        });
        server.route("POST /api/v2/user/updateProfile", request -> {
            Map<String, String> parts = request.parts();
            synchronized (this) {
                User user = require(parts.get("userId"));
                pictures.put(user.id + ".jpg", parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
                user.profileImage = request.base + "/images/" + user.id + ".jpg";
                return json(user.toJson("OLD_USER"));
            }
        });
        server.route("GET /images/{}", request -> {
            byte[] picture;
            synchronized (this) {
                picture = pictures.get(request.segment(1));
            }
            return picture == null ? text(404, "No picture")
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(picture));
        });
        server.route("POST /api/v1/saveFeedback", request -> {
            JsonObject sent = request.json(JsonObject.class);
            synchronized (this) {
                feedback.add(new String[]{string(sent, "userId"), string(sent, "feedback")});
            }
            return ok("Feedback saved");
        });
        server.route("POST /api/v1/launch", request -> {
            synchronized (this) {
                launchLog.add(new String[]{request.field("userId"), request.query("appName")});
            }
            return ok("Launch tracked");
        });
        server.route("POST /api/v1/userCountLaunches", request -> {
            synchronized (this) {
                return ok(String.valueOf(++require(request.field("userId")).launches));
            }
        });
        server.route("POST /api/v1/user/addCoins", request -> ok(String.valueOf(
                addCoins(request.field("userId"), request.longField("coins"), request.field("reason")))));
        server.route("POST /api/v1/user/minusCoins", request -> {
            long balance = deductCoins(request.field("userId"), request.longField("coins"), request.field("reason"));
            return balance < 0 ? text(400, "Not enough coins") : ok(String.valueOf(balance));
        });
        server.route("POST /api/v1/user/wallets", request -> {
            String userId = request.field("userId");
            return json(obj("coinBalance", coins(userId), "walletBalance", wallet(userId),
                    "referralBalance", referralWallet(userId)));
        });
        server.route("POST /api/v1/user/walletDetails", request -> json(ledger(request.field("userId"), "game")));
        server.route("POST /api/v1/user/coinWalletDetails", request -> json(ledger(request.field("userId"), "coin")));
        server.route("POST /api/v1/user/referralWalletDetails", request -> json(ledger(request.field("userId"), "referral")));
        QuizServer.Handler redeem = request -> redeem(request.field("userId"), Integer.parseInt(request.field("amount").trim()), false);
        server.route("POST /api/v4/user/redeemAmount", redeem);
        server.route("POST /api/v2/user/redeemAmount", redeem);
        server.route("POST /api/v2/user/redeemRefAmount",
                request -> redeem(request.field("userId"), Integer.parseInt(request.field("amount").trim()), true));
        server.route("POST /api/v1/redemption/details", request -> {
            User user = require(open("redemption_key", request.field("data")));
            JsonObject state;
            synchronized (this) {
                state = obj("blocked", false, "redemptionBlocked", false,
                        "totalRedemptions", user.redemptions.size(), "gameCount", user.games);
            }
            return ok(seal(key("redemption_key"), state.toString()));
        });
        server.route("GET /api/v1/campaign/getCampaigns/{}", request -> {
            List<JsonObject> done = new ArrayList<>();
            synchronized (this) {
                for (long id : require(request.segment(4)).campaigns) {
                    done.add(Catalog.campaign(id));
                }
            }
            return json(done);
        });
        server.route("POST /api/v1/campaign/save", request -> {
            synchronized (this) {
                if (Catalog.campaign(request.longField("campaignId")) == null) {
                    return text(400, "No such campaign");
                }
                boolean first = require(request.field("userId")).campaigns.add(request.longField("campaignId"));
                return ok(first ? "Campaign saved." : "Already user completed this campaign.");
            }
        });
        server.route("POST /api/v1/appEvent", request -> {
            synchronized (this) {
                campaignEvents.add(request.json(JsonObject.class));
            }
            return ok("Event saved");
        });
        // The web quiz's page, opened by the app with a handshake key of its making, issues that
        // key to the app.
        server.route("GET /open", request -> {
            synchronized (this) {
                issuedHandshakes.add(request.query("src_domain") + "/" + request.query("handshakekey"));
            }
            return ok("Web quiz");
        });
        // The web quiz's handshake pays out once, for a key it issued.
        server.route("GET /api/v1/validatefunquiz/{}/{}", request -> {
            synchronized (this) {
                if (!issuedHandshakes.contains(request.segment(3) + "/" + request.segment(4))) {
                    return json(obj("statusCode", 400, "status", "invalid"));
                }
                boolean first = usedHandshakes.add(request.segment(3) + "/" + request.segment(4));
                return json(first ? obj("statusCode", 200, "status", "valid")
                        : obj("statusCode", 208, "status", "already rewarded"));
            }
        });
    }

    private synchronized List<JsonObject> ledger(String userId, String wallet) {
        User user = require(userId);
        List<Entry> entries = wallet.equals("coin") ? user.coinWallet
                : wallet.equals("game") ? user.gameWallet : user.referralWallet;
        List<JsonObject> lines = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            lines.add(entries.get(i).toJson());
        }
        return lines;
    }

    /**
     * A recharge or transfer of money from the game wallet (or the referral wallet) to the user's
     * mobile number.
     */
    private synchronized MockResponse redeem(String userId, int amount, boolean referral) {
        User user = require(userId);
        List<Entry> ledger = referral ? user.referralWallet : user.gameWallet;
        if (amount <= 0 || balance(ledger) < amount) {
            return text(400, "Low Balance");
        }
        if (user.mobile == null || user.mobile.isEmpty()) {
            return ok("You Don't have PayTM wallet with this number, Please create one!");
        }
        ledger.add(new Entry(amount, "Dr", "REDEEM"));
        user.redemptions.add(amount);
        return ok("Your request of Rs " + amount + " is accepted");
    }
}
