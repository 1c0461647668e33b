/*
 * Keeps seven developer flags as statics and loads them from, or writes them to, the private
 * "arb_developer" preferences. Reloading uses each flag's current value as the default, so a key
 * that was never written leaves its flag unchanged.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Developer options set in the message dialog, kept in the app's preferences.
 */
public class ArbDeveloper {
    public static boolean isViewMes = false, isApp = false, isDraw = false, isAds = false;
    public static boolean isOther = false, isMes = false, isSql = false;

    /**
     * Each call looks the file up by name, and reading and writing must use the same name.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("arb_developer", Context.MODE_PRIVATE);
    }

    public static void reloadDeveloperOption(Context context) {
        try {
            SharedPreferences pref = getPref(context);
            isViewMes = pref.getBoolean("isViewMes", isViewMes);
            isApp = pref.getBoolean("isApp", isApp);
            isDraw = pref.getBoolean("isDraw", isDraw);
            isAds = pref.getBoolean("isAds", isAds);
            isOther = pref.getBoolean("isOther", isOther);
            isMes = pref.getBoolean("isMes", isMes);
            isSql = pref.getBoolean("isSql", isSql);
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard004", ex);
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * reload that follows already sees the new values.
     */
    public static void writeDeveloperOption(Context context) {
        try {
            getPref(context).edit().putBoolean("isViewMes", isViewMes).putBoolean("isApp", isApp)
                    .putBoolean("isDraw", isDraw).putBoolean("isAds", isAds).putBoolean("isOther", isOther)
                    .putBoolean("isMes", isMes).putBoolean("isSql", isSql).apply();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard005", ex);
        }
    }
}
