/*
 * Keeps the app's Application in a static field, set in the constructor so static code can reach
 * an app context, and reduces the locale from LocalManageUtil to one of two app languages.
 */
package com.base.library;

import android.app.Application;

import com.base.library.utils.LocalManageUtil;

/**
 * Base of the app's Application class. The running instance is kept from construction on, so
 * getAppContext() works before onCreate has run.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public BaseApplication() {
        sInstance = this;
    }

    public static BaseApplication getAppContext() {
        return sInstance;
    }

    /**
     * "zh" or "en": the saved language, or the system's one when none is saved.
     */
    public String getLanguage() {
        // Any other language, such as "fr" or "ja", yields "en".
        return "zh".equals(LocalManageUtil.getSetLanguageLocale(this).getLanguage()) ? "zh" : "en";
    }

    public boolean isZH() {
        return "zh".equals(getLanguage());
    }
}
