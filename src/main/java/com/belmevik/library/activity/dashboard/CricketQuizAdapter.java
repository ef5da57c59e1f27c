/*
 * Binds a list of cricket quizzes into RecyclerView rows that show entry cost, prize, players
 * online, live state and a countdown to each quiz's end time. The constructor reads strip and
 * banner settings from shared preferences once, and only row 1 uses them. In two-item mode, row 0
 * also shows a 10-second panel that opens a score-screen dialog for its quiz when the time runs
 * out. The adapter is the click listener for every tappable view and routes taps by view id: quiz
 * taps go to the CricketQuizAdapterListener, strip and banner taps open links in a custom tab, and
 * watch-video taps call the hosting BelmevikDashboard. All rows share one panel timer, the
 * isCountDownCancelled and isCountDownTimer flags, and callingValue, which gates initAd.
 */
package com.belmevik.library.activity.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.fading_entrances.FadeInAnimator;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.chromecustomtab.CustomTab;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogScoreScreen;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.imagequizwatchvideo.QuizCricketWatchVideoHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.views.AppTextView;
import com.belmevik.library.views.KanitBoldTextView;
import com.belmevik.library.views.RoundRectCornerImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The AdMob and FAN listener callbacks further down have empty bodies, so ad load results change
 * nothing in the rows.
 */
public class CricketQuizAdapter extends RecyclerView.Adapter<CricketQuizAdapter.CricketQuizViewHolder> implements View.OnClickListener, AdMobAdListener, FanNativeBannerListener {
    /**
     * One panel timer for the whole adapter, not one per row. onClick cancels it on any quiz tap
     * and on a tap of the panel itself.
     */
    private CountDownTimer countDownTimer = null;
    private Context context;
    /**
     * Cleared by dismissProgress once it has been dismissed.
     */
    DialogProgress progress;
    private ArrayList<String> adList = new ArrayList<>();
    private List<CricketQuiz> cricketQuizList;
    private CricketQuizAdapterListener cricketQuizAdapterListener;
    private CricketQuizHelper cricketQuizHelper;
    CricketQuizViewHolder Holder;
    private String TAG = "CricketQuizAdapter";
    /**
     * Starts at 0, and initAdPreference sets it to 1. onBindViewHolder calls initAd for row 1 only
     * while it is still 0.
     */
    private int callingValue = 0;
    boolean active;
    private boolean showOnlyTwoItems;
    RelativeLayout relativeLayout;
    /**
     * The pattern stops at minutes and uses a 12-hour clock with an AM/PM marker, so parsing with
     * it gives a Date whose seconds are zero.
     */
    private String DATE_FORMAT = "dd/MM/yyyy hh:mmaa";
    QuizCricketWatchVideoHelper imageWatchVideoHelper;
    String url = "https://www.google.com";
    String bannerImageUrl = "";
    String bannerName = "";
    String bannerLink = "";
    String stripButtonText = "";
    String stripLink = "";
    String stripName = "";
    String stripImageUrl = "";
    String rewardedCoin = "";
    String stripText = "";
    /**
     * Set to true by cancelCountdownTimer. While true, the panel timer's onFinish skips opening
     * the dialog. Nothing shown sets it back to false.
     */
    boolean isCountDownTimer = false;
    /**
     * Set when the user taps the panel. After that, later binds of row 0 never restart the
     * countdown for the life of this adapter.
     */
    private boolean isCountDownCancelled = false;
    boolean bannerActive,stripActive;
    /**
     * Keeps the caller's list by reference. The strip and banner settings are read only here, so
     * preference changes made after construction are not seen. rewardedCoin comes from
     * AppPreferenceManager, a different store from the other settings.
     */
    public CricketQuizAdapter(Context context, CricketQuizAdapterListener cricketQuizAdapterListener, List<CricketQuiz> hourlyQuizList, boolean showOnlyTwoItems) {
        this.context = context;
        this.cricketQuizAdapterListener = cricketQuizAdapterListener;
        this.cricketQuizList = hourlyQuizList;
        this.showOnlyTwoItems = showOnlyTwoItems;
        this.cricketQuizHelper = new CricketQuizHelper();
        callingValue=0;
        bannerImageUrl = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizbannerImageUrl");
        bannerName = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizbannerName");
        bannerLink =SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizbannerLink");
        bannerActive = SharedPrefController.getSharedPreferencesController(context).getBooleanValue("CricketQuizactive");
        stripButtonText = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizstripButtonText");
        stripLink = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizstripLink");
        stripName = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizStripName");
        stripImageUrl = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizStripImageUrl");
        stripText = SharedPrefController.getSharedPreferencesController(context).getStringValue("CricketQuizStripText");
        stripActive = SharedPrefController.getSharedPreferencesController(context).getBooleanValue("CricketQuizStripActive");
        rewardedCoin = AppPreferenceManager.get( context ).getString( "rewardscoin" );
    }

