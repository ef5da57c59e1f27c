/*
 * Shows a list of app-install campaigns and handles the click that starts one. CampaignType, fixed
 * at construction, picks both the row text (plain app name for types 1 to 7, a coins message
 * otherwise) and the context id a click attaches: a match for 1, a game contest for 2, a cricket
 * quiz for 5. A click starts a foreground service on Android O and later, reports the click, and
 * rewrites the campaign URL with the user id and an advertising or Android id. It then opens the
 * URL through a store redirect dialog or a view intent, and saves the campaign and the started-id
 * list in preferences.
 */
package com.belmevik.library.campaign;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.dialog.DialogRedirectToPlaystore;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.GameDetailData;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.User;
import com.belmevik.library.service.StartForgroundInstallationsService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterCampaignInstall extends RecyclerView.Adapter {
    /**
     * Holds the list passed to the constructor itself, not a copy.
     */
    private ArrayList<Campaign> campaigns;
    private Context context;
    private AppPreferenceManager appPreferenceManager;
    private Match match;
    /**
     * Cricket quiz whose id a type 5 click attaches; both setters below write this field.
     */
    CricketQuiz cricketDetailData;
    /**
     * Called when the store redirect dialog is dismissed; onDismiss calls it without a null check,
     * so it must be set before such a dialog closes.
     */
    private InstallDialogDismissListener installDialogDismissListener;
    private String TAG = "AdapterCricketPrediction";
    /**
     * Also sent with each click report and stored in the campaign as its initiator.
     */
    private int CampaignType;
    /**
     * Set only by the game constructor; it supplies the contest and game ids for type 2 clicks.
     */
    GameDetailData gameDetailData;

    public CricketQuiz getCricketDetailData() {
        return cricketDetailData;
    }

    public void setCricketDetailData(CricketQuiz cricketDetailData) {
        this.cricketDetailData = cricketDetailData;
    }

    /**
     * Same effect as setCricketDetailData.
     */
    public void setCricketQuiz(CricketQuiz cricketQuiz) {
        this.cricketDetailData = cricketQuiz;
    }

    public void setInstallDialogDismissListener(InstallDialogDismissListener installDialogDismissListener) {
        this.installDialogDismissListener = installDialogDismissListener;
    }

    /**
     * Constructor for game screens; match stays null, so a type 1 click attaches no match id.
     */
    public AdapterCampaignInstall(Context context, ArrayList<Campaign> campaigns, int CampaignType, GameDetailData gameDetailData) {
        this.campaigns = new ArrayList<>();
        this.context = context;
        this.campaigns = campaigns;
        appPreferenceManager = AppPreferenceManager.getManager();
        this.CampaignType = CampaignType;
        this.gameDetailData = gameDetailData;
    }

    /**
     * Constructor for match screens; gameDetailData stays null, so type 2 clicks attach no contest
     * ids. The match is also passed to the store redirect dialog.
     */
    public AdapterCampaignInstall(Context context, ArrayList<Campaign> campaigns, int CampaignType, Match match) {
        this.campaigns = new ArrayList<>();
        this.context = context;
        this.campaigns = campaigns;
        appPreferenceManager = AppPreferenceManager.getManager();
        this.CampaignType = CampaignType;
        this.match = match;
    }


    /**
     * Reports the campaign id and CampaignType through a new CampaignClickTracker on each click,
     * before the URL is opened.
     */
    private void sendClickOfCampaign(Campaign campaign) {
        CampaignClickTracker campaignClickTracker = new CampaignClickTracker();
        campaignClickTracker.trackClickOfCampaign(campaign.getId(), CampaignType);

    }

    /**
     * Appends "_U_" plus the user id after the first "=clickId". For example, "...?c=abc" with
     * clickId "abc" and user 42 becomes "...?c=abc_U_42". replaceFirst matches "=" + clickId as
     * literal text.
     */
    private String modifiedUrl(String url, String clickId) {
        Logger.i("modifiedUrl", url);
        User user = AndroidUtils.getUser(context);
        // Read once up front; a stored advertising id takes priority over the Android id for both
        // placeholders.
        String googleAdId = AppPreferenceManager.getManager().getString("googleAdId");
        if (url != null) {
            String equalClickId = "=" + clickId;

            // The user id is read only when the URL is non-null, and the user must be non-null at
            // that point.
            String newUrl = equalClickId + "_U_" + user.getId();
            if (url.contains(equalClickId)) {
                url = url.replaceFirst(Pattern.quote(equalClickId), Matcher.quoteReplacement(newUrl));
                Logger.i("modifiedUrl", url);
            }
        }

        // Only one placeholder name is handled per call: ADV_ID is checked first, and ADVR_ID only
        // when ADV_ID is absent; replace swaps every occurrence. The Android id is fetched only
        // when no advertising id is stored, and with neither id the placeholder stays in the URL.
        // For example, "...&aid=ADV_ID" with stored id "g1" becomes "...&aid=g1".
        if (url != null && url.contains("ADV_ID")) {
            Logger.i(TAG, "init: contains avd" + url);
            String androidId = "";
            if (googleAdId == null)
                androidId = AndroidUtils.getAndroidId(context);
            if (googleAdId != null) {
                url = url.replace("ADV_ID", googleAdId);
                Logger.i(TAG, "init: contains avd with google id " + url);
            } else if (androidId != null) {
                url = url.replace("ADV_ID", androidId);
                Logger.i(TAG, "init: contains avd with android id " + url);
            } else {
                Logger.i(TAG, "init: contains avd without android id " + url);
            }


        } else if (url != null && url.contains("ADVR_ID")) {
            Logger.i(TAG, "init: contains avd" + url);
            String androidId = "";
            if (googleAdId == null)
                androidId = AndroidUtils.getAndroidId(context);
            if (googleAdId != null) {
                url = url.replace("ADVR_ID", googleAdId);
                Logger.i(TAG, "init: contains avd with google id " + url);
            } else if (androidId != null) {
                url = url.replace("ADVR_ID", androidId);
                Logger.i(TAG, "init: contains avd with android id " + url);
            } else {
                Logger.i(TAG, "init: contains avd without android id " + url);
            }


        }
        return url;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the viewType argument is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_watch_and_install, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (campaigns != null) {
            return campaigns.size();
        } else {
            return 0;
        }
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvItemWatchInstall;
        private ImageView ivItemWatchInstall;
        private Button btnItemWatch;

        /**
         * Both the whole row and the button route to the same onClick.
         */
        ViewHolder(View itemView) {
            super(itemView);

            tvItemWatchInstall = itemView.findViewById(R.id.tvItemWatchInstall);
            ivItemWatchInstall = itemView.findViewById(R.id.ivItemWatchInstall);
            btnItemWatch = itemView.findViewById(R.id.btnItemWatch);

            itemView.setOnClickListener(this);
            btnItemWatch.setOnClickListener(this);


        }

        /**
         * Types 1 to 7 show the app name as is. Other types build a coins message: for names
         * longer than 7 characters, the string resource is followed by the name from index 7, e.g.
         * "ABCDEFGHIJ" with 50 coins ends in "HIJ & get 50 Coins"; shorter names are shown whole.
         * The coin part is then styled by setTvColors, and the catch blocks fall back to the
         * whole-name form.
         */
        public void setViewData(int position) {

            // With an empty list nothing is bound, not even the button text; otherwise the button
            // text is set for every row.
            if (campaigns.size() > 0) {
                Campaign campaign = campaigns.get(position);
                Logger.e(TAG, "campaign " + campaign.toString());
                if (campaign != null) {
                    if (campaign.getAppName() != null) {

                        if (CampaignType == 1) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else if (CampaignType == 2) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else if (CampaignType == 3) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else if (CampaignType == 5) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else if (CampaignType == 7) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else if (CampaignType == 4) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else if (CampaignType == 6) {

                            tvItemWatchInstall.setText(campaign.getAppName() + "");
                            Logger.e(TAG, "campaign " + campaign.getAppName());
                        } else {
                            try {
                                if (campaign.getAppName().length() > 7) {
                                    tvItemWatchInstall.setText(context.getString(R.string.sdk_install_open_and_register_on) + campaign.getAppName().substring(7) + " & get " + campaign.getCoins() + " Coins");
                                } else {
                                    tvItemWatchInstall.setText(campaign.getAppName() + " & get " + campaign.getCoins() + " Coins");
                                }
                                setTvColors(tvItemWatchInstall, campaign.getCoins() + " Coins");
                                Logger.e(TAG, "campaign " + campaign.getCoins());
                            } catch (StringIndexOutOfBoundsException strOBE) {
                                tvItemWatchInstall.setText(campaign.getAppName() + " & get " + campaign.getCoins() + " Coins");
                                setTvColors(tvItemWatchInstall, campaign.getCoins() + " Coins");
                            } catch (Exception e) {
                                tvItemWatchInstall.setText(campaign.getAppName() + " & get " + campaign.getCoins() + " Coins");
                                setTvColors(tvItemWatchInstall, campaign.getCoins() + " Coins");
                            }
                        }
                    }

                    // The icon is loaded only when a URL is present.
                    if (campaign.getIconImageUrl() != null) {
                        GlideHelper.setImageWithURl(context, campaign.getIconImageUrl(), ivItemWatchInstall);
                    }
                }
                btnItemWatch.setText(R.string.sdk_install_and_register_now);
            }
        }

        /**
         * Colours and bolds the first occurrence of strTv in the view's current text. For example,
         * "Foo & get 50 Coins" with "50 Coins" styles indices 10 to 18. Callers append strTv to
         * the text they just set, so it is present; if it were absent, indexOf would return -1 and
         * setSpan would throw.
         */
        private void setTvColors(TextView tvItemWatchInstall2, String strTv) {
            String stringMessage = tvItemWatchInstall2.getText().toString();
            SpannableString spannableString = new SpannableString(stringMessage);
            int startIndex = stringMessage.indexOf(strTv);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sdk_coin_color)), startIndex, startIndex + strTv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + strTv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvItemWatchInstall2.setText(spannableString);

        }

        /**
         * Any exception in the steps below is printed and swallowed, so a failure part way through
         * leaves earlier steps, such as the service start or the click report, in effect.
         */
        @Override
        public void onClick(View view) {
            try {

                Intent intent = new Intent(context, StartForgroundInstallationsService.class);
                // Below Android O no service is started; startForegroundService exists only from
                // API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (context != null) {
                        context.startForegroundService(intent);
                    }
                }

                // getAdapterPosition returns -1 once the holder is no longer bound; the list
                // lookup then throws and the catch ends the click.
                Campaign campaign = campaigns.get(getAdapterPosition());
                // The campaign object is changed in place before it is saved below, so the stored
                // entry carries the initiator, context ids and install time.
                campaign.setCampaignInitiator(CampaignType);
                sendClickOfCampaign(campaign);
                if (CampaignType == 1) {
                    if (match != null)
                        campaign.setMatchId(match.getId());
                } else if (CampaignType == 2) {
                    if (gameDetailData != null) {
                        campaign.setGameContestId(gameDetailData.getId());
                        campaign.setGameGameId(gameDetailData.getGameId());
                    }
                } else if (CampaignType == 5) {
                    if (cricketDetailData != null)
                        campaign.setCricketQuizId(cricketDetailData.getId());
                }
                // The rewritten URL is used only to open the link; campaign.getUrl() keeps its
                // earlier value.
                String url = campaign.getUrl();
                campaign.setInstallTime(System.currentTimeMillis());
                url = modifiedUrl(url, campaign.getClickId());
                // Store campaigns go through the redirect dialog, whose dismissal notifies
                // installDialogDismissListener; APK campaigns open the URL directly with
                // ACTION_VIEW.
                if (!campaign.isApkCampaign()) {
                    DialogRedirectToPlaystore dialogRedirectToPlaystore = new DialogRedirectToPlaystore(context, url, match);
                    dialogRedirectToPlaystore.show();
                    dialogRedirectToPlaystore.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Logger.e(TAG, "onDismiss listener");
                            installDialogDismissListener.onDismissProgress();
                        }
                    });

                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);
                }
                // An id is added only if it is not already present, so repeated clicks leave the
                // list without duplicates; ids are cast to int for storage.
                List<Integer> campaignStarted = appPreferenceManager.getListInt("campaignInitiator");
                if (campaignStarted.contains((int) campaign.getId())) {
                    Logger.e(TAG, "campaign started id ");

                } else {
                    campaignStarted.add((int) campaign.getId());
                }

                // The campaign is stored under its id as text, e.g. key "42" for id 42.
                appPreferenceManager.putObject(campaign.getId() + "", campaign);


                appPreferenceManager.putListInt("campaignInitiator", campaignStarted);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Called on each dismissal of the store redirect dialog that a click opens.
     */
    public interface InstallDialogDismissListener {
        void onDismissProgress();
    }
}
