/*
 * Wraps a context so its resources use a chosen language. It copies the current configuration,
 * replaces its locale and creates a configuration context from the copy. The get and set helpers
 * cover both API levels: the locale list from API 24 (N) on, and the deprecated single locale
 * field before it.
 */
package com.ixsazo.iot.ch.view.activity.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LangContextWrapper extends ContextWrapper {
    public LangContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context,String lang) {

        Configuration config = new Configuration(context.getResources().getConfiguration());
        Locale sysLocale = null;

        sysLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);


        // lang must be non-null. The locale changes only when lang is non-empty and differs from
        // the current language code. Because getLanguage returns a bare code such as "en", a lang
        // of "en_US" never matches, so a new context is always built for it.
        if (!lang.equals("")  && !sysLocale.getLanguage().equals(lang)) {
            Locale locale = new Locale(lang);

            // new Locale("en_US") would treat the whole string as a language code, so the two
            // supported tags are mapped to full locales.
            if(lang.equals("en_US")){
                 locale = Locale.US;
            }

            if(lang.equals("zh_CN")){
                locale = Locale.SIMPLIFIED_CHINESE;
            }

            // Also changes the process-wide default locale used for formatting elsewhere in the
            // app.
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale);
            } else {
                setSystemLocaleLegacy(config, locale);
            }
            context = context.createConfigurationContext(config);
        }
        return new LangContextWrapper(context);
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static void setSystemLocaleLegacy(Configuration config, Locale locale) {
        config.locale=locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
    }
}
