/*
 * Holds app-wide data in a single shared instance, split between plain in-memory fields and lists
 * stored as JSON text in AppPreferenceManager. For the stored lists, each setter serializes with
 * Gson and writes under an AppConstant key, some with a game id suffix. The matching getter
 * reparses that text on every call, replaces the field with the result, and falls back to an empty
 * list when the text is missing or unreadable. The counters and sync times at the end go straight
 * to preferences and have no field at all. Callers reach everything through getInstance, so all
 * screens share the same fields.
 */
package com.belmevik.library.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.activity.wallet.recharge.model.UserRedeemptionState;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.activity.winner.winnerAd.AdMobNativeAdHelper;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizUserCount;
import com.belmevik.library.database.entity.Games;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.model.CoinHistory;
import com.belmevik.library.model.GameData;
import com.belmevik.library.model.GameDetailData;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.model.GameRankTodayData;
import com.belmevik.library.model.Match;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TemporaryCache {

    private static final String CURRENT_AFFAIR_LIST_COUNT = "CURRENT_AFFAIR_LIST_COUNT";

    private static final String EXAM_PREP_NEW_LIST_COUNT = "EXAM_PREP_NEW_LIST_COUNT";

    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance is the only
     * way to reach this object.
     */
    private static final TemporaryCache ourInstance = new TemporaryCache();
    private boolean isLoading;
    private boolean isLastPage;
    public boolean comingFragment = false, showGameDownload;
    /**
     * These three flags are static, so they live apart from the instance and all start false.
     */
    public static boolean watchedVideo= false;
    public static boolean extractZip= false;
    public static boolean showInterstitial= false;
    public String gameName;
    public boolean switchAllGameFragment;
    public HashMap<String, Integer> gamesStartCount = new HashMap<>();
    public boolean isIncorrectTime = false;
    private List<GameData> gameDataList;
    private ArrayList<Match> matches = new ArrayList<>();
    private ArrayList<GameEarnning> gameEarnnings = new ArrayList<>();
    private ArrayList<GameEarnning> referalEarning = new ArrayList<>();
    private long lastCampaignUpdateTime = 0L;
    private String OTP = "";
    private ArrayList<CoinHistory> coinHistories = new ArrayList<>();
    private ArrayList<Campaign> campaigns = new ArrayList<>();
    private List<GameDetailData> gameContest = new ArrayList<>();
    private List<GameData> brainGame = new ArrayList<>();
    private List<GameRankTodayData> gameRankTodayData = new ArrayList<>();

    private WinnerData winnerData;
    /**
     * Keyed by quiz id and filled only through setWinnerTempHashList. The getter hands out this
     * same map, so callers can change it directly.
     */
    private HashMap<Long, ArrayList<Winner>> winnerTempHashList = new HashMap<>();
    private Quiz quiz;
    private RechargeMasterData masterDataRedemptions;
    private UserRedeemptionState userRedeemptionState;
    private AdMobNativeAdHelper adMobNativeAdHelper;
    private List<Games> bgames = new ArrayList<>();
    private List<CricketQuiz> cricketQuizList;
    private List<CricketQuizUserCount> cricketQuizUserCounts = new ArrayList<>();

    public static TemporaryCache getInstance() {
        return ourInstance;
    }

    private TemporaryCache() {
        isLoading = false;
        isLastPage = false;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public List<GameData> getGameDataList() {
        return gameDataList;
    }

    public void setGameDataList(List<GameData> gameDataList) {
        this.gameDataList = gameDataList;
    }

    /**
     * Ignores the in-memory list and rebuilds it from the stored JSON on each call, so a list
     * passed to setMatches only shows up here if it was non-empty when set and therefore
     * persisted. Each call returns a new list, and edits to it are not saved until the list is
     * passed back to setMatches.
     */
    public ArrayList<Match> getMatches() {

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Match>>() {
            }.getType();
            // A null result from Gson, meaning nothing was parsed, becomes an empty list here, so
            // this method never returns null.
            matches = gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.MATCHESLIST), type);
            if (matches == null) {
                matches = new ArrayList<>();
            }
            return matches;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        matches = new ArrayList<>();
        return matches;

    }

    /**
     * The list must not be null, because its size is read for the log line. An empty list updates
     * the field but leaves the stored JSON as it was, so the next getMatches still returns the
     * previously stored matches.
     */
    public void setMatches(ArrayList<Match> matches) {
        Logger.e("MatchSize", "setMatches Before size---->" + matches.size());
        if (matches.size() > 0) {
            String matchList = new Gson().toJson(matches);
            AppPreferenceManager.getManager().putString(AppConstant.MATCHESLIST, matchList);
        }
        this.matches = matches;
    }


    /**
     * Follows the same rule as setMatches: an empty list is kept in memory only, and getbGames
     * keeps returning the last non-empty list written.
     */
    public void setGames(List<Games> bgames) {
        if (bgames.size() > 0) {
            String matchList = new Gson().toJson(bgames);
            AppPreferenceManager.getManager().putString(AppConstant.BGAMELIST, matchList);
        }
        this.bgames = bgames;
    }

    /**
     * Parses the text under BGAMELIST afresh on each call. It uses the same empty-list fallback as
     * getMatches when the result is null or parsing fails.
     */
    public List<Games> getbGames() {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Games>>() {
            }.getType();
            bgames = gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.BGAMELIST), type);
            if (bgames == null) {
                bgames = new ArrayList<>();
            }
            return bgames;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bgames = new ArrayList<>();
        return bgames;

    }

    /**
     * Stores one list per game. With gameId 7 the key is GAMECONTESTSLIST followed by "_7", and a
     * null gameId gives the suffix "_null". A null or empty list is not written, but it still
     * replaces the field.
     */
    public void setGameContest(List<GameDetailData> gameContest, Long gameId) {
        if (gameContest != null && gameContest.size() > 0) {
            String matchList = new Gson().toJson(gameContest);
            AppPreferenceManager.getManager().putString(AppConstant.GAMECONTESTSLIST + "_" + gameId, matchList);
        }
        this.gameContest = gameContest;
    }

    /**
     * Uses the key BRAINGAMELIST plus a bare underscore with no id, so only one brain-game list is
     * stored. An empty list is not written.
     */
    public void setBrainGames(List<GameData> brainGame) {
        if (brainGame.size() > 0) {
            String matchList = new Gson().toJson(brainGame);
            AppPreferenceManager.getManager().putString(AppConstant.BRAINGAMELIST + "_", matchList);
        }
        this.brainGame = brainGame;
    }


    /**
     * Reads the same underscore-suffixed key that setBrainGames writes. The two keys must stay in
     * step, or this getter will always fall back to an empty list.
     */
    public List<GameData> getBrainGame() {

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<GameData>>() {}.getType();
            brainGame = gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.BRAINGAMELIST + "_"), type);
            if (brainGame == null) {
                brainGame = new ArrayList<>();
            }
            return brainGame;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        brainGame = new ArrayList<>();
        return brainGame;
    }


    /**
     * Must be given the same gameId that was used in setGameContest to find the stored list. An id
     * with no stored text yields an empty list.
     */
    public List<GameDetailData> getGameContests(Long gameId) {

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<GameDetailData>>() {
            }.getType();
            gameContest = gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.GAMECONTESTSLIST + "_" + gameId), type);
            if (gameContest == null) {
                gameContest = new ArrayList<>();
            }
            return gameContest;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameContest = new ArrayList<>();
        return gameContest;

    }

    /**
     * Mirrors setGameContest under the GAMERANKLIST prefix: the key is per game, nothing is
     * written for null or empty input, and the field is always replaced.
     */
    public void setRankDataList(List<GameRankTodayData> gameRankTodayData, Long gameId) {
        if (gameRankTodayData != null && gameRankTodayData.size() > 0) {
            String matchList = new Gson().toJson(gameRankTodayData);
            AppPreferenceManager.getManager().putString(AppConstant.GAMERANKLIST + "_" + gameId, matchList);
        }
        this.gameRankTodayData = gameRankTodayData;
    }

    /**
     * Reads the per-game rank list written by setRankDataList, with the shared empty-list
     * fallback.
     */
    public List<GameRankTodayData> getRankContestsList(Long gameId) {

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<GameRankTodayData>>() {
            }.getType();
            gameRankTodayData = gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.GAMERANKLIST + "_" + gameId), type);
            if (gameRankTodayData == null) {
                gameRankTodayData = new ArrayList<>();
            }
            return gameRankTodayData;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gameRankTodayData = new ArrayList<>();
        return gameRankTodayData;
    }

    /**
     * Held only in memory and starts as an empty string, so it is lost when the process ends.
     */
    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }


    public ArrayList<CoinHistory> getCoinHistories() {
        return coinHistories;
    }

    /**
     * clear() empties the previously held list before the swap, so a list earlier obtained from
     * getCoinHistories is emptied as well. Passing that same list back in keeps its entries.
     */
    public void setCoinHistories(
            ArrayList<CoinHistory> coinHistoriess) {
        if (coinHistories != coinHistoriess) coinHistories.clear();
        this.coinHistories = coinHistoriess;
    }

    public ArrayList<GameEarnning> getGameEarnnings() {
        return gameEarnnings;
    }

    /**
     * As with setCoinHistories, passing a different list first empties the one held so far. That
     * also empties that earlier list for any caller who got it from getGameEarnnings.
     */
    public void setGameEarnnings(
            ArrayList<GameEarnning> gameEarnningss) {
        if (gameEarnnings != gameEarnningss) gameEarnnings.clear();
        this.gameEarnnings = gameEarnningss;
    }

    public ArrayList<GameEarnning> getReferalEarning() {
        return referalEarning;
    }

    /**
     * Applies the same clear-then-swap rule as setGameEarnnings to the referral list.
     */
    public void setReferalEarning(ArrayList<GameEarnning> referalEarnings) {
        if (referalEarning != referalEarnings) referalEarning.clear();
        this.referalEarning = referalEarnings;
    }

    /**
     * Returns what was last stored under CAMPAIGNLISTID, not the field. So after setCampaigns with
     * an empty list, this still returns the earlier stored campaigns.
     */
    public ArrayList<Campaign> getCampaigns() {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Campaign>>() {
            }.getType();
            campaigns = gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.CAMPAIGNLISTID), type);
            if (campaigns == null) {
                campaigns = new ArrayList<>();
            }
            return campaigns;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        campaigns = new ArrayList<>();
        return campaigns;
    }


    /**
     * The list must not be null, because its size is read first. The field takes the new list
     * whether or not it is saved.
     */
    public void setCampaigns(
            ArrayList<Campaign> campaigner) {
        if (campaigner.size() > 0) {
            String campaignList = new Gson().toJson(campaigner);
            AppPreferenceManager.getManager().putString(AppConstant.CAMPAIGNLISTID, campaignList);
        }
        this.campaigns = campaigner;
    }

    public long getLastCampaignUpdateTime() {
        return lastCampaignUpdateTime;
    }

    public void setLastCampaignUpdateTime(long lastCampaignUpdateTime) {
        this.lastCampaignUpdateTime = lastCampaignUpdateTime;
    }

    public WinnerData getWinnerData() {
        return winnerData;
    }

    public void setWinnerData(
            WinnerData winnerDatas) {
        this.winnerData = winnerDatas;
    }

    public HashMap<Long, ArrayList<Winner>> getWinnerTempHashList() {
        return winnerTempHashList;
    }

    /**
     * Null or empty lists are dropped. Otherwise the list replaces any earlier entry for the same
     * quizId.
     */
    public void setWinnerTempHashList(Long quizId, ArrayList<Winner> winner) {
        if (winner != null && winner.size() > 0)
            winnerTempHashList.put(quizId, winner);


    }

    public RechargeMasterData getMasterDataRedemptions() {
        return masterDataRedemptions;
    }

    public void setMasterDataRedemptions(RechargeMasterData masterData) {
        this.masterDataRedemptions = masterData;
    }

    public UserRedeemptionState getUserRedeemptionState() {
        return userRedeemptionState;
    }

    public void setUserRedeemptionState(UserRedeemptionState userRedeemptionState) {
        this.userRedeemptionState = userRedeemptionState;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public AdMobNativeAdHelper getAdMobNativeAdHelper() {
        return adMobNativeAdHelper;
    }

    public void saveNativeAdHelper(AdMobNativeAdHelper adMobNativeAdHelper) {
        this.adMobNativeAdHelper = adMobNativeAdHelper;
    }

    /**
     * Parses with the Gson from config, so dates that setCricketQuizData stored as epoch
     * milliseconds come back as Date values. If parsing throws, the empty list created above is
     * returned and the field keeps its old value. If the stored text is null, Gson returns null,
     * and that null is both returned and kept in the field.
     */
    public List<CricketQuiz> getCricketQuizData() {

        List<CricketQuiz> cricketQuizList = new ArrayList<>();

        Gson gson = config();
        Type type = new TypeToken<List<CricketQuiz>>() {
        }.getType();
        String string = AppPreferenceManager.getManager().getString(AppConstant.CRICKET_QUIZ_LIST);
        try {
            cricketQuizList = gson.fromJson(string, type);
            this.cricketQuizList = cricketQuizList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cricketQuizList;
    }

    /**
     * Unlike the other list setters, this one skips only null: an empty list is still written and
     * overwrites the stored quizzes. Each write also records the current time under
     * cricketQuizSyncTime.
     */
    public void setCricketQuizData(List<CricketQuiz> hourlyQuizList) {
        if (hourlyQuizList != null) {
            String hourlyQuiz = config().toJson(hourlyQuizList);
            AppPreferenceManager.getManager().putString(AppConstant.CRICKET_QUIZ_LIST, hourlyQuiz);
            AppPreferenceManager.getManager().putLong("cricketQuizSyncTime", System.currentTimeMillis());
            this.cricketQuizList = hourlyQuizList;
        }
    }

    /**
     * Returns 0 when no sync time has been stored under this key.
     */
    public long getExamPrepNewSyncTime() {
        return AppPreferenceManager.getManager().getLong("EXAM_PREP_NEW_SYNC_TIME", 0);
    }

    /**
     * Builds a new Gson on each call in which Date values are written as a JSON number of
     * milliseconds. For example, a Date whose getTime() is 1500 is written as 1500, and 1500 is
     * read back as the same instant. Both adapters are registered for Date.class, one for each
     * direction.
     */
    public Gson config() {
        JsonSerializer<Date> ser = new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                return src == null ? null : new JsonPrimitive(src.getTime());
            }
        };

        JsonDeserializer<Date> deser = new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return json == null ? null : new Date(json.getAsLong());
            }
        };

        return new GsonBuilder()
                .registerTypeAdapter(Date.class, ser)
                .registerTypeAdapter(Date.class, deser).create();
    }

    /**
     * Unlike the other list getters, this one neither catches parse errors nor turns a null result
     * into an empty list. It also leaves the cricketQuizUserCounts field untouched.
     */
    public List<CricketQuizUserCount> getCricketQuizUserCount() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<CricketQuizUserCount>>() {
        }.getType();
        return gson.fromJson(AppPreferenceManager.getManager().getString(AppConstant.CRICKET_QUIZ_LIST_COUNT), type);
    }

    /**
     * A null or empty list is neither written nor kept in memory, so the stored counts and the
     * field stay as they were.
     */
    public void setCricketQuizCountData(List<CricketQuizUserCount> cricketQuizList) {
        if (cricketQuizList != null && cricketQuizList.size() > 0) {
            String json = new Gson().toJson(cricketQuizList);
            AppPreferenceManager.getManager().putString(AppConstant.CRICKET_QUIZ_LIST_COUNT, json);
            this.cricketQuizUserCounts = cricketQuizList;
        }

    }

    /**
     * The play and rating counters below live only in preferences, each under its own fixed key.
     * Each reads as 0 until it is first set.
     */
    public int getHourlyQuizPlayCount() {
        return AppPreferenceManager.getManager().getInt("HOURLY_QUIZ_PLAY_COUNT", 0);
    }

    public void setHourlyQuizPlayCount(int hourlyQuizPlayCount) {
        AppPreferenceManager.getManager().putInt("HOURLY_QUIZ_PLAY_COUNT", hourlyQuizPlayCount);
    }
    public int getCricketQuizPlayCount() {
        return AppPreferenceManager.getManager().getInt("CRICKET_QUIZ_PLAY_COUNT", 0);
    }

    public void setCricketQuizPlayCount(int cricketQuizPlayCount) {
        AppPreferenceManager.getManager().putInt("CRICKET_QUIZ_PLAY_COUNT", cricketQuizPlayCount);
    }
    public int getCelebQuizPlayCount() {
        return AppPreferenceManager.getManager().getInt("CELEB_QUIZ_PLAY_COUNT", 0);
    }

    public void setCelebQuizPlayCount(int celebQuizPlayCount) {
        AppPreferenceManager.getManager().putInt("CELEB_QUIZ_PLAY_COUNT", celebQuizPlayCount);
    }

    public int getHourlyQuizRatingTakenCount() {
        return AppPreferenceManager.getManager().getInt("HOURLY_QUIZ_RATING_COUNT", 0);
    }

    public void setHourlyQuizRatingTakenCount(int ratingTakenCount) {
        AppPreferenceManager.getManager().putInt("HOURLY_QUIZ_RATING_COUNT", ratingTakenCount);
    }
    public int getCricketQuizRatingTakenCount() {
        return AppPreferenceManager.getManager().getInt("CRICKET_QUIZ_RATING_COUNT", 0);
    }

    public void setCricketQuizRatingTakenCount(int ratingTakenCount) {
        AppPreferenceManager.getManager().putInt("CRICKET_QUIZ_RATING_COUNT", ratingTakenCount);
    }
    public int getCelebQuizRatingTakenCount() {
        return AppPreferenceManager.getManager().getInt("CELEB_QUIZ_RATING_COUNT", 0);
    }

    public void setCelebQuizRatingTakenCount(int ratingTakenCount) {
        AppPreferenceManager.getManager().putInt("CELEB_QUIZ_RATING_COUNT", ratingTakenCount);
    }

    public int getRatingTakenCount() {
        return AppPreferenceManager.getManager().getInt(AppConstant.RATING_TAKEN_COUNT, 0);
    }

    /**
     * Besides the count, stores the current time under RATING_TAKEN_TIME, so each call also
     * records when the count was last set.
     */
    public void setRatingTakenCount(int ratingTakenCount) {
        long milliseconds = System.currentTimeMillis();
        AppPreferenceManager.getManager().putLong("RATING_TAKEN_TIME", milliseconds);
        AppPreferenceManager.getManager().putInt(AppConstant.RATING_TAKEN_COUNT, ratingTakenCount);
    }
}
