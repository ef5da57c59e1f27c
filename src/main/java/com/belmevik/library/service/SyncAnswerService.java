/*
 * Fetches the current user's answers for a match from the server and records in shared preferences
 * that the match was synced, once for the match start and once for its result. startService checks
 * the per-match flag under a static lock and starts the service only when that flag is unset.
 * onHandleIntent then fetches the answers off the main thread, and on a 200 reply storeOldAnswers
 * sets the flag, so later startService calls for the same match and phase return early.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.AnswerModel;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.QuestionSet;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class SyncAnswerService extends IntentService {

    public static final String ARG_FROM_START = "arg_from_start";
    /**
     * Flag keys are this prefix plus the match id, so match id 42 gives match_answer_sync_42; the
     * result flag uses FROM_MATCH_RESULT the same way, so the two phases are tracked separately.
     */
    public static final String FROM_MATCH_START = "match_answer_sync_";
    public static final String FROM_MATCH_RESULT = "match_answer_result_sync_";
    Context context;
    /**
     * Static monitor that serializes the flag check and the service start across all callers of
     * startService.
     */
    final static Object lock = new Object();

    /**
     * A match already flagged under FROM_MATCH_START (or, for a result sync, FROM_MATCH_RESULT) is
     * skipped. A null match still starts the service, which then returns at once.
     */
    public static void startService(Context context, Match match, boolean isFromStart) {
        synchronized (lock) {
            if (isFromStart) {
                if (match != null) {
                    boolean isAlreadySyncd = SharedPrefController.getSharedPreferencesController(context).
                            getBooleanValue(FROM_MATCH_START + match.getId());
                    if (isAlreadySyncd)
                        return;
                }
            } else if (match != null) {
                boolean isAlreadySyncd = SharedPrefController.getSharedPreferencesController(context).
                        getBooleanValue(FROM_MATCH_RESULT + match.getId());
                if (isAlreadySyncd)
                    return;
            }
            Intent intent = new Intent(context, SyncAnswerService.class);
            // The match travels as a Parcelable under match_parce; onHandleIntent reads the same
            // key and returns if it is absent.
            intent.putExtra("match_parce", match);
            intent.putExtra(ARG_FROM_START, isFromStart);
            context.startService(intent);
        }
    }

    public SyncAnswerService() {
        super("SyncAnswerService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        boolean isfromstart = intent.getBooleanExtra(ARG_FROM_START, false);
        Match match = intent.getParcelableExtra("match_parce");
        if (match == null)
            return;
        // Answers are requested for this match id and the current user id; subscribeOn runs the
        // call on an I/O thread and the callbacks arrive on the main thread.
        String id = AndroidUtils.getUserId(this);
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class)
                .getMyAnswer(match.getId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<AnswerModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<List<AnswerModel>> listResponse) {
                        try {
                            // Only a 200 reply sets a flag. Other codes, onError and any exception
                            // thrown while storing leave the flag unset, so the next startService
                            // for this match starts the service again.
                            if (listResponse.code() == 200) {
                                List<AnswerModel> answers = listResponse.body();
                                storeOldAnswers(SyncAnswerService.this, answers, match, isfromstart);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes the start flag or the result flag for the match, chosen by isfromstart, through
     * SharedPrefController.
     */
    private void storeOldAnswers(Context context, List<AnswerModel> answers, Match matchModel, boolean isfromstart) {
        Boolean YES = true;
        if (isfromstart) {
            SharedPrefController.getSharedPreferencesController(context).
                    setBoolean(FROM_MATCH_START + matchModel.getId(), YES);
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.QuePref, MODE_PRIVATE);
            // get(0) throws when the match has no question sets; the throw reaches the catch in
            // onNext before the result flag is written, so such a match stays unmarked.
            QuestionSet questionSet1 = matchModel.getQuestionSets().get(0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            SharedPrefController.getSharedPreferencesController(context).
                    setBoolean(FROM_MATCH_RESULT + matchModel.getId(), YES);
        }
    }
}
