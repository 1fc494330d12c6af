/*
 * Maps the saved language preference to a Locale and builds contexts whose resources use it.
 * getSetLanguageLocale decides the locale. setLocal applies it and returns a new configuration
 * context rather than changing the given one, as BDTApplication.attachBaseContext relies on.
 */
package com.base.library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.base.library.model.Constant;

import java.util.Locale;

/**
 * The app language: the preference Constant.Share.Language ("language") holds "zh" or "en"; with
 * none saved the system language applies.
 */
public class LocalManageUtil {

    /**
     * The locale of the saved language, or the system locale when none is saved.
     */
    public static Locale getSetLanguageLocale(Context context) {
        String language = SharePreferenceUtils.getPrefString(context, Constant.Share.Language, "");
        if (TextUtils.isEmpty(language)) {
            return Resources.getSystem().getConfiguration().locale;
        } else if (language.startsWith("zh")) {
            return Locale.SIMPLIFIED_CHINESE;
        } else {
            return Locale.ENGLISH;
        }
    }

    /**
     * Returns the context with the saved language applied to its resources (the context itself
     * when no language is saved).
     */
    public static Context setLocal(Context context) {
        String language = SharePreferenceUtils.getPrefString(context, Constant.Share.Language, "");
        // With no saved choice the context is returned unchanged, so it keeps following the system
        // language.
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = getSetLanguageLocale(context);
        // Setting the default as well makes locale-dependent formatting outside resources follow
        // the chosen language.
        Locale.setDefault(locale);
        // Copying the current configuration keeps density, orientation and the other fields; only
        // the locale is replaced.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
