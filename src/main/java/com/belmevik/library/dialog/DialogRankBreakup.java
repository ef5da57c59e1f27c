/*
 * Shows how a Match's prize is split by rank. onCreate fills the header, either two teams with
 * names and flags or one poster, plus the total prize in money or coins. When online it calls
 * loadRankMatrix, which shows the WhorlView and requests the prize matrix for match.getId() on an
 * IO thread. Back on the main thread, a 200 response replaces matrixList and setAdapter builds the
 * list. The point-system link is wired only in setAdapter, so it works only after a successful
 * fetch. It opens DialogPointSystem and dismisses this dialog.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.dialog.adapter.AdapterRankBreakup;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.RankMatrix;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class DialogRankBreakup extends Dialog {
    Context context;
    TextView tvPoster;
    RankMatrix rankMatrixDetails;
    ImageView ivPoster;
    WebView webView;
    Match match;
    LinearLayout ll_rankBreak_image, rl_rankBreak_teams;
    WhorlView progressBar;
    private RecyclerView recyclerView;
    private AdapterRankBreakup adapter;
    /**
     * Starts as the constructor's list, but the adapter is built only after a successful fetch,
     * which overwrites it with the server body.
     */
    private List<RankMatrix> matrixList;
    public DialogRankBreakup(Context context, Match match, List<RankMatrix> matrixList) {
        super(context);
        this.context = context;
        this.match = match;
        this.matrixList = matrixList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sdk_rank_breakup);
        ll_rankBreak_image = findViewById(R.id.ll_rankBreak_image);
        rl_rankBreak_teams = findViewById(R.id.rl_rankBreak_teams);
        ivPoster = findViewById(R.id.ivPoster);
        tvPoster = findViewById(R.id.tvPoster);
        if (getWindow() != null) {
            if (getWindow() != null)
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // With no match the dialog keeps the bare layout: no close listener, no fetch and no
        // header data.
        if (match == null) {
            return;
        }


        // Assigned before loadRankMatrix so showProgress finds the spinner; earlier calls are
        // ignored by its null check.
        progressBar = findViewById(R.id.progressbar);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Offline, only a toast appears; no request or retry is made, so the list stays empty.
        if (AndroidUtils.isInternetOn(context)) {

            loadRankMatrix();
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }


        // A single-team match shows team A's flag and name as a poster; otherwise the two-team row
        // is shown.
        if (!match.isSingleTeam()) {
            ll_rankBreak_image.setVisibility(View.GONE);
            rl_rankBreak_teams.setVisibility(View.VISIBLE);
        } else {
            ll_rankBreak_image.setVisibility(View.VISIBLE);
            rl_rankBreak_teams.setVisibility(View.GONE);
            GlideHelper.setImageWithURl(context, match.getTeamA().getFlagUrl(), ivPoster);
            tvPoster.setText("" + match.getTeamA().getName());
        }


        if (match != null) {
            if (match.getTeamA() != null) {
                TextView tv_rankBreak_teamA = findViewById(R.id.tv_rankBreak_teamA);
                tv_rankBreak_teamA.setText(match.getTeamA().getName());

            }
            if (match.getTeamB() != null) {
                TextView tv_rankBreak_teamB = findViewById(R.id.tv_rankBreak_teamB);
                tv_rankBreak_teamB.setText(match.getTeamB().getName());

            }

        }
        // Each flag is loaded only when its team and URL are present; otherwise the layout's
        // default image stays.
        if (match.getTeamA() != null && match.getTeamA().getFlagUrl() != null) {
            GlideHelper.setImageWithURl(context, match.getTeamA().getFlagUrl(), (ImageView) findViewById(R.id.iv_rankBreak_teamA));
        }
        if (match.getTeamB() != null && match.getTeamB().getFlagUrl() != null) {
            GlideHelper.setImageWithURl(context, match.getTeamB().getFlagUrl(), (ImageView) findViewById(R.id.iv_rankBreak_teamB));
        }


        webView = findViewById(R.id.webview_calRank);
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        TextView tv_rankBreak_totalMoney_Val = findViewById(R.id.tv_rankBreak_totalMoney_Val);
        // A non-zero prize shows the currency string and amount, for example "Rs 500" when
        // R.string.Rs is "Rs". A zero prize with 120 coins shows "120 coins".
        if (match.getPriceMoney() != 0) {
            tv_rankBreak_totalMoney_Val.setText(context.getString(R.string.Rs) + " " + match.getPriceMoney());
        } else {
            tv_rankBreak_totalMoney_Val.setText(match.getCoins() + " coins");
        }

        initUi();
        // Sets the close listener again; a view keeps only its last click listener, so the close
        // button still just dismisses.
        closePopUp();
    }

    private void closePopUp() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initUi() {
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_close_black,
                (ImageView) findViewById(R.id.iv_close));


    }

    /**
     * Runs on each successful fetch and makes a new adapter over the latest matrixList.
     */
    private void setAdapter() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AdapterRankBreakup(context, matrixList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_rankBreak_pointSystem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPointSystemDialog();
            }
        });

    }

    private void openPointSystemDialog(){
        DialogPointSystem dialogPointSystem = new DialogPointSystem(context);
        // The cast needs an Activity context; the new dialog is shown only while the host is not
        // finishing, but this one is dismissed either way.
        if(context != null && !((Activity)context).isFinishing())
        {
            dialogPointSystem.show();
        }

        dismiss();


    }
    public void loadRankMatrix() {
        showProgress();
        // The Retrofit service is built on Belmevik's ENCRYPTION_URL. subscribeOn(io) keeps the
        // request off the UI thread, and observeOn(mainThread) lets onNext touch views.
        ApiClient.get(Belmevik.getInstance().ENCRYPTION_URL).create(ApiClient.ApiInterface.class)
                .getPrizeMatrix(match.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<RankMatrix>>>() {
                               @Override
                               public void onSubscribe(@NonNull Disposable d) {

                               }

                               @Override
                               public void onNext(Response<List<RankMatrix>> listResponse) {
                                   // The spinner is hidden before the status check. A non-200 code
                                   // leaves the list unbuilt, and exceptions from the body or
                                   // setAdapter are swallowed.
                                   dismissProgress();
                                   try {
                                       if (listResponse.code() == 200) {
                                           matrixList = listResponse.body();
                                           setAdapter();
                                       }
                                   } catch (Exception e) {
                                   }
                               }

                               @Override
                               public void onError(@NonNull Throwable e) {
                                   // A network failure only hides the spinner; no message is
                                   // shown.
                                   dismissProgress();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );

    }


    /**
     * The null check covers calls before onCreate has assigned the spinner.
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.start();
        }
    }

    public void dismissProgress() {
        if (progressBar != null) {
            progressBar.stop();
            progressBar.setVisibility(View.GONE);
        }
    }

}
