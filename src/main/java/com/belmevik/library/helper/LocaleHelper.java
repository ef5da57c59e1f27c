/*
 * On API 24 and up, setLocale uses updateResources, which copies the current configuration,
 * applies the selected language and returns a new configuration context, leaving the original
 * context's resources unchanged. On older versions, updateResourcesLegacy changes the context's
 * own resources in place, maps four languages to English, and returns the same context. Both paths
 * also change the JVM default locale.
 */
package com.belmevik.library.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.belmevik.library.Belmevik;
import com.belmevik.library.utils.Logger;

import java.util.Locale;

/**
 * Returns a context whose resources use the language selected in Belmevik.
 */
public class LocaleHelper {
    private static String TAG = "LocaleHelper";
    public static Context onAttach(Context context) {
        return setLocale(context);
    }

    private static Context setLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return updateResources(context, Belmevik.getInstance().getBelmevikLanguage());
        else
            return updateResourcesLegacy(context, Belmevik.getInstance().getBelmevikLanguage());
    }

    public static Context updateResources(Context context, Belmevik.BelmevikLanguage belmevikLangCode) {
        // The locale is built from the language code only, with no country or variant.
        Locale locale = new Locale(belmevikLangCode.codeStr);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copying the configuration leaves the context's existing Configuration unchanged; only
        // the returned context carries the new locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    private static Context updateResourcesLegacy(Context context, Belmevik.BelmevikLanguage belmevikLangCode) {

        // Bangla, Kannada, Tamil and Telugu fall back to English on older devices
        Locale locale;
        if ((!belmevikLangCode.codeStr.equalsIgnoreCase(Belmevik.BelmevikLanguage.BANGLA.codeStr) && !belmevikLangCode.codeStr.equalsIgnoreCase(Belmevik.BelmevikLanguage.KANNADA.codeStr) &&
                !belmevikLangCode.codeStr.equalsIgnoreCase(Belmevik.BelmevikLanguage.TAMIL.codeStr) && !belmevikLangCode.codeStr.equalsIgnoreCase(Belmevik.BelmevikLanguage.TELUGU.codeStr))) {
            locale = new Locale(belmevikLangCode.codeStr);
            Logger.e(TAG, "resources updating--->" + belmevikLangCode.codeStr);
        }else {
            locale = new Locale("en");
            Logger.e(TAG, "resources updating" + "en");

        }
        Locale.setDefault(locale);
        Logger.e(TAG, "resources updating legacy" + belmevikLangCode.codeStr);
        Resources resources = context.getResources();
        // The legacy path edits the live Configuration object itself and then pushes it back with
        // updateConfiguration.
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Layout direction follows the locale, so right-to-left languages flip the layout.
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        try{
            // The legacy path registers this context with Belmevik; any failure there is ignored.
            Belmevik.getInstance().setResContext(context);
        }catch (Exception exception){
        }

        return context;
    }

}
