package com.belmevik.library.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController.ADScreen;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Which interstitial a screen gets: the picker reads the Remote Config flags (the app's in-app
 * defaults, res/xml/remote_config_defaults.xml) and hands the chosen units to the waterfall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdInterstitialPickerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private final AdCallBackListener listener = new AdCallBackListener() {
        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdProgressStart(int viewId) {
        }

        @Override
        public void onAdEndProgress(int viewId) {
        }

        @Override
        public void onAdEnd(ADScreen adScreen, boolean onError) {
            heard.add("end " + adScreen + (onError ? " no ad" : ""));
        }
    };

    /** The text of the full-screen ad on show, which names its network and unit. */
    private static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void mediationScreenShowsTheAdMobUnitItsRemoteKeyDefaultsTo() {
        new AdInterstitialPicker(listener, 0, activity, ADScreen.WINNER_COMPAT_ACTIVITY);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("show"), heard);
        assertTrue(shownAd(), shownAd().startsWith("AdMob interstitial (stand-in)\n"
                + activity.getString(R.string.Belmevik2_0_History_OB)));
        // The screen's own default for its unit key does not drop the app's flags.
        assertTrue(new FirebaseConfiguarationHelper(activity).isShowAdMediation());
    }

    @Test
    public void editProfileMenuHearsBackSoTheProfileOpens() {
        // BelmevikDashboard.onEditProfileClick holds a progress dialog until onAdEnd opens the
        // profile screen.
        new AdInterstitialPicker(listener, 0, activity, ADScreen.Menu_Profile_Edit_Int_OB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show"), heard);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "end Menu_Profile_Edit_Int_OB"), heard);
    }
}
