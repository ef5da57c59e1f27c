/*
 * Shows the debit side of the game wallet: TemporaryCache entries whose mode is "Dr" and whose
 * reason is not JOINING, newest first, through GameTransferAdapter. onCreateView fills the ad
 * preference list, then initRecycler builds the adapter. It either attaches the adapter or, for an
 * empty list, reveals the large native ad card and starts a FAN load with an AdMob fallback. The
 * adapter reference lasts only as long as the view: onDestroyView clears it so that the next view
 * rebuilds the list. loadAd dispatches the first network in a sequence, or shows an unavailable
 * dialog when none is left.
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
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameTRNHistoryFragment extends Fragment implements onFanAdLoadListener, onAdMobLoadListener {
    /**
     * Non-null only while a view exists. Whether it is set tells initRecycler to build and attach,
     * or only to refresh.
     */
    private GameTransferAdapter adapter;
    private static final String TAG = GameTRNHistoryFragment.class.getSimpleName();
    CardView nativeAdvancedAdLayout;

    private FanNativeAdHelper fanNativeAd;
    View rootView;
    RelativeLayout rl_Ad;
    private NativeAdLayout nativeAdLayout;

    private AdmobHelperBackFill admobHelperBackFill;

    Context context;
    /**
     * Network names in the order FANAD then ADMOB, shared by both native ad loaders.
     */
    ArrayList<String> adPreference = new ArrayList<>();

    public static GameTRNHistoryFragment newInstance() {
        GameTRNHistoryFragment fragment = new GameTRNHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public GameTRNHistoryFragment() {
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
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler, container , false);
        rootView = inflater.inflate(R.layout.fragment_sdk_recycler , container , false);
        nativeAdvancedAdLayout = rootView.findViewById(R.id.nativeAdvancedAdLayout);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        rl_Ad = rootView.findViewById(R.id.rl_Ad);
        // The preference list is filled before initRecycler, so an empty-list FAN load receives
        // both network names.
        initAdPerference();
        initRecycler();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next onCreateView refilter the cache and attach a new
        // adapter to the new RecyclerView. The refresh branch by itself attaches nothing.
        adapter = null;
    }


    private void initRecycler() {


        // Filtering, sorting and attaching happen together here, so the RecyclerView gets an
        // adapter only when a new one is built.
        if (adapter == null) {

            ArrayList<GameEarnning> earnningList = TemporaryCache.getInstance().getGameEarnnings();
            ArrayList<GameEarnning> gameEarnningList = new ArrayList<>();
            for (int i = 0; i < earnningList.size(); i++) {
                // Case is ignored, so "dr" also counts as a debit. JOINING entries are excluded.
                if (earnningList.get(i).getMode().equalsIgnoreCase("Dr") && !earnningList.get(i).getReason().equalsIgnoreCase("JOINING")) {
                    gameEarnningList.add(earnningList.get(i));
                }
            }
            // Sorting once at build time puts the newest debit at row 0.
            Collections.sort(gameEarnningList, new CustomComparator());
            adapter = new GameTransferAdapter(getActivity(), gameEarnningList);

            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            // An empty filtered list leaves the recycler unattached and shows the native ad card
            // instead.
            if (gameEarnningList.size() == 0) {
                nativeAdvancedAdLayout.setVisibility(View.VISIBLE);
                loadFanNativeAd(nativeAdLayout);
            } else {
                nativeAdvancedAdLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            }

        } else {
            // Only refreshes the bound rows; nothing is reread from the cache or reattached.
            adapter.notifyDataSetChanged();
        }
    }


    public void initAdPerference() {
        // Clearing first keeps repeated calls from duplicating the names.
        adPreference.clear();
        adPreference.add( "FANAD");
        adPreference.add( "ADMOB");
    }

    public void loadFanNativeAd(NativeAdLayout nativeAdLayout){
        fanNativeAd = new FanNativeAdHelper(getActivity(),nativeAdLayout);
        // The FAN SDK initializer runs before each load. Failures return through onFanAdError.
        FanNativeAd.initializer(getActivity());
        fanNativeAd.setOnFANAdListener(this);
        String adid = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Wallet_History_Big,getActivity());
        Logger.e(TAG,"Fan Native Ad Id : " + adid);

        fanNativeAd.loadNativeAd(adid ,adPreference);
    }
    private void loadAdMob(){
        admobHelperBackFill = new AdmobHelperBackFill(getActivity());
        String id = AdMobController.getAdID(AdMobController.ADScreen.Wallet_History_Big,getActivity());
        // The ad id is set with initAd before the listener is registered and loading starts.
        admobHelperBackFill.initAd(id);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAd(adPreference);
    }

    public void loadAd(ArrayList<String> adSequence) {
        try{
            // Takes the first name and removes it from the caller's list. For ["FANAD", "ADMOB"],
            // successive calls load FAN, then AdMob, then show DialogVideoUnavailable once the
            // list is empty. A name matching neither case loads nothing.
            if(adSequence != null && adSequence.size() > 0) {
                String adToCall = adSequence.get(0);
                adSequence.remove(0);
                for (String string : adSequence) {
                }
                switch (adToCall) {
                    case "FANAD":
                        loadFanNativeAd(nativeAdLayout);
                        break;

                    case "ADMOB":
                        loadAdMob();
                        break;
                }

            }else {
                // The dialog needs a live activity that is not finishing.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    new DialogVideoUnavailable(getActivity(), false).show();
                }
            }
        }catch (Exception e){
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }


    }

    @Override
    public void onFanAdLoad() {

    }

    @Override
    public void onFanAdError(ArrayList<String> adSequence) {
        // Every FAN failure falls back to AdMob; the sequence passed in is not used.
        loadAdMob();
    }

    @Override
    public void onAdMobLoad(NativeAd nativeAd) {
        // The loaded AdMob ad is drawn into relativeAd within this fragment's root view, using the
        // context stored in onCreateView.
        RelativeLayout relativeAd = rootView.findViewById(R.id.relativeAd);
        AdMobController.displayBannerAd(context, nativeAd, relativeAd);

    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd nativeAd) {
    }

    @Override
    public void onAdMobError(ArrayList<String> adSequence) {
        

    }
    /**
     * Later dates come first: for times 2000 and 1000 the first call returns -1, so that entry
     * sorts ahead. Equal times return 0, and each entry needs a non-null date.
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
