/*
 * Sends a join request for one cricket quiz. joinHourlyQuiz builds an observer from the quiz,
 * context and listener, may encrypt the user and quiz ids, and calls cricketQuizJoin on the client
 * for HOURLY_QUIZ_BASE_URL. The request runs on the io scheduler, and the observer receives the
 * result on the main thread.
 */
package com.belmevik.library.helper;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinHelperObserver;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CricketQuizJoinHelper {

    private String TAG = "CricketQuizJoinHelper";
    private Context context;

    private CricketQuiz cricketDetailData;
    private CricketQuizJoinListener cricketQuizJoinListener;

    public CricketQuizJoinHelper(CricketQuiz cricketDetailData, Context context, CricketQuizJoinListener cricketQuizJoinListener) {
        this.context = context;
        this.cricketDetailData = cricketDetailData;
        this.cricketQuizJoinListener = cricketQuizJoinListener;
    }

    public void joinHourlyQuiz(){

        CricketQuizJoinHelperObserver cricketQuizJoinHelperObserver = new CricketQuizJoinHelperObserver(cricketDetailData,context,cricketQuizJoinListener);

        String userId = AndroidUtils.getUserId(context);
        long QUIZ_ID = cricketDetailData.getId();
        // Stays null unless AppConstant.IsTestingOn is true and encryption succeeds. In every
        // other case the join call is sent with null.
        String encrypted = null;
        // Any exception from key lookup or encryption is only printed, so the request still goes
        // out with whatever encrypted holds.
        try{
            if (AppConstant.IsTestingOn) {

                KeyEncryptionHelper encryptionHelper = new KeyEncryptionHelper();
                final String key = encryptionHelper.getDynamicKey("movie_joining_key");
                // For user id "u1" and quiz id 17 the plain text is "u1-17". It is encrypted with
                // the key fetched under the "movie_joining_key" name.
                final String data = userId + "-" + QUIZ_ID;
                encrypted = AESCrypto.encryptionUtil(key, data);
                Logger.e(TAG, "data" + encrypted);
            }
        }catch(NullPointerException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Each call builds a new observer and a new request, and subscribing starts the request at
        // once.
        ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class).cricketQuizJoin(encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cricketQuizJoinHelperObserver);
    }
}
