/*
 * Starts the French build through FrenchRunner and checks its main screen, its French speech and
 * its own ad unit texts.
 */
package com.bridanor.englishlifelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bridanor.frenchlife.Main;
import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arbstandard.ArbDeveloper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Locale;

/** French Life: start, speech language and ad units. */
@RunWith(FrenchRunner.class)
public class FrenchStartTest {

    /**
     * Static flags and unit ids outlive a test, so they are cleared first. The start is then
     * expected to fill in both unit ids itself.
     */
    @Before
    public void reset() {
        ArbDeveloper.isAds = false;
        TypeApp.adsID = "";
        TypeApp.adsInterstitialID = "";
    }

    @Test
    public void startSpeaksFrenchAndShowsFrenchUnits() {
        MainApp act = Apps.start(Main.class);
        assertEquals(View.GONE, act.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.include_main).getVisibility());
        assertEquals(ArbSpeechActivity.TLanguage.French, act.typeLang1);
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID_FRENCH", TypeApp.adsInterstitialID);
        // The database version string is the same as in the English build.
        assertEquals("Data", Setting.getVersion());
        act.speakOut("Bonjour");
        assertEquals("Bonjour", shadowOf(act.textToSpeech).getLastSpokenText());
        // With typeLang1 set to French, speakOut picks Locale.FRENCH.
        assertEquals(Locale.FRENCH, shadowOf(act.textToSpeech).getCurrentLanguage());
        // Opening Tests from the first part cell must show the French banner unit.
        assertTrue(MainMenuTest.banner(Apps.openTests(act, R.id.layoutPart00)).contains("YOUR_ADMOB_BANNER_ID_FRENCH"));
    }
}
