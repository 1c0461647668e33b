/*
 * Sets the ad unit ids and the first language from the app's package name at start-up. Each known
 * package has its own branch that sets adsID, adsInterstitialID and mainApp.typeLang1; any other
 * package leaves all three unchanged. When ArbDeveloper.isAds is set, both ad ids are then
 * overwritten regardless of which package matched.
 */
package com.bridanor.englishlifelib;

import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arblearn.ArbSpeechTypeApp;
import com.dalvevex.arbstandard.ArbDeveloper;

public class TypeApp extends ArbSpeechTypeApp {

    public static void StartTypeApp(MainApp mainApp) {
        String pack = mainApp.getPackageName();
        // equals is an exact match, so a package name with any extra suffix matches neither
        // branch.
        if (pack.equals("com.bridanor.englishlife")) {
            adsID = "YOUR_ADMOB_BANNER_ID_ENGLISH";
            adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_ENGLISH";
            mainApp.typeLang1 = ArbSpeechActivity.TLanguage.English;
        } else if (pack.equals("com.bridanor.frenchlife")) {
            adsID = "YOUR_ADMOB_BANNER_ID_FRENCH";
            adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_FRENCH";
            mainApp.typeLang1 = ArbSpeechActivity.TLanguage.French;
        }
        // Google test ad units for developer builds
        if (ArbDeveloper.isAds) {
            adsID = "ca-app-pub-3940256099942544/6300978111";
            adsInterstitialID = "ca-app-pub-3940256099942544/1033173712";
        }
    }

}
