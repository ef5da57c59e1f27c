/*
 * Checks four shared helpers that screens and services rely on: date formatting in the device's
 * zone, campaign records in preferences, the country check, and the MD5 hex key. Each test changes
 * JVM-wide defaults or stored preferences, then restores or removes them so that later tests start
 * clean. The country test sets the SIM and network country through Robolectric's telephony shadow.
 */
package com.belmevik.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.helper.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Rules of the shared foundation that screens and services rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundationRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void quizStartTimeShowsInTheDevicesZone() {
        // The default zone and locale are JVM-wide, so they are saved here and put back in
        // finally.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // With Locale.US the month and the AM/PM marker come out in English, and with hh the
            // hour 19 prints as 07 PM.
            Locale.setDefault(Locale.US);
            // 14:00 UTC is 19:30 in India.
            assertEquals("05 Mar at 07:30 PM",
                    DateUtil.getFormattedDate(new Date(1709647200000L), "dd MMM 'at' hh:mm a"));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void startedCampaignComesBackAsTheCompletionServiceReadsIt() {
        AppPreferenceManager prefs = AppPreferenceManager.get(app);
        // As AdapterCampaignInstall records a click on a campaign.
        List<Integer> started = prefs.getListInt("campaignInitiator");
        Campaign campaign = new Campaign();
        campaign.setId(42);
        campaign.setCompleted(true);
        // getId is cast to int because the list holds Integers.
        started.add((int) campaign.getId());
        prefs.putObject(campaign.getId() + "", campaign);
        prefs.putListInt("campaignInitiator", started);
        // As CampaignCompletedService finds it again.
        ArrayList<Integer> ids = prefs.getListInt("campaignInitiator");
        assertTrue(ids.contains(42));
        // This reads the first id only, so the list must hold just this campaign at this point.
        assertTrue(((Campaign) prefs.getObject(ids.get(0) + "", Campaign.class)).isCompleted());
        // Both keys are removed so that no other test finds this campaign.
        prefs.removeFromSharedPreferences("campaignInitiator");
        prefs.removeFromSharedPreferences("42");
    }

    @Test
    public void countryFromSimElseNetworkElseLocaleDecidesAvailability() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        Locale locale = Locale.getDefault();
        try {
            phone.setSimCountryIso("de");
            phone.setNetworkCountryIso("");
            CountryCodes.checkCountry(app);
            // SIM country "de" with an empty network country sets the flag and the stored
            // preference.
            assertTrue(BelmevikActivity.isCountryCodess);
            assertTrue(SharedPrefController.getSharedPreferencesController(app).getBooleanValue("BelmevikUnavailable"));

            phone.setSimCountryIso("");
            Locale.setDefault(Locale.UK);
            CountryCodes.checkCountry(app);
            // With no SIM or network country, the default locale (UK) still decides, and the flag
            // stays set.
            assertTrue(BelmevikActivity.isCountryCodess);

            phone.setNetworkCountryIso("IN");
            CountryCodes.checkCountry(app);
            // A network country of "IN" decides over the UK locale and clears both the flag and
            // the preference.
            assertFalse(BelmevikActivity.isCountryCodess);
            assertFalse(SharedPrefController.getSharedPreferencesController(app).getBooleanValue("BelmevikUnavailable"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void timeCheckKeyIsLowerCaseHexKeepingLeadingZeros() {
        // The expected value has 32 lowercase hex digits, two for each of the digest's 16 bytes,
        // so a byte below 0x10 must keep its leading zero.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppConstant.md5(""));
    }
}
