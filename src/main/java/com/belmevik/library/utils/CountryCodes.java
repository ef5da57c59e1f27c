package com.belmevik.library.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belmevik.library.activity.BelmevikActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Decides whether the device is in a country where the app is unavailable (the EU/EEA, the UK
 * and Switzerland). The answer is kept in BelmevikActivity.isCountryCodess and in
 * SharedPrefController under "BelmevikUnavailable", which the splash and dashboard screens read
 * to show DialogBelmevikUnavailable.
 */
public class CountryCodes {

    private static final Set<String> UNAVAILABLE_COUNTRIES = new HashSet<>(Arrays.asList(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie",
            "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se",
            "is", "li", "no", "gb", "ch"));

    private CountryCodes() {
    }

    /**
     * Reads the country from the SIM, else the mobile network, else the device locale, and
     * records whether it is one where the app is unavailable.
     */
    public static void checkCountry(Context context) {
        boolean unavailable = UNAVAILABLE_COUNTRIES.contains(getCountryCode(context));
        BelmevikActivity.isCountryCodess = unavailable;
        SharedPrefController controller = SharedPrefController.getSharedPreferencesController(context);
        if (controller != null) {
            controller.setBoolean("BelmevikUnavailable", unavailable);
        }
    }

    private static String getCountryCode(Context context) {
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
                if (TextUtils.isEmpty(country) && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    country = telephonyManager.getNetworkCountryIso();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toLowerCase(Locale.US);
    }
}
