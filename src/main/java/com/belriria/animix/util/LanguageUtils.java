package com.belriria.animix.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belriria.animix.model.prefs.PreferenceHelperImpl;

import java.util.Locale;

/**
 * The app language is a language code: the one saved in the preferences (set on the language
 * screen, or stored from the system on the first launch), else the system's. The app offers "en",
 * "zh", "ja" and "ko".
 */
public class LanguageUtils {

    /**
     * The saved language, or "" when none is saved.
     */
    public static String getSavedLanguage() {
        String language = PreferenceHelperImpl.getPreferenceHelperImpl().getLanguage();
        return language == null ? "" : language;
    }

    public static String getCurrentLanguage() {
        String language = getSavedLanguage();
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        return getSystemLocale().getLanguage();
    }

    public static String getLanguage() {
        return getCurrentLanguage();
    }

    public static String getLanguageCode() {
        return getCurrentLanguage();
    }

    public static String getAppLanguage() {
        return getCurrentLanguage();
    }

    public static Locale getLocale(String language) {
        return toLocale(language);
    }

    /**
     * The locale for a language code; the system locale for an empty one.
     */
    public static Locale toLocale(String language) {
        if (TextUtils.isEmpty(language)) {
            return getSystemLocale();
        }
        if (TextUtils.equals(language, Locale.CHINA.getLanguage())) {
            return Locale.CHINA;
        } else if (TextUtils.equals(language, Locale.JAPAN.getLanguage())) {
            return Locale.JAPAN;
        } else if (TextUtils.equals(language, Locale.KOREA.getLanguage())) {
            return Locale.KOREA;
        } else if (TextUtils.equals(language, Locale.ENGLISH.getLanguage())) {
            return Locale.ENGLISH;
        }
        return new Locale(language);
    }

    /**
     * The language's own name for itself.
     */
    public static String getLanguageName(String language) {
        if (TextUtils.equals(language, Locale.CHINA.getLanguage())) {
            return "简体中文";
        } else if (TextUtils.equals(language, Locale.JAPAN.getLanguage())) {
            return "日本語";
        } else if (TextUtils.equals(language, Locale.KOREA.getLanguage())) {
            return "한국어";
        } else if (TextUtils.equals(language, Locale.ENGLISH.getLanguage())) {
            return "English";
        }
        Locale locale = toLocale(language);
        return locale.getDisplayLanguage(locale);
    }

    /**
     * The device's locale; the app's default locale may have been replaced with the saved one.
     */
    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
