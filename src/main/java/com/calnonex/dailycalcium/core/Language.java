/*
 * Keeps the app language as an int under "language" in the default SharedPreferences and applies
 * the matching Locale to the app resources. 0 means no choice yet, 1 is English (US) and 2 is
 * Bangla (Bangladesh). getLocale maps 0 and any unknown value to English (US). loadStoredLocale
 * also sets the shared Bangla flag that food sorting reads.
 */
package com.calnonex.dailycalcium.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Language {


    public static boolean isCurrentBangla(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("language", 0) == 2;
    }

    public static Locale getStoredLocale(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return getLocale(pref.getInt("language", 0));
    }

    public static int getStoredLocaleInt(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("language", 0);
    }

    public static Locale getLocale(int languageInt) {
        String lang = "en";
        String country = "US";
        switch (languageInt) {
            case 1:
                lang = "en";
                country = "US";
                break;
            case 2:
                lang = "bn";
                country = "BD";
                break;
            default:
                break;
        }
        return new Locale(lang, country);
    }

    public static void loadStoredLocale(Context context) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        Locale current = getStoredLocale(context);
        // The flag is refreshed on every call, even when the locale already matches.
        Tokkor.get().isBangla = isCurrentBangla(context);
        // The configuration is updated only when the stored locale differs from the current one.
        if (!conf.locale.equals(current)) {
            // setLocale is used on API 17 and up. Older versions assign the field directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(current);
            } else {
                conf.locale = current;
            }
            res.updateConfiguration(conf, null);
        }
    }

    /**
     * Applies and saves the choice but does not change the shared Bangla flag; loadStoredLocale
     * sets that.
     */
    public static void setStoredLocale(Context context, int languageInt) {
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        Locale current = getLocale(languageInt);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(current);
        } else {
            conf.locale = current;
        }
        res.updateConfiguration(conf, null);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("language", languageInt);
        // commit writes synchronously, so the value is saved when this method returns.
        edit.commit();

    }

    public static boolean needShowLanguageChange(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // True until a language is saved, and again after cleanLanguageOption removes it.
        return pref.getInt("language", 0) == 0;
    }

    public static void cleanLanguageOption(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove("language");
        edit.commit();
    }

    public static SimpleDateFormat getSimpleDateFormat() {
        // A new formatter on each call, built from the default locale at call time. It gives the
        // weekday, short month, two-digit day and four-digit year.
        return new SimpleDateFormat("EEE MMM dd, yyyy");
    }
}
