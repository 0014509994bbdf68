package com.miribex.fitness.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class UtilsNew {

    /**
     * Reads a string from the app's default SharedPreferences.
     */
    public static String getPreferenceString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
