/*
 * Builds Retrofit clients for the quiz server and declares every endpoint the app calls on it.
 * Each factory method starts a new OkHttpClient with 20-second read and write timeouts, adds
 * AppUrls.LOCAL_SERVER as an interceptor, and registers converters in the same order. The
 * factories differ in the connect timeout they set and in whether they register the RxJava2 call
 * adapter. ApiInterface methods that return Observable or Single need a Retrofit built by one of
 * the two get overloads. Methods that return Call work with any of the four factories.
 * MyInterceptor and bodyToString rewrite POST bodies by URL-decoding their text.
 */
package com.belmevik.library.client;

import com.belmevik.library.activity.alarm.AppUrls;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.campaign.CampaignClick;
import com.belmevik.library.chromecustomtab.StripDataResponse;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.cricketQuiz.model.CricketQuizRankMatrix;
import com.belmevik.library.cricketQuiz.model.CricketQuizResult;
import com.belmevik.library.cricketQuiz.model.CricketQuizUserCount;
import com.belmevik.library.cricketQuiz.model.CricketQuizWinnersData;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.model.AnswerBody;
import com.belmevik.library.model.AnswerModel;
import com.belmevik.library.model.AnswerStat;
import com.belmevik.library.model.AppVersion;
import com.belmevik.library.model.BrainGameUserCount;
import com.belmevik.library.model.CoinHistory;
import com.belmevik.library.model.ContestRankMatrix;
import com.belmevik.library.model.FavouriteTopicModel;
import com.belmevik.library.model.Feedback;
import com.belmevik.library.model.GameData;
import com.belmevik.library.model.GameDetailData;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.model.GameRankData;
import com.belmevik.library.model.GameRankTodayData;
import com.belmevik.library.model.GameUserTodayData;
import com.belmevik.library.model.IntroQuestionResponse;
import com.belmevik.library.model.LollipopData;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.MyGamesModel;
import com.belmevik.library.model.OldUser;
import com.belmevik.library.model.RankMatrix;
import com.belmevik.library.model.RewardedQuizModel;
import com.belmevik.library.model.TimeData;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.GlobalDataLifeLine;
import com.belmevik.library.model.master.MasterDataHolder;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class ApiClient {

    /**
     * All three timeouts are in seconds. CONNECTION_TIME_OUT is used by get(String) and getClient.
     * The long-argument factories take their connect timeout from the caller but still use the
     * 20-second read and write values.
     */
    public static final int CONNECTION_TIME_OUT = 20;
    private static final int READ_TIME_OUT = 20;
    private static final int WRITE_TIME_OUT = 20;

    /**
     * Full-featured factory: a 20-second connect timeout and the RxJava2 adapter, so every
     * ApiInterface method can be created from the result. Retrofit requires baseURL to end in "/",
     * and the relative paths below resolve against it.
     */
    public static Retrofit get(String baseURL) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Each call builds a separate OkHttpClient, so Retrofit instances from different calls
        // share no connection pool or dispatcher.
        okHttpClientBuilder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        // Registered with addInterceptor, so OkHttp runs it once per logical call, before
        // redirects and retries and before the network interceptors.
        okHttpClientBuilder.addInterceptor(AppUrls.LOCAL_SERVER);

        // Retrofit tries converter factories in the order they are added and uses the first that
        // accepts a type. NullOnEmptyConverterFactory gets the first chance. Scalars then claims
        // String and boxed primitives, for example Call<String> or Single<Integer>. Gson comes
        // last because it accepts any type and would otherwise shadow scalars.
        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    /**
     * Lets the caller pick the connect timeout, for example 5 gives 5 s to connect, 20 s to read
     * and 20 s to write. No RxJava2 call adapter is registered, so only Call-returning interface
     * methods can be used. Retrofit throws when an Observable or Single method is invoked on this
     * instance.
     */
    public static Retrofit getTimeoutAdapter(String baseURL, long timeout) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(AppUrls.LOCAL_SERVER);

        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    /**
     * Same converters and Rx adapter as get(String), with the connect timeout taken from the
     * caller. Call adapters live in a list separate from converters, so adding the adapter between
     * converters leaves the converter order unchanged.
     */
    public static Retrofit get(String baseURL, long timeout) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(AppUrls.LOCAL_SERVER);

        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }

    /**
     * Same 20-second timeouts as get(String) but without the Rx adapter. Only methods that return
     * Call, such as getMaster, getQuizList or rechargeRequest, can be used through it.
     */
    public static Retrofit getClient(String baseURL) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(AppUrls.LOCAL_SERVER);


        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(okHttpClientBuilder.build())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }


    /**
     * Serialises a request body into a UTF-8 string by writing it into an okio Buffer. Writing a
     * body may consume it if it is one-shot, so this is meant for bodies built in memory.
     */
    public static  String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            // A missing body returns an empty string instead of throwing, so GET requests pass
            // through MyInterceptor unchanged in length.
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            // On write failure the literal text "did not work" is returned, not an exception. Any
            // caller that rebuilds a body from the result sends that text to the server.
            return "did not work";
        }
    }

    /**
     * Endpoint declarations for the quiz, game, wallet, campaign and cricket-quiz features. Paths
     * are relative to the base URL unless absolute. Methods returning
     * Observable<retrofit2.Response<...>> emit the response for every HTTP status and leave status
     * checks to the caller. A bare Observable or Single signals an error for non-2xx codes.
     */
    public interface ApiInterface {

        @GET("maps/api/geocode/json?ka&sensor=false")
        Call <JSONObject> getUserAddress(@Query("latlng") String latlng);

        @GET()
        @Streaming()
        Observable<retrofit2.Response<ResponseBody>> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

        @GET("competitive/currentWeekLeaderBoard")
        Observable<retrofit2.Response<ResponseBody>> getTopCategoryWinner();

        /**
         * The fixed appname query in the path is kept, and lang is appended after it as a second
         * query parameter.
         */
        @GET("master_data?appname=Belmevik")
        Call<MasterDataHolder> getMaster(
                @Query("lang") String lang
        );

        /**
         * With encoded = false Retrofit form-encodes the JSON text, so a value like {"a":1}
         * travels as data=%7B%22a%22%3A1%7D. Most "data" fields below follow this pattern.
         */
        @FormUrlEncoded
        @POST(" quiz/joinning")
        Observable<retrofit2.Response<ResponseBody>> joinHourlyQuiz(@Field(value = "data", encoded = false) String json);

        @GET("image_quiz/result/{iqId}")
        Observable<retrofit2.Response<WinnerData>> getImageQuizWinners(@Path("iqId") long iqId);

        @GET("quiz_final_data")
        Observable<retrofit2.Response<WinnerData>> getWinner(
                @Query("quizId") String quizId,
                @Query("userId") String userId
        );

        /**
         * Sent as a request body built from AnswerBody by the first converter that accepts it, the
         * Gson converter unless an earlier factory claims it.
         */
        @POST("answer/")
        Observable<retrofit2.Response<ResponseBody>> recordAnswer(@Body AnswerBody body);

        @GET("answer/stats/{matchId}")
        Observable<retrofit2.Response<List<AnswerStat>>> getAnswerStats(@Path("matchId") long matchId);

        @GET("prize_matrix")
        Observable<retrofit2.Response<List<RankMatrix>>> getPrizeMatrix(@Query("matchId") long matchId);

        @GET("matches")
        Observable<retrofit2.Response<List<Match>>> getMatchListModels(@Query("lang") String lang);

        /**
         * Both values are inserted into the path segments and URL-encoded by Retrofit.
         */
        @GET("validatefunquiz/{package_name}/{handshakekey}")
        Call<RewardedQuizModel> getRewardQuiz(@Path("package_name") String packageName, @Path("handshakekey") String handshakeKey);

        @GET("stripdata")
        Call<StripDataResponse> getStripData(
                @Query("lang") String lang
        );

        @FormUrlEncoded
        @POST("dynamicApikey")
        Observable<retrofit2.Response<ResponseBody>> getDynamicKey(@Field("userId") String uId);

        /**
         * The response is read as plain text through the scalars converter, so the caller parses
         * the returned string itself.
         */
        @FormUrlEncoded
        @POST(" redemption/details")
        Observable<retrofit2.Response<String>> getUserRedeemptionStatus(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("userContestScore/myRecentGame")
        Observable<retrofit2.Response<List<MyGamesModel>>> getMyGameLiveScore(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("userContestScore/mygame")
        Observable<retrofit2.Response<List<MyGamesModel>>> getMyGameScore(@Field("userId") String uId);

        @FormUrlEncoded
        @POST("userContestScore/myCompletedGame")
        Observable<retrofit2.Response<List<MyGamesModel>>> getMyGameCompletedScore(@Field("userId") String uId);

        @FormUrlEncoded
        @POST("game/user_game_winning")
        Observable<retrofit2.Response<ResponseBody>> getUserBlocked(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("image_quiz/joinning")
        Observable<retrofit2.Response<ResponseBody>> imageQuizJoin(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("image_quiz/score")
        Observable<retrofit2.Response<ResponseBody>> imageScoreSubmit(@Field(value = "data", encoded = false) String data);


        @FormUrlEncoded
        @POST("exam/userscore")
        Observable<retrofit2.Response<ResponseBody>> examPrepNewScoreSubmit(@Field(value = "data", encoded = false) String data);

        @FormUrlEncoded
        @POST("exam/joinning")
        Observable<retrofit2.Response<ResponseBody>> examPrepNewJoin(@Field(value = "data", encoded = false) String jsonData);

        @GET("exam/result/{examId}")
        Observable<retrofit2.Response<WinnerData>> getExamPrepNewWinners(@Path("examId") long examId);


        /**
         * Every field is a String, so the coin amount is sent exactly as the caller formats it.
         * decrementCoinOnServer below is the matching call and adds an int gameType.
         */
        @FormUrlEncoded
        @POST("user/addCoins")
        Observable<retrofit2.Response<ResponseBody>> UpdateCoinOnServer(
                @Field("userId") String userId,
                @Field("coins") String coins,
                @Field("reason") String reason,
                @Field("appName") String appName);

        @FormUrlEncoded
        @POST("user/minusCoins")
        Observable<retrofit2.Response<ResponseBody>> decrementCoinOnServer(
                @Field("userId") String userId,
                @Field("coins") String coins,
                @Field("reason") String reason,
                @Field("gameType") int gameType,
                @Field("appName") String appName);


        @FormUrlEncoded
        @POST("user/wallets")
        Observable<retrofit2.Response<UserWallet>> getWallet(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("user/walletDetails")
        Observable<retrofit2.Response<ArrayList<GameEarnning>>> getWalletHistory(@Field("userId") String userId);

        /**
         * Same path as getCoinHistory. This variant returns the raw body, while getCoinHistory
         * parses it into a list of CoinHistory.
         */
        @FormUrlEncoded
        @POST("user/coinWalletDetails")
        Observable<retrofit2.Response<ResponseBody>> getCoins(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("user/referralWalletDetails")
        Observable<retrofit2.Response<ArrayList<GameEarnning>>> getReferalHistory(@Field("userId") String userId);

        /**
         * Call<String> is converted by scalars, so the server's reply arrives unparsed.
         */
        @FormUrlEncoded
        @POST("campaign/save")
        Call<String> saveUserCampaign(@Field("userId") String userId,
                                      @Field("campaignId") long campaignId,
                                      @Field("mappedBy") String mappedBy);


        @GET("campaign")
        Observable<retrofit2.Response<ArrayList<Campaign>>> getCampaignForInstall();

        @GET("campaign/getCampaigns/{userId}")
        Call<ArrayList<Campaign>> getUserCampaign(@Path("userId") String userId);

        @FormUrlEncoded
        @POST("answer/userAnswers")
        Observable<retrofit2.Response<List<AnswerModel>>> getMyAnswer(@Field("matchid") long matchId, @Field("userid") String userId);

        @FormUrlEncoded
        @POST("answer/correct/")
        Observable<retrofit2.Response<List<AnswerModel>>> getAnnouncedAnswers(@Field("matchId") long matchid);

        @FormUrlEncoded
        @POST("user/referral")
        Observable<retrofit2.Response<ResponseBody>> getInviteCode(@Field("userId") String userId, @Field("code") String code);

        @FormUrlEncoded
        @POST("referral/winners")
        Observable<retrofit2.Response<WinnerData>> getReferal(@Field("quizId") String quizId);

        @GET("globalData")
        Call<List<GlobalDataLifeLine>> getGlobleDataLifeLine(@Query("appName") String appName);


        /**
         * The amount is an int form field, so a value like 50 is sent as amount=50.
         * rechargeRequestReferal posts the same fields to the referral redeem path.
         */
        @FormUrlEncoded
        @POST("user/redeemAmount")
        Call<String> rechargeRequest(@Field("userId") String userId, @Field("amount") int amount);

        @FormUrlEncoded
        @POST("user/redeemRefAmount")
        Call<String> rechargeRequestReferal(@Field("userId") String userId, @Field("amount") int amount);

        @GET("lollipop")
        Observable<retrofit2.Response<LollipopData>> getLollipop(@Query("quizId") long quizId, @Query("lang") String lang);

        @FormUrlEncoded
        @POST("launch")
        Call<String> launchTracker(@Field("userId") String userId, @Query("appName") String appName);

        @FormUrlEncoded
        @POST("userCountLaunches")
        Observable<retrofit2.Response<ResponseBody>> getUserCountLaunches(@Field("userId") String userId);

        @GET(" result/{quizId}")
        Observable<retrofit2.Response<WinnerData>> getHourlyQuizWinners(@Path("quizId") long quizId);


        @GET("getAppVersionList")
        Observable<retrofit2.Response<List<AppVersion>>> getSupportedVersionList();

        /**
         * Posts to the same path as joinHourlyQuiz, with the same single form field.
         */
        @FormUrlEncoded
        @POST(" quiz/joinning")
        Observable<retrofit2.Response<ResponseBody>> hourlyQuizJoin(@Field(value = "data", encoded = false) String jsonData);

        /**
         * Unlike the other score submissions, this one reads the reply as a String through scalars
         * rather than as a raw ResponseBody.
         */
        @FormUrlEncoded
        @POST("userContestScore")
        Observable<retrofit2.Response<String>> contestScore(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("userScore")
        Observable<retrofit2.Response<ResponseBody>> scoreSubmit(@Field(value = "data", encoded = false) String data);


        //Feedback api start
        @POST("saveFeedback")
        Call<String> getFeedback(@Body Feedback feedback);


        /**
         * Second declaration for user/coinWalletDetails. Gson turns the reply into an ArrayList of
         * CoinHistory.
         */
        @FormUrlEncoded
        @POST("user/coinWalletDetails")
        Observable<retrofit2.Response<ArrayList<CoinHistory>>> getCoinHistory(@Field("userId") String userId);


        @GET("game/userCount")
        Observable<retrofit2.Response<List<BrainGameUserCount>>> getUserCount(@Query("gameId") long gameId);

        @GET("gameRankMatrix")
        Observable<retrofit2.Response<List<ContestRankMatrix>>> getContestRank(@Query("contestId") long contestId);

        @FormUrlEncoded
        @POST("userContestScore/getRank")
        Observable<retrofit2.Response<List<GameRankData>>> getRank(@Field("contestId") long contestId, @Field("userId") String userId);

        /**
         * Without a Content-Type header the String body keeps the content type of the converter
         * that serialises it, unlike the three calls below.
         */
        @POST("movie/user/guest_login")
        Call<User> getGuestLogin(@Body String json); // Login user for cricket quiz

        @Headers("Content-Type: application/json")
        @POST("movie/user/verify_otp")
        Call<User>  verifyUser(@Body String json); // Verify user for cricket quiz

        @Headers("Content-Type: application/json")
        @POST("movie/user/social_login")
        Call<User> socialLogin(@Body String json); // Social Login for cricket quiz

        @Headers("Content-Type: application/json")
        @POST("movie/user/request_otp")
        Call<String> signUpUser(@Body String json); // SignUp for cricket quiz


        /**
         * Questions arrive as an ArrayList and are parsed by Gson. The filter is sent as one
         * form-encoded JSON string.
         */
        @FormUrlEncoded
        @POST("movie/question")
        Observable<retrofit2.Response<ArrayList<CricketQuizQuestions>>> getCricketQuizQuestion(@Field(value = "data", encoded = false) String jsonData);

        @GET("movie/quiz/userCount")
        Observable<retrofit2.Response<List<CricketQuizUserCount>>> getCricketUserCount();

        @FormUrlEncoded
        @POST("movie/quiz/joining")
        Observable<retrofit2.Response<ResponseBody>> cricketQuizJoin(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("movie/userScore")
        Observable<retrofit2.Response<ResponseBody>> cricketScoreSubmit(@Field(value = "data", encoded = false) String data);

        @FormUrlEncoded
        @POST("videoquiz/joinning")
        Observable<retrofit2.Response<ResponseBody>> cricketQuizJoinVideo(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("videoquiz/userScore")
        Observable<retrofit2.Response<ResponseBody>> cricketScoreSubmitVideo(@Field(value = "data", encoded = false) String data);

        @FormUrlEncoded
        @POST("competitive/score")
        Observable<retrofit2.Response<ResponseBody>> examPrepScoreSubmit(@Field(value = "data", encoded = false) String data);

        @FormUrlEncoded
        @POST("install")
        Call<String> installTracker(@Field("gaId") String gaId);

        /**
         * encoded = true tells Retrofit the value is already form-encoded, so the caller must
         * encode it first. isOLDUSERADD uses the same rule. Characters such as & or = in unencoded
         * JSON would split the form fields.
         */
        @FormUrlEncoded
        @POST("oldquerkauser")
        Call<String> isOldUser(@Field(value = "data", encoded = true) String jsonData);

        @FormUrlEncoded
        @POST("user/addVerifiedUser")
        Call<OldUser> oldUserSignUp(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("molduser")
        Call<String> isOLDUSERADD(@Field(value = "data", encoded = true) String jsonData);

        /**
         * Same endpoint and field as updateUserProfile, so the two differ only in the name callers
         * use.
         */
        @FormUrlEncoded
        @POST("user/updateUserDetail")
        Observable<retrofit2.Response<ResponseBody>> updateUserDetail(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("user/updateUserDetail")
        Observable<retrofit2.Response<ResponseBody>> updateUserProfile(@Field(value = "data", encoded = false) String jsonData);

        @FormUrlEncoded
        @POST("gameContest/joining")
        Observable<retrofit2.Response<ResponseBody>> gameJoin(@Field(value = "data", encoded = false) String jsonData);


        //Game APIs
        @GET("game")
        Observable<retrofit2.Response<List<GameData>>> getGameData();

        /**
         * No Response wrapper: the Observable emits the parsed list directly, or an error on a
         * non-2xx status.
         */
        @GET("gameContest")
        Observable<List<GameDetailData>> getGameDetailData(@Query("gameId") long gameId);

        /**
         * Single<Integer> relies on the scalars converter, so the server must reply with a bare
         * number such as 42.
         */
        @FormUrlEncoded
        @POST("user_quiz/count")
        Single<Integer> getTotalUser(@Field("quizId") String quizId);

        @GET("quiz")
        Call<List<Quiz>> getQuizList();

        @GET("quiz/{quizId}")
        Call<Quiz> getQuizStatus(@Path("quizId") String quizId);

        /**
         * CampaignClick is serialised as the JSON body. The raw reply is returned for the caller
         * to inspect.
         */
        @POST("appEvent")
        Observable<retrofit2.Response<ResponseBody>> installAppTracker(@Body CampaignClick campaignClick);


        @GET("contest/winners/all")
        Observable<retrofit2.Response<List<GameRankTodayData>>> getAllBrainWinnerData(@Query("gameId") long gameId);

        @GET("contest/winners/today")
        Observable<retrofit2.Response<List<GameRankTodayData>>> getTodayBrainWinnerData(@Query("gameId") long gameId);

        @FormUrlEncoded
        @POST("game/user_winning")
        Observable<retrofit2.Response<GameUserTodayData>> getUserWinning(@Field("gameId") Long gameId, @Field("userId") String userId);

        /**
         * An absolute URL in the annotation overrides whatever base URL the Retrofit instance was
         * built with.
         */
        @GET("https://api2.quizserver.example/api/v1/timezone")
        Observable<retrofit2.Response<TimeData>> getCurrentTime(@Query("key") String key);

        @GET("currentAffairs/result/{contestId}")
        Observable<retrofit2.Response<WinnerData>> getCurrentAffairWinners(@Path("contestId") long contestId);

        @FormUrlEncoded
        @POST("currentAffairs/score")
        Observable<retrofit2.Response<ResponseBody>> currentAffairScoreSubmit(@Field(value = "data", encoded = false) String data);

        @FormUrlEncoded
        @POST("currentAffairs/contest/joining")
        Observable<retrofit2.Response<ResponseBody>> currentAffairJoin(@Field(value = "data", encoded = false) String jsonData);

        //cricket related
        @GET("movie/quiz ")
        Observable<retrofit2.Response<List<CricketQuiz>>> getAllCricketQuiz();

        /**
         * userId and movieId are sent together as form fields, and Gson parses the reply into a
         * list of CricketQuizResult.
         */
        @FormUrlEncoded
        @POST("movie/userScore/getRank")
        Observable<retrofit2.Response<List<CricketQuizResult>>> getCricketUserScoreAndRank(@Field("userId") String userId, @Field("movieId") long movieId);

        @GET("movie/result")
        Observable<retrofit2.Response<CricketQuizWinnersData>> getCricketQuizRecentWinners();

        @GET("movie/prizeMatrix")
        Observable<retrofit2.Response<CricketQuizRankMatrix>> getCricketQuizRankMatrix(@Query("movieId") long movieId);

        @GET("movie/result/{movieId}")
        Observable<retrofit2.Response<WinnerData>> getCricketQuizWinners(@Path("movieId") long movieId);

        @GET("videoquiz/result/{id}")
        Observable<retrofit2.Response<WinnerData>> getCricketQuizWinnersVideo(@Path("id") long id);

        @GET("campaign")
        Call<ArrayList<Campaign>> getCampaign();

        @GET("redemption/master")
        Observable<retrofit2.Response<RechargeMasterData>> getRedemptionsMasterData();


        /**
         * appName and lang are both sent as query parameters, and the reply becomes a list of
         * FavouriteTopicModel.
         */
        @GET("globalData/favouriteTopics")
        Call<List<FavouriteTopicModel>> getFavouriteTopic(@Query("appName") String appName, @Query("lang") String lang);

        @GET("movie/web/question")
        Call<List<IntroQuestionResponse>> getIntroQuestion(@Query("lang") String lang);

        /**
         * Multipart upload: image carries its own part headers and file body, and userId is a
         * separate named part. The caller must build both RequestBody objects with suitable media
         * types.
         */
        @Multipart
        @POST("user/updateProfile")
        Observable<retrofit2.Response<User>> getImageUpload(@Part MultipartBody.Part image,
                                                  @Part("userId") RequestBody description);

        //Celeb

        @FormUrlEncoded
        @POST("celeb/joinning")
        Observable<retrofit2.Response<ResponseBody>> cricketQuizJoinCeleb(@Field(value = "data", encoded = false) String jsonData);

        /**
         * Celebrity-quiz score submission. It sends a single form-encoded JSON string like the
         * other score endpoints.
         */
        @FormUrlEncoded
        @POST("celeb/score")
        Observable<retrofit2.Response<ResponseBody>> cricketScoreSubmitCeleb(@Field(value = "data", encoded = false) String data);

        /**
         * movieId fills the path segment, and the reply is parsed into the same WinnerData type as
         * the other result endpoints.
         */
        @GET("celeb/result/{movieId}")
        Observable<retrofit2.Response<WinnerData>> getCricketQuizWinnersCeleb(@Path("movieId") long movieId);

    }

    /**
     * OkHttp interceptor that reads each request body as text, URL-decodes it, and sends POST
     * requests on with the decoded text as their body.
     */
    static class MyInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            // Works on a copy built from chain.request(), because OkHttp requests are immutable.
            Request request = chain.request();

            RequestBody rBody = request.body();

            // A request without a body yields an empty string here, as bodyToString returns "" for
            // null.
            String original = bodyToString(rBody);

            // The single-argument decode uses the platform default charset. It turns %XX sequences
            // back into characters and "+" into a space, so data=%7B%22a%22%3A1%7D becomes
            // data={"a":1}.
            String newer = URLDecoder.decode(original);


            // Stays null when the request has no body. The original content type is reused so a
            // form post keeps its form media type while carrying decoded text.
            RequestBody newBody = null;
            //body
            if (request.body() != null)
                newBody = RequestBody.create(request.body().contentType(),
                        newer);

            //build new request
            Request.Builder newRequest = request.newBuilder()
                    .method(request.method(), request.body());
            // Only POST requests get the replacement body. Other methods keep the original request
            // body set on the builder just above.
            if (request.method().equals("POST")) {
                newRequest.method(request.method(), request.body()).post(newBody);
            }


            // Hands the rebuilt request to the next interceptor, or to the network, and returns
            // its response unchanged.
            return chain.proceed(newRequest.build());
        }

    }


}
