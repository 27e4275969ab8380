package com.telritor.bytshlib.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** The language chosen in the app, stored as a code ("de") and a display name ("Deutsch"). */
public class LocaleUtils {
    private static final String KEY_CODE = "lang_code";
    private static final String KEY_NAME = "lang_name";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("locale_config", Context.MODE_PRIVATE);
    }

    public static String getCurrentLangCode(Context ctx) {
        return prefs(ctx).getString(KEY_CODE, "");
    }

    public static String getCurrentLangName(Context ctx) {
        return prefs(ctx).getString(KEY_NAME, "");
    }

    public static void setCurrentLangCode(Context ctx, String code) {
        prefs(ctx).edit().putString(KEY_CODE, code).apply();
    }

    public static void setCurrentLangName(Context ctx, String name) {
        prefs(ctx).edit().putString(KEY_NAME, name).apply();
    }

    /** Applies the stored language to the activity and the application; no stored code keeps the system one. */
    public static void setCurrentLocale(Activity activity) {
        String code = getCurrentLangCode(activity);
        if (Utility.isNullOrEmpty(code)) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        for (Resources res : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