    @Override
    public CricketQuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and onBindViewHolder shows or hides its sections by
        // position. Passing false leaves attaching the view to RecyclerView, as its adapter
        // contract requires.
        View view = LayoutInflater.from(context).inflate(R.layout.hourly_quiz_layout_new, parent, false);
        return new CricketQuizViewHolder(view);
    }

    /**
     * Position decides which sections appear. Row 0 gets the next-quiz panel or the watch-video
     * card, row 1 gets the watch-video strip plus the promo strip and banner, and later rows show
     * only the quiz. Views are recycled, so each section's visibility is set on this pass.
     */
    @Override
    public void onBindViewHolder(final CricketQuizViewHolder holder, int position) {

        // In two-item mode, row 0 shows the next-quiz panel and starts the 10-second auto-start
        // countdown for its quiz unless the user has cancelled it.
        if (position == 0) {
            if (showOnlyTwoItems) {
                Logger.e(TAG,"showOnlyTwoItems"+showOnlyTwoItems);
                holder.cardCoin.setVisibility(View.GONE);
                holder.rl_next_ui.setOnClickListener(CricketQuizAdapter.this);
                // The timer captures this holder and this quiz. Each rebind of row 0 cancels the
                // running timer and starts a fresh 10 seconds.
                if (!isCountDownCancelled) startCountdownTimer(holder,cricketQuizList.get(position));
                holder.watchvideo.setVisibility(View.GONE);
            }else {
                holder.rl_next_ui.setVisibility(View.GONE);
                holder.cardCoin.setVisibility(View.GONE);
                holder.rl_Ad.setVisibility(View.GONE);
                holder.relativeCoinClickCrick.setOnClickListener(CricketQuizAdapter.this);
                holder.watchvideo.setVisibility(View.VISIBLE);

            }

        } else {
            holder.cardCoin.setVisibility(View.GONE);

        }
        if (position == 1) {
            holder.relativewatchvideostrip.setVisibility(View.VISIBLE);
            holder.relativewatchvideostrip.setOnClickListener(CricketQuizAdapter.this);
            if (showOnlyTwoItems) {
                holder.rl_Ad.setVisibility(View.GONE);
                holder.tvCancel.setPaintFlags(holder.tvCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.watchvideo.setVisibility(View.GONE);
            } else {
                holder.rl_Ad.setVisibility(View.GONE);
                holder.rl_next_ui.setVisibility(View.GONE);

            }

        } else {
            holder.relativewatchvideostrip.setVisibility(View.GONE);
            // This if has no braces, so it applies only at position 0. It hides cardCoin, which
            // the earlier branch has already hidden.
            if (position == 0)
                if (!showOnlyTwoItems) {
                    holder.cardCoin.setVisibility(View.GONE);
                }
            holder.rl_Ad.setVisibility(View.GONE);
            holder.rl_next_ui.setVisibility(View.GONE);
        }


        if (position==1){
            holder.rl_stripBackground.setOnClickListener(this);
            holder.iv_chromeBanner.setOnClickListener(this);
            holder.btn_PlayNow.setOnClickListener(this);
            // With no braces, the if/else below runs only when stripName equals "Strip" in any
            // case. Otherwise cardPlayGames and llNewBanner keep the visibility they had from the
            // layout or an earlier bind.
            if (stripName!=null && stripName.equalsIgnoreCase("Strip"))
            if (stripActive) {
                holder.llNewBanner.setVisibility(View.VISIBLE);
                holder.cardPlayGames.setVisibility(View.VISIBLE);
                holder.tv_stripText.setText(""+stripText);
                holder.btn_PlayNow.setText(""+stripButtonText);
                // Glide is asked for a 100 by 100 bitmap, and onResourceReady wraps it as the
                // strip's background drawable.
                Glide.with(context).load(stripImageUrl).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
                        BitmapDrawable bitmapDrawable =new BitmapDrawable(context.getResources(),bitmap);
                        // View.setBackground needs API 16. On older devices the strip keeps its
                        // layout background.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) holder.rl_stripBackground.setBackground( bitmapDrawable );
                    }
                });
            }else {

                holder.cardPlayGames.setVisibility(View.GONE);
            }

            // Follows the same rule as the strip: the banner branch runs only when bannerName
            // equals "Banner" in any case.
            if (bannerName !=null && bannerName.equalsIgnoreCase("Banner"))
            if (bannerActive) {
                holder.llNewBanner.setVisibility(View.VISIBLE);
                holder.iv_chromeBanner.setVisibility(View.VISIBLE);
                GlideHelper.setImageWithURlDrawable(context, bannerImageUrl, holder.iv_chromeBanner, R.drawable.placeholder);
            }else
                holder.iv_chromeBanner.setVisibility(View.GONE);

        }else {
            holder.llNewBanner.setVisibility(View.GONE);
        }




        // position indexes the list directly. This is valid because getItemCount never returns
        // more than the list's size.
        if (cricketQuizList != null && cricketQuizList.size() > 0) {
            CricketQuiz cricketQuiz = cricketQuizList.get(position);
            if (cricketQuiz != null) {
                // Entry codes: positive = coin cost, 0 = free, -1/-3 = watch a video, -2 = install an app
                holder.tvadsforwatchvideo.setVisibility(View.GONE);
                // Any entry code not handled below, such as -4, leaves the label text and icon
                // from the holder's previous bind.
                if (cricketQuiz.getEntry() > 0) {
                    holder.hourlyQuizEntry.setText(String.valueOf(cricketQuizList.get(position).getEntry()));
                    holder.hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sdk_brain_coin_three, 0, 0, 0);
                } else if (cricketQuiz.getEntry() == -1) {
                    holder.hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.hourlyQuizEntry.setText(context.getResources().getString(R.string.bg_watch_video));
                    holder.tvadsforwatchvideo.setVisibility(View.VISIBLE);
                } else if (cricketQuiz.getEntry() == -2) {
                    holder.hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.hourlyQuizEntry.setText(context.getResources().getString(R.string.bg_install_app));
                } else if (cricketQuiz.getEntry() == 0) {
                    holder.hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.hourlyQuizEntry.setText(context.getResources().getString(R.string.bg_free));
                }else if (cricketQuiz.getEntry() == -3) {
                    holder.hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.hourlyQuizEntry.setText(context.getResources().getString(R.string.bg_watch_video));
                    holder.tvadsforwatchvideo.setVisibility(View.VISIBLE);
                }
                // Whether the quiz is live is decided by CricketQuizHelper from the quiz object.
                if (!cricketQuizHelper.isCricketQuizTimeLive(cricketQuiz)) {
                    holder.hourlyQuizLive.setVisibility(View.GONE);
                } else {
                    holder.hourlyQuizLive.setVisibility(View.VISIBLE);
                }
                // Runs on every bind that has a quiz. Each run builds a new
                // QuizCricketWatchVideoHelper and replaces the previous one.
                intializeAds();
                // After binding, this field points at the main layout of the row bound most
                // recently.
                relativeLayout = holder.main_rl;

                // A positive prize is shown as the currency string plus the formatted amount, with
                // the coin stack hidden. Otherwise the total coin count is shown with the coin
                // stack.
                if (cricketQuiz.getPrize() > 0) {
                    String rs = context.getString(R.string.Rs);
                    String formatDoubleData = AndroidUtils.formatDoubleData((double) cricketQuiz.getPrize());
                    holder.amount_tv.setText(rs + formatDoubleData);
                    holder.coinStackImageView.setVisibility(View.GONE);
                } else {
                    holder.amount_tv.setText(String.valueOf(cricketQuizList.get(position).getTotalCoin()));
                    holder.coinStackImageView.setVisibility(View.VISIBLE);
                }
                long userCount = cricketQuiz.getUserCount();
                String stringValue = context.getString(R.string.sdk_players_online);
                // Counts up to 19 are shown as 20. For example, 5 users shows "20 " plus the
                // string, and 25 shows "25 " plus the string.
                if (userCount <= 19) {
                    holder.tvUserPlaying.setText("20" + " " + stringValue);
                } else {
                    holder.tvUserPlaying.setText(String.valueOf(userCount) + " " + stringValue);
                }
                holder.hourlyQuizName.setText(String.valueOf(cricketQuiz.getName()));
                // Every row shows the same rewardedCoin value, read once in the constructor.
                holder.tv_rankBreak_listRow_money.setText(rewardedCoin+" coins");
                GlideHelper.setImageWithURlDrawable(context, cricketQuiz.getImageUrl(), holder.hourlyQuizImageView, R.drawable.hourly_default_icon);
                // Each bind starts a new end-time timer on this holder and cancels the one it
                // started before.
                setTimer(holder, cricketQuiz.getEndTime());

                // A positive stored time for this quiz id marks the quiz as already played.
                if (cricketQuizHelper.getCricketQuizTime(cricketQuiz.getId()) > 0) {
                    holder.playNowTextView.setText(context.getString(R.string.sdk_quiz_played));
                } else {
                    holder.playNowTextView.setText(context.getString(R.string.sdk_play_now));
                }

                // These tags let onClick recover the quiz and the holder from whichever of these
                // two views was tapped.
                holder.playNowTextView.setTag(R.id.section, cricketQuiz);
                holder.playNowTextView.setTag(R.id.show_holder, holder);
                holder.playNowTextView.setOnClickListener(this);
                holder.watchvideo.setOnClickListener(this);
                holder.main_rl.setTag(R.id.section, cricketQuiz);
                holder.main_rl.setTag(R.id.show_holder, holder);

            }
            // This is outside the quiz null check, so the row still gets a listener when its list
            // entry is null.
            holder.main_rl.setOnClickListener(this);
            // getAdapterPosition can differ from position while the list is changing. initAd runs
            // for row 1 only until initAdPreference sets callingValue to 1.
            if (holder.getAdapterPosition()==1 && callingValue==0){
                initAd(holder);
            }
        }

    }
    /**
     * Creates a QuizCricketWatchVideoHelper for this context and has it load its ad preferences.
     */
    private void intializeAds() {
        imageWatchVideoHelper = new QuizCricketWatchVideoHelper(context);
        imageWatchVideoHelper.initAdPreference();


    }

    /**
     * Two-item mode caps the count at 2 but never goes above the list size. For example, 5 quizzes
     * gives 2, and 1 quiz gives 1.
     */
    @Override
    public int getItemCount() {
        if (showOnlyTwoItems && cricketQuizList.size() >= 2) {
            return 2;
        }
        return cricketQuizList.size();
    }

    private void startCountdownTimer( final CricketQuizViewHolder holder, final CricketQuiz cricketQuiz) {
        holder.rl_next_ui.setVisibility(View.VISIBLE);
        // Plays a one-second fade-in on the timer text and repeats it, so the text pulses while
        // the countdown runs.
        YoYo.with(new FadeInAnimator()).duration(1000).repeat(8).playOn(holder.tvNextTimer);
        // Each call replaces the timer, so it counts for the holder and quiz of the latest bind.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 10,000 ms in total, with a tick every 1,000 ms.
        countDownTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (holder.rl_next_ui != null) {
                    // Integer division drops the fraction. For example, 8,700 ms left gives 8,
                    // which shows as "00:08".
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    holder.tvNextTimer.setText("Starting " + cricketQuiz.getName() + " in 00:0" + (seconds));
                    holder.rl_next_ui.setVisibility(View.VISIBLE);
                }
            }

            // The quiz comes from main_rl's tag at finish time, so it is whatever quiz the holder
            // shows then. The cast needs that object to be Serializable, or it throws a
            // ClassCastException.
            public void onFinish() {
                if (!isCountDownTimer){
                    Object object = holder.main_rl.getTag( R.id.section );
                    Intent intent = new Intent( context, DialogScoreScreen.class );
                    intent.putExtra("dialogsend", (Serializable) object);
                    context.startActivity(intent);
                }

                // Hides the panel whether or not the dialog was opened.
                holder.rl_next_ui.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }


    /**
     * Each call starts a new 60-second timer that logs the remaining ms every second and then
     * calls dismissProgress. The timers are not stored, so none of them can be cancelled.
     */
    public void progressCountDownTimer() {
        new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long l) {
                Logger.d("dff",""+l);
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }
        }.start();
    }

    /**
     * Does nothing when progress is null. Exceptions thrown while dismissing are ignored. Clearing
     * the field makes repeated calls do nothing.
     */
    public void dismissProgress(){
        try {
            if (progress!=null){
                progress.dismiss();
                progress.cancel();
                progress=null;
            }
        }catch (Exception e){}

    }


    /**
     * The if/else chain handles one branch per id. Taps on the strip, its button and the banner
     * land in the final else: they carry no holder tag, so that branch throws and the catch
     * absorbs it. The separate checks after the chain then open their links.
     */
    public void onClick(View view) {


if (view.getId() == R.id.relativeCoinClickCrick) {
    // The context must be a BelmevikDashboard. The cast throws for any other Activity, and the null
    // checks below only cover a null context.
    BelmevikDashboard activity = (BelmevikDashboard) context;
} else if (view.getId() == R.id.relativewatchvideostrip) {
    // Starts a 60-second timer that will dismiss any progress dialog, then asks the dashboard to
    // start the strip video.
    BelmevikDashboard activity = (BelmevikDashboard) context;
    if (activity != null) {
        progressCountDownTimer();
        activity.cricketWatchVideostrip();
    }
}else if (view.getId() == R.id.watchvideo) {
    // The watch-video card on row 0 does the same thing as the strip on row 1.
    BelmevikDashboard activity = (BelmevikDashboard) context;
    if (activity != null) {
        progressCountDownTimer();
        activity.cricketWatchVideostrip();
    }
} else if (view.getId() == R.id.rl_next_ui) {
    // If no timer has been created yet, the tap does nothing and the panel stays visible.
    if (countDownTimer!=null){
        countDownTimer.cancel();
        isCountDownCancelled = true;
        view.setVisibility(View.GONE);
    }
} else {

    try {
        // Only playNowTextView and main_rl carry this tag. They get it in onBindViewHolder.
        final CricketQuizViewHolder viewHolder = (CricketQuizViewHolder) view.getTag(R.id.show_holder);

        // Block repeated taps for a few seconds, then restore the listeners
        viewHolder.main_rl.setOnClickListener(null);
        viewHolder.playNowTextView.setOnClickListener(null);
        // Handler() binds to the looper of the current thread, which is the main thread during a
        // click. After 3 seconds it restores both listeners and cancels the panel timer again.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.main_rl.setOnClickListener(CricketQuizAdapter.this);
                viewHolder.playNowTextView.setOnClickListener(CricketQuizAdapter.this);
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }
        }, 3000);


        // Both branches cancel the panel timer and notify the listener, only in a different order.
        // The tag must be a CricketQuiz, or the cast throws into the catch below.
        long localQuizTime = cricketQuizHelper.getCricketQuizTime(((CricketQuiz)view.getTag(R.id.section)).getId());
        if (localQuizTime > 0){
            cricketQuizAdapterListener.onCricketQuizClicked(view.getTag(R.id.section));
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        }else {
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
            cricketQuizAdapterListener.onCricketQuizClicked(view.getTag(R.id.section));
        }


    } catch (NullPointerException e) {
        e.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

        // These checks run after the chain for every tap, whichever branch ran.
        if (view.getId() == R.id.rl_stripBackground){
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Cricketquiz_Strip_Games");
            CustomTab.customchrome(context, stripLink);

        }

        if (view.getId() == R.id.btn_PlayNow){
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Cricketquiz_Strip_Games");
            CustomTab.customchrome(context, stripLink);
        }

        if (view.getId() == R.id.iv_chromeBanner){
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Cricketquiz_Banner_Games");
            CustomTab.customchrome(context, bannerLink);
        }
    }

    /**
     * Once called, onBindViewHolder no longer calls initAd for row 1.
     */
    public void initAdPreference() {
        callingValue=1;
    }

    /**
     * Stores the holder in Holder and loads an AdMob banner into relativeAd. Results go to this
     * adapter's onAdSuccess and onAdError.
     */
    private void loadAdMob(ArrayList<String> adList, CricketQuizViewHolder holder) {
        this.Holder = holder;
        Logger.d("CricketQuizAdapter", "loadAdMob " + "");
        AdMobBannerHelper bannerHelper = new AdMobBannerHelper(context, "");
        bannerHelper.setAdMobAdListener(this);
        bannerHelper.loadBannerAd(holder.relativeAd, adList);
    }

    /**
     * The CountDownTimer is not stopped. The panel keeps ticking and hides at the end, but
     * onFinish no longer opens the score dialog.
     */
    public void cancelCountdownTimer() {
        isCountDownTimer = true;
        Logger.e(TAG, "onViewDetachedFromWindow");
    }


    /**
     * The banner loads from the adapter's adList field, not from the adList argument. The listener
     * is attached after the load request.
     */
    private void loadFanAd(ArrayList<String> adList, CricketQuizViewHolder holder) {
        this.Holder = holder;
        Logger.e(TAG, "CricketQuizAdapterFan" + "");
        FanBannerAdHelper bannerHelper = new FanBannerAdHelper(context, "");
        bannerHelper.loadBannerAd(holder.native_ad_container, this.adList);
        bannerHelper.setFanAdListener(this);

    }



    /**
     * Cancels the timer from this holder's previous bind, then counts down to the end time. For
     * example, an end 2 hours from now on the minute shows 02:00:00 and then 01:59:59. If the end
     * time is already past, diff is zero or less, and Android's CountDownTimer calls onFinish at
     * once. That shows "Winner Declared" and hides the clock right after it is made visible.
     */
    private void setTimer(final CricketQuizViewHolder holder, Date date) {
        if (holder.endTimer != null) {
            holder.endTimer.cancel();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        String formattedDate = DateUtil.getFormattedDate(date, DATE_FORMAT);
        try {
            Date endDateObj = sdf.parse(formattedDate);
            Date now = new Date();
            long currentMilliSecond = now.getTime();
            long endMilliSecond = endDateObj.getTime();
            long diff = endMilliSecond - currentMilliSecond;
            CountDownTimer endTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped. For example, 3,725,000 ms gives 01:02:05, and 26
                    // hours left shows as 26:00:00.
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    if (hms.length() > 0) {
                        holder.tvWinnerAnnounceMent.setText(hms);
                    }
                }

                @Override
                public void onFinish() {
                    holder.tvWinnerAnnounceMent.setText("Winner Declared");
                    holder.ivClock.setVisibility(View.GONE);
                }
            };
            holder.ivClock.setVisibility(View.VISIBLE);
            holder.endTimer = endTimer;
            endTimer.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other ad callbacks in this class, this one does nothing.
     */
    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> adList) {

    }





    /**
     * Called from onBindViewHolder for row 1 while callingValue is 0.
     */
    private void initAd(CricketQuizViewHolder holder) {

    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> adLists) {


    }


    /**
     * Finds every view once per holder. endTimer belongs to the holder, so setTimer can stop the
     * countdown a recycled holder started for its previous quiz.
     */
    public class CricketQuizViewHolder extends RecyclerView.ViewHolder {
        TextView tvCancel;

        RelativeLayout rl_next_ui;
        TextView tvNextTimer;

        TextView tvUserUpcoming;
        ImageView ivClock;
        TextView playNowTextView;
        RoundRectCornerImageView coinStackImageView;
        TextView amount_tv;
        TextView hourlyQuizName;
        TextView hourlyQuizLive;
        TextView tvUserPlaying;
        TextView entry_text;
        TextView hourlyQuizEntry;
        TextView tvWinnerAnnounceMent;
        ImageView hourlyQuizImageView;
        RelativeLayout relativeCoinClick;
        TextView desc_tv;
        TextView play_win_tv;
        LinearLayout native_ad_container;
        RelativeLayout relativeAd;
        CardView cv_allGames;
        RelativeLayout relativeNativeAd;
        RelativeLayout rl_Ad;
        RelativeLayout main_rl;
        CardView cardCoin;
        RelativeLayout relativeCoinClickCrick,relativewatchvideostrip;
        ImageView iv_chromeBanner;
        RelativeLayout rl_stripBackground;
        LinearLayout llNewBanner;
        Button  btn_PlayNow;
        AppTextView tv_stripText;
        CardView cardPlayGames;
        ImageView iv_playGames;
        View ll_chromeStrip,itemView;
        CardView watchvideo;
        AppTextView tv_rankBreak_listRow_money;
        KanitBoldTextView tvadsforwatchvideo;
        CountDownTimer endTimer;

        public CricketQuizViewHolder(View itemView) {
            super(itemView);


            tvCancel = itemView.findViewById(R.id.tvCancel);
            tvNextTimer = itemView.findViewById(R.id.tvNextTimer);
            rl_next_ui = itemView.findViewById(R.id.rl_next_ui);
            tvUserUpcoming = itemView.findViewById(R.id.tvUserUpcoming);
            ivClock = itemView.findViewById(R.id.ivClock);
            playNowTextView = itemView.findViewById(R.id.playNowTextView);
            coinStackImageView = itemView.findViewById(R.id.coinStackImageView);
            amount_tv = itemView.findViewById(R.id.amount_tv);
            hourlyQuizName = itemView.findViewById(R.id.hourlyQuizName);
            hourlyQuizLive = itemView.findViewById(R.id.hourlyQuizLive);
            tvUserPlaying = itemView.findViewById(R.id.tvUserPlaying);
            entry_text = itemView.findViewById(R.id.entry_text);
            hourlyQuizEntry = itemView.findViewById(R.id.hourlyQuizEntry);
            tvWinnerAnnounceMent = itemView.findViewById(R.id.tvWinnerAnnounceMent);
            hourlyQuizImageView = itemView.findViewById(R.id.hourlyQuizImageView);
            relativeCoinClick = itemView.findViewById(R.id.relativeCoinClick);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            play_win_tv = itemView.findViewById(R.id.play_win_tv);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);
            relativeAd = itemView.findViewById(R.id.relativeAd);


            cv_allGames = itemView.findViewById(R.id.cv_allGames);
            // Uses the same id as relativeAd, so both fields refer to the same view.
            relativeNativeAd = itemView.findViewById(R.id.relativeAd);
            rl_Ad = itemView.findViewById(R.id.rl_Ad);
            main_rl = itemView.findViewById(R.id.main_rl);
            cardCoin = itemView.findViewById(R.id.cardCoin);
            relativeCoinClickCrick = itemView.findViewById(R.id.relativeCoinClickCrick);
            relativewatchvideostrip = itemView.findViewById(R.id.relativewatchvideostrip);
            iv_chromeBanner = itemView.findViewById(R.id.iv_chromeBanner);
            rl_stripBackground = itemView.findViewById(R.id.rl_stripBackground);
            llNewBanner = itemView.findViewById(R.id.llNewBanner);
            btn_PlayNow = itemView.findViewById(R.id.btn_PlayNow);
            tv_stripText = itemView.findViewById(R.id.tv_stripText);

            cardPlayGames = itemView.findViewById(R.id.cardPlayGames);
            iv_playGames = itemView.findViewById(R.id.iv_playGames);
            watchvideo = itemView.findViewById(R.id.watchvideo);
            // The field name differs from the layout id it loads, tv_rankBreak.
            tv_rankBreak_listRow_money = itemView.findViewById(R.id.tv_rankBreak);
            tvadsforwatchvideo = itemView.findViewById(R.id.tvadsforwatchvideo);

        }
    }

    /**
     * onCricketQuizClicked receives the CricketQuiz stored in the tapped view's section tag.
     */
    public interface CricketQuizAdapterListener {
        void onCricketQuizClicked(Object obj);

        void onCricketQuizJoined(Object obj);
    }
}
