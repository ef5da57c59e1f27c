package com.belmevik.library.client;

import com.belmevik.library.activity.quizRoom.model.QuizIntroCard;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;
import com.belmevik.library.activity.winner.models.FinishedQuiz;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.model.QuizRule;
import com.belmevik.library.quizService.FinalQuizData;
import com.belmevik.library.quizService.SingleQuizData;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the live quiz (join, final submission, winners, rules, intro cards, answer stats,
 * encrypted quiz data, coins and the server clock). The Call methods are used through ApiClient
 * (getTimeoutAdapter or get, whose Scalars converter reads the plain-text Long and String
 * answers); the Single methods through RxApiClient. Where ApiClient.ApiInterface declares the
 * same endpoint, the path and field names are the same as there.
 */
public interface QuizApiService {

    /**
     * The join of a live quiz, sent as a JSON body. 200 is a new join, 208 an existing one.
     */
    @POST("quiz/joinning")
    Call<String> join(@Body QuizJoin quizJoin);

    /**
     * The user's final result of a live quiz, sent only by a winner.
     */
    @POST("quiz_final_data")
    Call<String> finalSubmit(@Body FinalQuizData finalQuizData);

    /**
     * One answer of a live quiz, sent right after the player answered.
     */
    @POST("quiz/answer")
    Call<String> submitSingleAnswer(@Body SingleQuizData singleQuizData);

    /**
     * The winners of a quiz with the user's own result; ApiInterface.getWinner plus the app
     * version.
     */
    @GET("quiz_final_data")
    Call<WinnerData> getWinner(@Query("quizId") String quizId,
                               @Query("userId") String userId,
                               @Query("appVersion") String appVersion);

    /**
     * The winner list as first published, before the full result with the user's own entry.
     */
    @GET("quiz_final_data/early")
    Call<WinnerData> getWinnerEarly(@Query("quizId") String quizId,
                                    @Query("userId") String userId,
                                    @Query("appVersion") String appVersion);

    @GET("winners/all")
    Call<List<Winner>> getAllWinner();

    @GET("quiz/finished")
    Call<List<FinishedQuiz>> getFinishedQuiz();

    /**
     * The number of users in a quiz as plain text; the endpoint of ApiInterface.getTotalUser.
     */
    @FormUrlEncoded
    @POST("user_quiz/count")
    Call<Long> getLiveUserCount(@Field("quizId") long quizId);

    /**
     * The endpoint of ApiInterface.UpdateCoinOnServer; the answer is the new balance as text.
     */
    @FormUrlEncoded
    @POST("user/addCoins")
    Call<Long> addCoins(@Field("userId") String userId,
                        @Field("coins") long coins,
                        @Field("reason") String reason,
                        @Field("appName") String appName);

    /**
     * The endpoint of ApiInterface.decrementCoinOnServer; the answer is the new balance as text.
     */
    @FormUrlEncoded
    @POST("user/minusCoins")
    Call<Long> deductCoin(@Field("userId") String userId,
                          @Field("coins") long coins,
                          @Field("reason") String reason,
                          @Field("gameType") int gameType,
                          @Field("appName") String appName);

    /**
     * The server's clock in epoch milliseconds, as plain text.
     */
    @GET("currentTime")
    Call<Long> getCurrentTimeFromServer();

    /**
     * The quiz list; the endpoint of ApiInterface.getQuizList.
     */
    @GET("quiz")
    Single<List<Quiz>> getQuizList();

    /**
     * The encrypted questions of one quiz as text. The key is the language code, a comma and the
     * quiz id, e.g. "en,42".
     */
    @GET("quizData/{key}")
    Single<String> getQuizData(@Path("key") String key);

    @GET("quizRule/{ruleId}")
    Single<QuizRule> getQuizRulesById(@Path("ruleId") long ruleId, @Query("lang") String lang);

    @GET("quizIntro/{introId}")
    Single<QuizIntroCard> getQuizIntroById(@Path("introId") long introId, @Query("lang") String lang);

    @GET("quizAnswerStats/{quizId}/{questionId}")
    Single<QuizAnswerStat> getQuizStats(@Path("quizId") long quizId, @Path("questionId") long questionId);
}
