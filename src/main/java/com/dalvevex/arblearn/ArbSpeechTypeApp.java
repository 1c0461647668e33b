package com.dalvevex.arblearn;

/**
 * The ad unit ids of the running app.
 */
public class ArbSpeechTypeApp {
    public static String adsID = "";
    public static String adsInterstitialID = "";
}
