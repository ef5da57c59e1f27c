/*
 * Shows the credited referral earnings held in TemporaryCache, newest first, through
 * ReferralEarningAdapter. initRecycler builds the adapter once from a filtered, sorted copy of the
 * cache. When that copy is empty, it shows a large native ad card and starts a FAN load instead of
 * the list. A FAN failure arrives in onFanAdError and switches to AdMob; onAdMobLoad then draws
 * the ad into relativeAd using the context and rootView saved in onCreateView. adPreference is the
 * single network order list shared by both ad helpers and loadAd.
 */
package com.belmevik.library.activity.wallet.referralEarning;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.R;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.ad.nativeadbanner.AdmobHelperBackFill;
import com.belmevik.library.ad.nativeadbanner.FanNativeAdHelper;
import com.belmevik.library.ad.nativeadbanner.onAdMobLoadListener;
import com.belmevik.library.ad.nativeadbanner.onFanAdLoadListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReferralEarningFragment extends Fragment implements onFanAdLoadListener, onAdMobLoadListener {

    View rootView;
    private FanNativeAdHelper fanNativeAd;
    private NativeAdLayout nativeAdLayout;
    RelativeLayout rl_Ad;
    Context context;
    CardView nativeAdvancedAdLayout;
    private AdmobHelperBackFill admobHelperBackFill;
    private ReferralEarningAdapter adapter;
    /**
     * Reset to FANAD, ADMOB by initAdPerference; loadAd removes entries from the front of whatever
     * list it is given.
     */
    ArrayList<String> adPreference = new ArrayList<>();
    List<GameEarnning> gameEarnningList;
    /**
     * Attaches an empty Bundle, so getArguments returns a non-null bundle for this fragment.
     */
    public static ReferralEarningFragment newInstance() {
        ReferralEarningFragment fragment = new ReferralEarningFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved for onAdMobLoad, which renders the AdMob ad with it.
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler, container, false);
        nativeAdvancedAdLayout = rootView.findViewById(R.id.nativeAdvancedAdLayout);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        rl_Ad = rootView.findViewById(R.id.rl_Ad);
        // initRecycler reads rootView, nativeAdvancedAdLayout and nativeAdLayout, so the lookups
        // above must happen first.
        initRecycler();
        initAdPerference();
        return rootView;
    }

    private void initRecycler() {
        // The cache is read and filtered only while no adapter exists. Later calls notify the
        // existing adapter about the list it already holds and attach it to the current view.
        if (adapter == null) {
            ArrayList<GameEarnning> gameEarningHistoryList = TemporaryCache.getInstance().getReferalEarning();
            List<GameEarnning> filterGameEarningHistoryList = new ArrayList<>();
            // Keep credited entries, except the joining bonus
            for (int i = 0; i < gameEarningHistoryList.size(); i++) {

                // Mode and reason are matched ignoring case, so "cr" or "CR" count as credits and
                // "Joining" is excluded as well.
                if (gameEarningHistoryList.get(i).getMode().equalsIgnoreCase("Cr")) {
                    if (!gameEarningHistoryList.get(i).getReason().equalsIgnoreCase("JOINING")) {
                        filterGameEarningHistoryList.add(gameEarningHistoryList.get(i));
                    }
                }
            }
            // Sorts only the filtered list; the cache list keeps its own order because the entries
            // were collected into a new list.
            Collections.sort(filterGameEarningHistoryList, new CustomComparator());
            adapter = new ReferralEarningAdapter(getActivity(), filterGameEarningHistoryList);

        } else {
            adapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // An empty list shows the ad card and starts a FAN load, leaving the recycler view as the
        // layout defines it. Otherwise the card is hidden and the adapter is attached.
        if (adapter.getItemCount() == 0) {
            nativeAdvancedAdLayout.setVisibility(View.VISIBLE);
            loadFanNativeAd(nativeAdLayout);
        } else {
            nativeAdvancedAdLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A layout manager and adapter are set on each call, so a recycler view from a newly
            // inflated rootView also receives them.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Clearing first keeps the list at two entries; without it, a second onCreateView would leave
     * four.
     */
    public void initAdPerference() {
        adPreference.clear();
        adPreference.add("FANAD");
        adPreference.add("ADMOB");
    }

    /**
     * Creates a new FAN helper per load and runs the SDK initializer and listener setup before
     * loadNativeAd, using the Wallet_History_Big id.
     */
    public void loadFanNativeAd(NativeAdLayout nativeAdLayout) {
        fanNativeAd = new FanNativeAdHelper(getActivity(), nativeAdLayout);
        FanNativeAd.initializer(getActivity());
        fanNativeAd.setOnFANAdListener(this);
        String adID = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Wallet_History_Big, getActivity());
        fanNativeAd.loadNativeAd(adID, adPreference);
    }

    /**
     * Builds a fresh AdMob helper, gives it the Wallet_History_Big id and this fragment as
     * listener, then loads with the shared adPreference.
     */
    private void loadAdMob() {
        admobHelperBackFill = new AdmobHelperBackFill(getActivity());
        String adID = AdMobController.getAdID(AdMobController.ADScreen.Wallet_History_Big, getActivity());
        admobHelperBackFill.initAd(adID);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAd(adPreference);
    }

    // Loads the next network in the preference list, or tells the user no ad is available
    public void loadAd(ArrayList<String> adPreference) {
        try {
            if (adPreference != null && adPreference.size() > 0) {
                // Each call consumes the head of the given list. With [FANAD, ADMOB], the first
                // call loads FAN and leaves [ADMOB], the second loads AdMob and leaves an empty
                // list, and the third shows DialogVideoUnavailable. An unknown name is removed
                // without loading anything.
                String adNetwork = adPreference.get(0);
                adPreference.remove(0);
                switch (adNetwork) {
                    case "ADMOB":
                        loadAdMob();
                        break;
                    case "FANAD":
                        loadFanNativeAd(nativeAdLayout);
                        break;
                }
            } else {
                // The dialog is shown only while the fragment is attached to an activity that is
                // not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new DialogVideoUnavailable(getActivity(), false).show();
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failure while picking a network does
            // not reach the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onFanAdLoad() {

    }

    @Override
    public void onFanAdError(ArrayList<String> adPreference) {
        // The passed list is ignored and AdMob is loaded directly, not through loadAd.
        loadAdMob();
    }

    @Override
    public void onAdMobLoad(NativeAd unifiedNativeAd) {
        // relativeAd is looked up under rootView when the callback fires, so the ad lands in the
        // view current at that moment.
        AdMobController.displayBannerAd(context, unifiedNativeAd, rootView.findViewById(R.id.relativeAd));
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd unifiedNativeAdView) {

    }

    /**
     * An AdMob error ends the chain: no further network is tried and no dialog is shown.
     */
    @Override
    public void onAdMobError(ArrayList<String> adPreference) {
    }

    // Newest entries first
    public class CustomComparator implements Comparator<GameEarnning> {

        @Override
        public int compare(GameEarnning o1, GameEarnning o2) {
            // Compares epoch milliseconds so later dates sort first. With o1 at 1000 and o2 at
            // 2000 it returns 1, placing o2 before o1. The explicit comparisons avoid the int
            // overflow that subtracting two longs could cause.
            if (o1.getDate().getTime() < o2.getDate().getTime())
                return 1;
            else if (o1.getDate().getTime() == o2.getDate().getTime())
                return 0;
            else
                return -1;
        }

    }
}
