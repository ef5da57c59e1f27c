/*
 * Builds the list of earned coins from the entries in TemporaryCache. It keeps entries whose mode
 * is "Cr", sorts them newest first, copies them and hands the copy to CoinEarningAdapter. If no
 * credit entries are found, the large native ad card is shown instead of the list. After that, an
 * open-bidding native ad is requested with ADMOB as the only preference, and onAdMobLoad renders
 * it into relativeAd. onCreateView clears adapter, so each new view rebuilds the list from the
 * cache.
 */
package com.belmevik.library.activity.wallet.coinWallet;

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
import com.belmevik.library.model.CoinHistory;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CoinEarningFragment extends Fragment implements onFanAdLoadListener, onAdMobLoadListener {
    View rootView;
    /**
     * Card for the large native ad, made visible only when there are no credit entries.
     */
    CardView nativeAdvancedAdLayout;
    private NativeAdLayout nativeAdLayout;
    List<String> stringList = new ArrayList<>();
    private CoinEarningAdapter adapter;
    private FanNativeAdHelper fanNativeAd;
    private AdmobHelperBackFill admobHelperBackFill;
    private String TAG = "CoinEarningFragment";
    Context context;
    /**
     * Ad network names passed to the open-bidding helper. initAdPerference refills it before each
     * load.
     */
    ArrayList<String> adPreference = new ArrayList<>();
    RelativeLayout rl_Ad;
    /**
     * The arguments bundle is empty, and onCreate reads nothing from it.
     */
    public static CoinEarningFragment newInstance() {
        Bundle args = new Bundle();
        CoinEarningFragment fragment = new CoinEarningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CoinEarningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored so that loadAdMobBig and the ad callbacks can reach the activity.
        context = getActivity();
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler, container, false);
        nativeAdvancedAdLayout = rootView.findViewById(R.id.nativeAdvancedAdLayout);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        rl_Ad = rootView.findViewById(R.id.rl_Ad);
        // Without this reset, a recreated view would find the old adapter, initRecycler would skip
        // its body, and the new RecyclerView would get no adapter.
        adapter = null;
        initRecycler();

        // Runs after initRecycler, so the ad request starts once the list or the empty-state card
        // is in place.
        initAdPerference();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
            }
        }

    }

    private void initRecycler() {
        // The list is built once per fragment view. Later calls do nothing while the adapter
        // exists.
        if (adapter == null) {
            List<CoinHistory> coinHistoryList = TemporaryCache.getInstance().getCoinHistories();
            ArrayList<CoinHistory> coinHistoriesCredit = new ArrayList<>();
            for (int i = 0; i < coinHistoryList.size(); i++) {
                // Each cached entry needs a non-null mode. The match ignores case, so "Cr", "cr"
                // and "CR" all count as credits.
                if (coinHistoryList.get(i).getMode().equalsIgnoreCase("Cr")) {
                    coinHistoriesCredit.add(coinHistoryList.get(i));
                }
            }
            Logger.e(TAG, coinHistoriesCredit.toString());
            // Newest first, using CustomComparator.
            Collections.sort(coinHistoriesCredit, new CustomComparator());
            // The adapter gets a new list that holds the same entry objects.
            ArrayList<CoinHistory> coinHistories = copyOf(coinHistoriesCredit);
            adapter = new CoinEarningAdapter(getActivity(), coinHistories);
            Logger.e(TAG, "tag " + coinHistoryList.toString());
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            // coinHistories is never null here. With no credit entries, the recycler gets no
            // adapter and the big card is loaded instead.
            if (coinHistories != null && coinHistories.size() == 0) {
                nativeAdvancedAdLayout.setVisibility(View.VISIBLE);
                loadAdMobBig();
            } else {
                nativeAdvancedAdLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Only ADMOB is listed, and the load starts right away with that list.
     */
    public void initAdPerference() {
        adPreference.clear();
        adPreference.add("ADMOB");
        loadAdNativeOB();
    }

    public void loadFanNativeAd(NativeAdLayout adLayout) {
        fanNativeAd = new FanNativeAdHelper(getActivity(), adLayout);
        FanNativeAd.initializer(getActivity());
        fanNativeAd.setOnFANAdListener(this);

        String FAN_AD_ID = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Wallet_History_Big, getActivity());
        fanNativeAd.loadNativeAd(FAN_AD_ID, adPreference);
    }

    @Override
    public void onFanAdLoad() {
    }

    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
    }

    /**
     * The helper gets its unit id for the Wallet_History_Small_OB screen first, then this fragment
     * as listener, then the load call with adPreference.
     */
    private void loadAdNativeOB() {
        admobHelperBackFill = new AdmobHelperBackFill(getActivity());
        String AdMOb_AD_ID = AdMobController.getAdID(AdMobController.ADScreen.Wallet_History_Small_OB, getActivity());
        admobHelperBackFill.initAd(AdMOb_AD_ID);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAdWithOpenBidding(adPreference);
    }


    /**
     * Renders an open-bidding native ad into OBmainLayout, using the unit from the
     * Coin_Wallet_BigNative_OB string. requireContext throws if the fragment is no longer
     * attached.
     */
    private void loadAdMobBig() {
        AdMobController adMobController = new AdMobController(context);
        AdMobController.getAdID(AdMobController.ADScreen.Brain_Test_Start_Popup, context);
        adMobController.displayNativeAdForOpenBidding(
                requireContext(),
                rootView.findViewById(R.id.OBmainLayout),
                getResources().getString(R.string.Coin_Wallet_BigNative_OB)

        );

    }


    /**
     * Puts the loaded native ad into relativeAd of the current root view.
     */
    @Override
    public void onAdMobLoad(NativeAd nativeAd) {
        AdMobController.displayBannerAd(context, nativeAd, rootView.findViewById(R.id.relativeAd));
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd unifiedNativeAdView) {

    }

    @Override
    public void onAdMobError(ArrayList<String> backFillList) {

    }


    /**
     * Sorts by date, newest first: compare returns 1 when o1 is earlier, so with times 100 and 200
     * the entry at 200 comes first. Both entries need a non-null date. Comparing the long values
     * directly avoids the overflow that subtracting them and casting to int could cause.
     */
    public class CustomComparator implements Comparator<CoinHistory> {
        @Override
        public int compare(CoinHistory o1, CoinHistory o2) {

            int compare;
            if (o1.getDate().getTime() < o2.getDate().getTime()) {
                compare = 1;
            } else if (o1.getDate().getTime() == o2.getDate().getTime()) {
                compare = 0;
            } else {
                compare = -1;
            }

            return compare;
        }
    }

    /**
     * Shallow copy: a new list holding the same CoinHistory objects, so a change to an entry shows
     * in both lists.
     */
    private ArrayList<CoinHistory> copyOf(ArrayList<CoinHistory> coinHistoriesCredit) {
        ArrayList<CoinHistory> coinHistories = new ArrayList<>();
        for (CoinHistory coinHistory : coinHistoriesCredit) {
            coinHistories.add(coinHistory);
        }
        return coinHistories;
    }
}
