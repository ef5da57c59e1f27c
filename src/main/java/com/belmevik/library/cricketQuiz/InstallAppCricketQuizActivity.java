/*
 * Reads the quiz from the launching Intent, then fetches the install campaigns once per creation
 * and shows them in a list or in an empty-state view. loadCampaigns checks the connection, shows
 * the progress dialog and runs the request on an io thread, with the result delivered on the main
 * thread. showCampaigns hands the list to an AdapterCampaignInstall bound to this quiz. onResume
 * checks the quiz's install-done preference each time the screen returns, and onDestroy disposes
 * the pending request and closes the dialog, so no callback touches a dead screen.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.campaign.AdapterCampaignInstall;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.campaign.CampaignUtils;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.model.Match;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Entry screen of a cricket quiz whose entry is an app install (entry -2): lists the install
 * campaigns not yet installed or completed. A tapped campaign is tied to this quiz (campaign type
 * 5); once the install is completed, CampaignCompletedService sets the quiz's install flag and this
 * screen closes, so the quiz info screen can start the quiz.
 */
public class InstallAppCricketQuizActivity extends BelmevikActivity implements AdapterCampaignInstall.InstallDialogDismissListener {

    private static final String TAG = "InstallAppCricketQuizActivity";
    /**
     * Campaign type of cricket quiz installs, as CampaignCompletedService and AdapterCampaignInstall
     * read it.
     */
    private static final int CAMPAIGN_TYPE_CRICKET_QUIZ = 5;

    private Context context;
    private CricketQuiz cricketQuiz;
    private RecyclerView rvWatchInstall;
    private View tvNoCampaign;
    private DialogProgress dialogProgress;
    /**
     * The request of loadCampaigns, kept from onSubscribe so onDestroy can cancel it before its
     * onNext or onError updates views that are gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_app_cricket_quiz);
        context = this;
        // The extra key comes from a string resource, so the caller must put the quiz under the
        // same resource string or this reads null.
        cricketQuiz = (CricketQuiz) getIntent().getSerializableExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA));
        if (cricketQuiz == null) {
            finish();
            // Returning here skips the view setup and the request, so tvNoCampaign and
            // rvWatchInstall stay null on a screen that is only closing.
            return;
        }

        findViewById(R.id.iv_backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNoCampaign = findViewById(R.id.tvNoCampaign);
        rvWatchInstall = findViewById(R.id.rvWatchInstall);
        rvWatchInstall.setLayoutManager(new LinearLayoutManager(context));

        loadCampaigns();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The install was completed while the user was away: back to the quiz.
        if (cricketQuiz != null && SharedPrefController.getSharedPreferencesController(context)
                .getBooleanValue(Constants.Cricket_APPINSTALL_DONE + "" + cricketQuiz.getId())) {
            finish();
        }
    }

    private void loadCampaigns() {
        if (!AndroidUtils.isInternetOn(context)) {
            // When offline, no request is made and the empty state is shown; the list is loaded
            // again only when the screen is created again.
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            showCampaigns(null);
            return;
        }
        showProgress();
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class)
                .getCampaignForInstall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ArrayList<Campaign>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Response<ArrayList<Campaign>> response) {
                        // The dialog is closed on both success and error, before the list is
                        // shown.
                        dismissProgress();
                        ArrayList<Campaign> campaigns = null;
                        // Any status other than 200, or a 200 with no body, leaves the list null
                        // and shows the empty state.
                        if (response.code() == 200 && response.body() != null) {
                            // Drops apps already installed or already completed.
                            campaigns = new CampaignUtils(response.body(), context).getCampaign();
                        }
                        showCampaigns(campaigns);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError " + e.getLocalizedMessage());
                        dismissProgress();
                        showCampaigns(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showCampaigns(ArrayList<Campaign> campaigns) {
        if (campaigns == null || campaigns.isEmpty()) {
            tvNoCampaign.setVisibility(View.VISIBLE);
            rvWatchInstall.setVisibility(View.GONE);
            return;
        }
        tvNoCampaign.setVisibility(View.GONE);
        rvWatchInstall.setVisibility(View.VISIBLE);
        // The (Match) null cast picks the constructor overload that takes a Match; no match
        // belongs to a quiz install, so the quiz is passed through setCricketQuiz instead.
        AdapterCampaignInstall adapterCampaignInstall = new AdapterCampaignInstall(context, campaigns, CAMPAIGN_TYPE_CRICKET_QUIZ, (Match) null);
        adapterCampaignInstall.setCricketQuiz(cricketQuiz);
        adapterCampaignInstall.setInstallDialogDismissListener(this);
        rvWatchInstall.setAdapter(adapterCampaignInstall);
    }

    private void showProgress() {
        // Created once and reused by every later show and dismiss.
        if (dialogProgress == null) {
            dialogProgress = new DialogProgress(context, false);
        }
        // Not shown when it is already visible or once finish() has been called, so a late call
        // cannot open it on a closing screen.
        if (!dialogProgress.isShowing() && !isFinishing()) {
            dialogProgress.show();
        }
    }

    private void dismissProgress() {
        if (dialogProgress != null && dialogProgress.isShowing() && !isFinishing()) {
            dialogProgress.dismiss();
        }
    }

    /**
     * The Play Store redirect dialog was closed.
     */
    @Override
    public void onDismissProgress() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Closed here so its window does not outlive the activity.
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
        super.onDestroy();
    }
}
