/*
 * Makes sure the rules for one rule id and the current language are in the local database, then
 * sends the ACTION_QUIZ_RULE_ADDED broadcast. onHandleIntent reads the ids from a nested "bundle"
 * extra and checks the rule cache. When the cache is empty, or "force" is set, it fetches the
 * rules: the network call runs on the io scheduler and the parent-stamping and database insert on
 * the computation scheduler. Success is delivered on the main thread. A CountDownLatch released in
 * doFinally holds the worker thread until the request ends.
 */
package com.belmevik.library.activity.quizRoom.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.Rule;
import com.belmevik.library.model.QuizRule;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class QuizRuleService extends IntentService {
    public static final String ACTION_QUIZ_RULE_ADDED = "action_quiz_rule_added";
    public static final String ARG_QUIZ_RULE_ID = "arg_quiz_rule_id";
    /**
     * The constant's name differs from the key it holds: "arg_rule_quiz_id".
     */
    public static final String ARG_QUIZ_ID = "arg_rule_quiz_id";
    private String TAG = "QuizRuleService";

    public QuizRuleService() {
        super("QuizRuleService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = null;
        try {
            // Any exception here is swallowed without a log; bundle stays null and the intent is
            // dropped.
            bundle = intent.getBundleExtra("bundle");
        } catch (Exception e) {
        }
        if (bundle == null) {
            return;
        }
        // A missing rule id reads as 0, and the intent ends with no fetch and no broadcast.
        final long quizRuleId = bundle.getLong(ARG_QUIZ_RULE_ID, 0);
        final long quizId = bundle.getLong(ARG_QUIZ_ID, 0);
        final boolean isForce = bundle.getBoolean("force");
        Logger.e(TAG, "Get Some Rules ");

        if (quizRuleId == 0) {
            return;
        }

        // The lookup is keyed by rule id and language code, so a language change counts as a cache
        // miss.
        List<Rule> rules = LocalCacheManager.getInstance().getAppDatabase().getRulesDao().getRuleList(quizRuleId, Belmevik.getInstance().getBelmevikLanguage().codeStr);

        if (isForce || rules==null || rules.size() == 0) {

            final CountDownLatch latch = new CountDownLatch(1);
            RxApiClient.getClient(this).create(QuizApiService.class)
                    .getQuizRulesById(quizRuleId,Belmevik.getInstance().getBelmevikLanguage().codeStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(new Function<QuizRule, QuizRule>() {
                        @Override
                        public QuizRule apply(QuizRule quizRule) {
                            // The flag is set on every response before the rules are processed;
                            // quiz id 12 gives the key "QuizRule12".
                            AppPreferenceManager.getManager().putBoolean("QuizRule" + quizId, true);
                            if (quizRule != null) {
                                // The loop is this if's whole body, so parent ids are stamped only
                                // when the list is not empty.
                                if (quizRule.getRules().size() > 0)
                                    for (Rule rule : quizRule.getRules()) {
                                        rule.setRuleParentId(quizRule.getId());
                                    }
                            }
                            LocalCacheManager.getInstance().insertAllRules(quizRule.getRules());
                            return quizRule;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // Because doFinally comes after the observer's callback, the broadcast
                            // goes out before the latch opens.
                            latch.countDown();
                        }
                    })
                    .subscribe(new MDisposableSingleObserver<QuizRule>() {
                        @Override
                        public void success(QuizRule quizRule) {
                            // Only success broadcasts; the two failure handlers are empty, so a
                            // failed fetch sends no broadcast and logs nothing.
                            broadcastSuccess();
                        }

                        @Override
                        public void failure(String errorStr, int code) {
                        }

                        @Override
                        public void onNetworkFail(String errorMessage) {
                        }
                    });
            // The intent ends only when the request has, so the service holds the process until
            // then.
            try {
                // The worker waits here while delivery happens on the main thread.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {

            // On a cache hit the broadcast is sent at once, with no network call.
            broadcastSuccess();
        }
    }

    public void broadcastSuccess() {
        // The broadcast carries no extras, so it does not say which rule id was loaded.
        Intent intent = new Intent();
        intent.setAction(ACTION_QUIZ_RULE_ADDED);
        sendBroadcast(intent);
    }
}
