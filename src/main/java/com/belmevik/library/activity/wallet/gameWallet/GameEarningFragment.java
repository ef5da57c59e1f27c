/*
 * Shows the credit side of the game wallet: entries from TemporaryCache whose mode is "Cr" and
 * whose reason is not JOINING, newest first, in a RecyclerView backed by GameEarningAdapter.
 * onCreateView binds the layout views, then initRecycler either attaches the list or, when no
 * entry passes the filter, reveals a large native ad card and starts a FAN load. A FAN error falls
 * back to an AdMob native ad rendered into relativeAd. loadAd takes one network name off the front
 * of a sequence and dispatches it, or shows an unavailable dialog when the sequence is empty.
 */
package com.belmevik.library.activity.wallet.gameWallet;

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

public class GameEarningFragment extends Fragment implements onFanAdLoadListener, onAdMobLoadListener {
    private GameEarningAdapter adapter;
    Context context;
    CardView nativeAdvancedAdLayout;
    private FanNativeAdHelper fanNativeAd;
    View rootView;
    RelativeLayout rl_Ad;
    private AdmobHelperBackFill admobHelperBackFill;
    List<String> stringList = new ArrayList<>();
    /**
     * Network names handed to the native ad helpers, in the order FANAD then ADMOB.
     */
    ArrayList<String> adPreference = new ArrayList<>();

    private NativeAdLayout nativeAdLayout;

    /**
     * The arguments are an empty Bundle, so the fragment carries no parameters.
     */
    public static GameEarningFragment newInstance() {
        GameEarningFragment fragment = new GameEarningFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public GameEarningFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = getActivity();
        // context is kept for onAdMobLoad, which renders the AdMob ad later, after loading
        // finishes.
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler, container , false);
        nativeAdvancedAdLayout = rootView.findViewById(R.id.nativeAdvancedAdLayout);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        rl_Ad = rootView.findViewById(R.id.rl_Ad);
        initRecycler();
        initAdPerference();
        return rootView;
    }


    /**
     * Filtering and sorting happen only while no adapter exists. Later calls refresh the
     * existing adapter, show it in the current view and do not reread TemporaryCache.
     */
    private void initRecycler() {
        if (adapter == null) {

            ArrayList<GameEarnning> earnningList = TemporaryCache.getInstance().getGameEarnnings();
            ArrayList<GameEarnning> gameEarnningList = new ArrayList<>();
            for (int i = 0; i < earnningList.size(); i++) {
                // The comparisons ignore case, so "cr" and "CR" also count as credits. JOINING
                // entries are left out even when they are credited.
                if (earnningList.get(i).getMode().equalsIgnoreCase("Cr") && !earnningList.get(i).getReason().equalsIgnoreCase("JOINING")) {
                    gameEarnningList.add(earnningList.get(i));
                }
            }
            // Sorting once at build time puts the newest entry at row 0.
            Collections.sort(gameEarnningList, new CustomComparator());
            adapter = new GameEarningAdapter(getActivity(), gameEarnningList);

        } else {
            adapter.notifyDataSetChanged();
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // With no entries the recycler is never attached, and the card shows a native ad instead.
        if (adapter.getItemCount() == 0) {
            nativeAdvancedAdLayout.setVisibility(View.VISIBLE);
            loadFanNativeAd(nativeAdLayout);
        } else {
            nativeAdvancedAdLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    public void initAdPerference() {
        // Clearing first keeps repeated calls from duplicating the names.
        adPreference.clear();
        adPreference.add("FANAD");
        adPreference.add("ADMOB");
    }

    public void loadFanNativeAd(NativeAdLayout nativeAdLayout) {

        fanNativeAd = new FanNativeAdHelper(getActivity(), nativeAdLayout);
        // The FAN SDK initializer runs before each load. The helper reports failures back through
        // onFanAdError.
        FanNativeAd.initializer(getActivity());
        fanNativeAd.setOnFANAdListener(this);
        String adid = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Wallet_History_Big, getActivity());
        fanNativeAd.loadNativeAd(adid, adPreference);
    }

    private void loadAdMob() {
        admobHelperBackFill = new AdmobHelperBackFill(getActivity());
        String id = AdMobController.getAdID(AdMobController.ADScreen.Wallet_History_Big, getActivity());
        // The ad id goes to initAd before the listener is set and loadAd starts.
        admobHelperBackFill.initAd(id);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAd(adPreference);

    }


    @Override
    public void onFanAdLoad() {

    }

    public void loadAd(ArrayList<String> adSequence) {
        try {
            // The sequence is consumed from the front, so the caller's list loses its first
            // element. For ["FANAD", "ADMOB"], one call loads FAN and leaves ["ADMOB"], the next
            // loads AdMob and leaves an empty list, and a third shows DialogVideoUnavailable.
            if (adSequence != null && adSequence.size() > 0) {
                String adToCall = adSequence.get(0);
                adSequence.remove(0);
                for (String string : adSequence) {

                }
                // A name other than FANAD or ADMOB matches no case and loads nothing.
                switch (adToCall) {
                    case "FANAD":
                        loadFanNativeAd(nativeAdLayout);
                        break;

                    case "ADMOB":
                        loadAdMob();
                        break;
                }
            } else {
                // The dialog is shown only while the fragment has an activity that is not
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new DialogVideoUnavailable(getActivity(), false).show();
                }

            }
        } catch (Exception e) {
            // Any exception during dispatch is printed and not rethrown.
            e.printStackTrace();
        }


    }


    @Override
    public void onAdMobLoad(NativeAd nativeAd) {
        // The AdMob ad is rendered into relativeAd, looked up inside this fragment's root view.
        RelativeLayout relativeAd = rootView.findViewById(R.id.relativeAd);
        AdMobController.displayBannerAd(context, nativeAd, relativeAd);
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd nativeAd) {

    }

    @Override
    public void onFanAdError(ArrayList<String> adSequence) {
        // Any FAN failure goes straight to AdMob; the sequence passed in is not used.
        loadAdMob();
    }

    @Override
    public void onAdMobError(ArrayList<String> adSequence) {

    }

    /**
     * Orders entries by date with the later one first: for times 2000 and 1000 the first call
     * returns -1, so that entry sorts ahead. Comparing with < and == avoids narrowing a long
     * difference to an int. Every entry needs a non-null date.
     */
    public class CustomComparator implements Comparator<GameEarnning> {
        @Override
        public int compare(GameEarnning o1, GameEarnning o2) {
            //descending order
            if(o1.getDate().getTime() < o2.getDate().getTime()) {
                return 1;
            } else if (o1.getDate().getTime() == o2.getDate().getTime()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

}
