/*
 * Starts the English build in Robolectric and drives it as a user would. The tests check the
 * splash-to-main switch, the one-time table setup, the thirty part cells and the level cell, the
 * menu's About, Settings and Exit, the two-second back window, speech, and the banner units.
 * Static settings survive between tests, so each test starts from the values set in reset.
 */
package com.bridanor.englishlifelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridanor.englishlife.Main;
import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arblearn.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbDeveloper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

/** English Life: start, main menu cells, menu, back, speech and ads. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * isAutoSpeak true and rate 10 are set so that a start that writes its own defaults shows up
     * as a change, checked later as false and 7.
     */
    @Before
    public void reset() {
        ArbDeveloper.isAds = false;
        ArbSpeechSetting.isAutoSpeak = true;
        ArbSpeechSetting.rate = 10;
        TypeApp.adsID = "";
        TypeApp.adsInterstitialID = "";
    }

    @Test
    public void startShowsMainMenuAndCreatesTablesOnce() {
        MainApp act = Apps.start(Main.class);
        assertEquals(View.GONE, act.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.include_main).getVisibility());
        assertEquals(ArbSpeechActivity.TLanguage.English, act.typeLang1);
        assertEquals("YOUR_ADMOB_BANNER_ID_ENGLISH", TypeApp.adsID);
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID_ENGLISH", TypeApp.adsInterstitialID);
        assertFalse(ArbSpeechSetting.isAutoSpeak);
        assertEquals(7, ArbSpeechSetting.rate);
        // The first start creates the "Data" database and shows the arb_start_setting toast.
        assertTrue(act.getDatabasePath("Data").exists());
        assertEquals("Data", Setting.getVersion());
        String started = act.getString(R.string.arb_start_setting);
        assertTrue(ShadowToast.showedToast(started));
        // Clearing the toast record lets the next checks see only what the second start shows.
        ShadowToast.reset();
        Apps.start(Main.class);
        // A second start with the version already current runs no execute statements and shows no
        // toast, so the tables are built only once.
        assertEquals(0, Global.con.indexProcessorExecute);
        assertFalse(ShadowToast.showedToast(started));
        // A stale version string makes the next start rebuild and show the toast again, then store
        // "Data" once more.
        Setting.setVersion("Old");
        Apps.start(Main.class);
        assertTrue(ShadowToast.showedToast(started));
        assertEquals("Data", Setting.getVersion());
    }

    @Test
    public void cellsOpenTestsWithTheirPart() throws Exception {
        MainApp act = Apps.start(Main.class);
        String[] rows = {"Part", "Book", "Test"};
        // There are three rows of ten cells. The row index is partType, and the cell index i is
        // partID with the name from arb_step_(i+1). For example, layoutBook03 opens partID 3,
        // named arb_step_4, with type 1.
        for (int type = 0; type < 3; type++) {
            for (int i = 0; i < 10; i++) {
                // getField throws for a missing resource name, which fails the test.
                String step = act.getString(R.string.class.getField("arb_step_" + (i + 1)).getInt(null));
                assertOpens(act, R.id.class.getField("layout" + rows[type] + "0" + i).getInt(null), i, step, type);
                View image = act.findViewById(R.id.class.getField("layoutImage0" + i).getInt(null));
                assertEquals(R.drawable.parts_back, shadowOf(image.getBackground()).getCreatedFromResId());
            }
        }
        // The level cell opens Tests with partID -1 and type 0.
        assertOpens(act, R.id.layoutTest, -1, act.getString(R.string.arb_setting_level), 0);
        View image = act.findViewById(R.id.layoutTestImage);
        assertEquals(R.drawable.parts_back_title, shadowOf(image.getBackground()).getCreatedFromResId());
    }

    private static void assertOpens(MainApp act, int cellId, int partID, String partName, int partType) {
        act.findViewById(cellId).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals("com.bridanor.englishlifelib.Tests", intent.getComponent().getClassName());
        // A default of -2 tells a missing extra apart from the level cell's real -1.
        assertEquals(partID, intent.getIntExtra("partID", -2));
        assertEquals(partName, intent.getStringExtra("partName"));
        assertEquals(partType, intent.getIntExtra("partType", -2));
    }

    @Test
    public void menuShowsAboutSavesSettingsAndExits() {
        MainApp act = Apps.start(Main.class);
        AlertDialog menu = openMenu(act);
        assertEquals(act.getString(R.string.arb_menu_about), shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("English Life", shadowOf(about).getTitle().toString());
        // The message ends in the manifest version name, which ArbAbout appends after a space.
        assertTrue(shadowOf(about).getMessage().toString().endsWith(" 1.0"));

        shadowOf(openMenu(act)).clickOnItem(1);
        AlertDialog setting = ShadowAlertDialog.getLatestAlertDialog();
        // Child 0 is the auto-speak box and child 2 the seek bar, with the rate label at 1. This
        // order holds only while neither optional checkbox is shown.
        ViewGroup layout = (ViewGroup) shadowOf(setting).getView();
        ((CheckBox) layout.getChildAt(0)).setChecked(true);
        ((SeekBar) layout.getChildAt(2)).setProgress(14);
        setting.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work after Save.
        Apps.idle(0);
        // The statics are overwritten before reload, so the assertions prove the values came back
        // from the preferences.
        ArbSpeechSetting.isAutoSpeak = false;
        ArbSpeechSetting.rate = 10;
        ArbSpeechSetting.reload(act);
        assertTrue(ArbSpeechSetting.isAutoSpeak);
        assertEquals(15, ArbSpeechSetting.rate);

        menu = openMenu(act);
        SecurityManager old = System.getSecurityManager();
        // The Exit item is expected to end in System.exit(0). This manager turns that call into a
        // SecurityException so the test JVM keeps running. checkPermission is left empty so that
        // the old manager can be put back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(menu).clickOnItem(2);
            fail("no exit");
        } catch (SecurityException ex) {
            assertEquals("exit 0", ex.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(act.isFinishing());
    }

    private static AlertDialog openMenu(MainApp act) {
        act.findViewById(R.id.imageMenu).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backWarnsThenLeavesWithinTwoSeconds() {
        MainApp act = Apps.start(Main.class);
        act.onBackPressed();
        assertEquals(act.getString(R.string.arb_press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // After 2001 ms the two-second window has passed, so this press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        act.onBackPressed();
        assertFalse(act.isFinishing());
        // This press comes 1900 ms after the last warning, inside the window, so the activity
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void speakOutUsesEnglishAtTheRate() {
        MainApp act = Apps.start(Main.class);
        act.speakOut("Good morning");
        assertEquals("Good morning", shadowOf(act.textToSpeech).getLastSpokenText());
        assertEquals(Locale.ENGLISH, shadowOf(act.textToSpeech).getCurrentLanguage());
        // The engine keeps the speed as hundredths, so rate 7 (0.7 of normal) reads back as 70.
        Bundle params = ReflectionHelpers.getField(act.textToSpeech, "mParams");
        assertEquals(70, params.getInt("rate"));
    }

    @Test
    public void bannerShowsAppUnitAndDeveloperTestUnit() {
        assertTrue(banner(Apps.openTests(Apps.start(Main.class), R.id.layoutPart00)).contains(TypeApp.adsID));
        // With the developer ads flag on, a restart must switch both unit ids to the fixed strings
        // checked below.
        ArbDeveloper.isAds = true;
        MainApp act = Apps.start(Main.class);
        assertEquals("ca-app-pub-3940256099942544/1033173712", TypeApp.adsInterstitialID);
        assertTrue(banner(Apps.openTests(act, R.id.layoutPart00)).contains("ca-app-pub-3940256099942544/6300978111"));
    }

    /**
     * Reads the banner unit from the text of the first child of the ads layout.
     */
    static String banner(Tests tests) {
        ViewGroup ads = tests.findViewById(R.id.layoutADS);
        return ((TextView) ads.getChildAt(0)).getText().toString();
    }
}
