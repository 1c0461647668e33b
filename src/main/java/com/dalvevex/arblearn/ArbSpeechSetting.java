package com.dalvevex.arblearn;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvevex.arbstandard.ArbGlobal;

/**
 * Speech and learning options kept in the app's preferences; reload reads them with the values
 * set just before it as defaults.
 */
public class ArbSpeechSetting {
    public static boolean isViewAutoUpdate = false;
    public static boolean isViewExtra = false;
    public static boolean isAutoSpeak = false;
    public static boolean isAutoUpdate = false;
    // With it false, chapter and test runs never reach level 5, where a chapter ends.
    public static boolean isExtra00 = true;
    public static String extra00Check = "";
    public static int rate = 10;
    public static int indexMoreApp = 0;
    private static SharedPreferences pref;

    public static void reload(Context context) {
        try {
            pref = context.getSharedPreferences("arb_speech_setting", Context.MODE_PRIVATE);
            isAutoSpeak = pref.getBoolean("isAutoSpeak", isAutoSpeak);
            isAutoUpdate = pref.getBoolean("isAutoUpdate", isAutoUpdate);
            isExtra00 = pref.getBoolean("isExtra00", isExtra00);
            rate = pref.getInt("rate", rate);
            indexMoreApp = pref.getInt("indexMoreApp", indexMoreApp);
        } catch (Exception ex) {
            ArbGlobal.addError("ArbLearn001", ex);
        }
    }

    public static void save() {
        try {
            pref.edit().putBoolean("isAutoSpeak", isAutoSpeak).putBoolean("isAutoUpdate", isAutoUpdate)
                    .putBoolean("isExtra00", isExtra00).putInt("rate", rate)
                    .putInt("indexMoreApp", indexMoreApp).apply();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbLearn002", ex);
        }
    }

    /**
     * Counts this start of the app.
     */
    public static void startApp() {
        indexMoreApp++;
        save();
    }
}
