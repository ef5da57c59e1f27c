/*
 * Builds the list of spent coins. The cached history from TemporaryCache is sorted newest first in
 * place, then entries with mode "Dr" whose reason is not "JOINING" go to CoinUseAdapter. The
 * adapter lives as long as the fragment, so a recreated view reuses it and only reattaches it. An
 * empty list shows the large native ad card. Otherwise the list is shown and a small open-bidding
 * native ad is requested, which onAdMobLoad places in relativeAd. A FAN native failure falls back
 * to the same AdMob load.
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
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.model.CoinHistory;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CoinUseFragment extends Fragment implements onFanAdLoadListener, onAdMobLoadListener {
    View rootView;
    CardView nativeAdvancedAdLayout;
    private NativeAdLayout nativeAdLayout;
    List<String> stringList = new ArrayList<>();
    private CoinUseAdapter adapter;
    private FanNativeAdHelper fanNativeAd;
    private AdmobHelperBackFill admobHelperBackFill;
    RelativeLayout rl_Ad;
    Context context;
    /**
     * Network names passed to the ad helpers. initAdPerference sets them to FANAD then ADMOB.
     */
    ArrayList<String> adPreference = new ArrayList<>();

    /**
     * The arguments bundle is empty, and onCreate reads nothing from it.
     */
    public static CoinUseFragment newInstance() {
        Bundle args = new Bundle();
        CoinUseFragment fragment = new CoinUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CoinUseFragment() {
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
        // Kept for the ad methods that need a context after the view is built.
        context = getActivity();
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler, container, false);
        nativeAdvancedAdLayout = rootView.findViewById(R.id.nativeAdvancedAdLayout);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        rl_Ad = rootView.findViewById(R.id.rl_Ad);
        initRecycler();

        initAdPerference();
        return rootView;
    }

    private void initRecycler() {
        // The list is built only on the first call. Later calls attach the existing adapter to the
        // new view and ask it to redraw.
        if (adapter == null) {
            List<CoinHistory> coinHistoryList = TemporaryCache.getInstance().getCoinHistories();
            // Sorts the list returned by the cache in place, before filtering, so every cached
            // entry needs a non-null date.
            Collections.sort(coinHistoryList, new CustomComparator());
            ArrayList<CoinHistory> coinHistories = new ArrayList<>();
            for (int i = 0; i < coinHistoryList.size(); i++) {
                // Mode and reason are matched ignoring case. Because of &&, reason is read only
                // for "Dr" entries, and those entries must then have a non-null reason.
                if (coinHistoryList.get(i).getMode().equalsIgnoreCase("Dr")
                        && !coinHistoryList.get(i).getReason().equalsIgnoreCase("JOINING")) {
                    coinHistories.add(coinHistoryList.get(i));
                }
            }
            adapter = new CoinUseAdapter(getActivity(), coinHistories);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Looked up on every call, because the view may be new while the adapter is reused.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Checks the adapter rather than a local list, so the empty case also works when the
        // adapter is reused.
        if (adapter.getItemCount() == 0) {
            nativeAdvancedAdLayout.setVisibility(View.VISIBLE);
            loadAdMobBig();
        } else {
            nativeAdvancedAdLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // The small ad is requested only when there are rows to show.
            loadAdMob();
        }
    }

    /**
     * Clearing first keeps the list at FANAD then ADMOB on every call.
     */
    public void initAdPerference() {
        adPreference.clear();
        adPreference.add("FANAD");
        adPreference.add("ADMOB");
    }

    public void loadFanNativeAd(NativeAdLayout adLayout) {
        fanNativeAd = new FanNativeAdHelper(getActivity(), adLayout);
        FanNativeAd.initializer(getActivity());
        fanNativeAd.setOnFANAdListener(this);

        String FAN_AD_ID = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Wallet_History_Big, getActivity());
        fanNativeAd.loadNativeAd(FAN_AD_ID, adPreference);
    }

    /**
     * Renders an open-bidding native ad into OBmainLayout, using the unit from the
     * Coin_Wallet_BigNative_OB string. requireContext throws once the fragment is detached.
     */
    private void loadAdMobBig() {
        AdMobController adMobController = new AdMobController(context);
        adMobController.displayNativeAdForOpenBidding(
                requireContext(),
                rootView.findViewById(R.id.OBmainLayout),
                getResources().getString(R.string.Coin_Wallet_BigNative_OB)

        );
    }

    /**
     * The helper gets the unit id for Wallet_History_Small_OB first, then this fragment as
     * listener, then the load call with adPreference.
     */
    private void loadAdMob() {
        admobHelperBackFill = new AdmobHelperBackFill(getActivity());
        String AdMOb_AD_ID = AdMobController.getAdID(AdMobController.ADScreen.Wallet_History_Small_OB, getActivity());
        admobHelperBackFill.initAd(AdMOb_AD_ID);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAdWithOpenBidding(adPreference);
    }


    /* Load Ad MOb*/
    public void loadAd(ArrayList<String> stringList) {
        // Takes the first network name from the given list and removes it, so the caller's list
        // shrinks by one. ADMOB loads the small ad, while FANAD does nothing here. A null or empty
        // list shows DialogVideoUnavailable if the activity is still alive. Any exception is
        // printed rather than thrown.
        try {
            if (stringList != null && stringList.size() > 0) {
                String value = stringList.get(0);
                stringList.remove(0);
                for (String next : stringList) {
                }
                switch (value) {
                    case "FANAD":
                        break;

                    case "ADMOB":
                        loadAdMob();

                        break;
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new DialogVideoUnavailable(getActivity(), false).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Places the loaded native ad into relativeAd of the current root view.
     */
    @Override
    public void onAdMobLoad(NativeAd nativeAd) {
        AdMobController.displayBannerAd(context, nativeAd, rootView.findViewById(R.id.relativeAd));
    }

    @Override
    public void onFanAdLoad() {
    }

    /**
     * A FAN failure falls back to the AdMob open-bidding load.
     */
    @Override
    public void onFanAdError(ArrayList<String> stringList) {
        loadAdMob();
    }

    @Override
    public void onAdMobError(ArrayList<String> stringList) {
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd unifiedNativeAdView) {

    }

    /**
     * Sorts by date, newest first: compare returns 1 when o1 is earlier, so times 100 and 200 put
     * the entry at 200 first. Comparing the long values directly avoids the overflow that
     * subtracting them and casting to int could cause.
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
}
