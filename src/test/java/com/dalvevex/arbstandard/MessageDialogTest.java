/*
 * Opens the developer message dialog of Main by long-pressing its title and checks what the dialog
 * shows and does. The log strings and developer flags are static fields shared by every test, so
 * each test starts from a reset. One test checks the log text, which sections are shown, and the
 * Share, More apps, Clear and Close buttons. The other checks that the setting checkboxes mirror
 * the flags and are restored on the next start.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridanor.englishlife.Main;
import com.bridanor.englishlifelib.Apps;
import com.bridanor.englishlifelib.Global;
import com.bridanor.englishlifelib.MainApp;
import com.bridanor.englishlifelib.TypeApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The message dialog opened by a long press on the main menu's title. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Before
    public void reset() {
        // Without this reset, text or flags left by an earlier test would change which dialog
        // sections are visible.
        ArbGlobal.messageMain = ArbGlobal.messageProcess = ArbGlobal.messageDraw = ArbGlobal.messageError = ArbGlobal.messageSQL = "";
        ArbDeveloper.isViewMes = ArbDeveloper.isApp = ArbDeveloper.isDraw = ArbDeveloper.isAds = false;
        ArbDeveloper.isOther = ArbDeveloper.isMes = ArbDeveloper.isSql = false;
    }

    /**
     * The long click is what shows the dialog. getLatestDialog returns the most recently shown
     * dialog, so it must be read straight after the click.
     */
    private static Dialog open(MainApp act) {
        act.findViewById(R.id.textTitle).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLogAndCountersThenShareMoreAppsClearClose() {
        // Set before start so that the SQL run at startup is logged into the SQL section.
        ArbDeveloper.isSql = true;
        MainApp act = Apps.start(Main.class);
        // Cleared after start so that anything logged during startup leaves the error section
        // hidden, as the loop below expects.
        ArbGlobal.messageError = "";
        Dialog dialog = open(act);
        String main = text(dialog, R.id.textMessageApp);
        assertTrue(Global.con.getTotalProcessor() > 0);
        assertTrue(main.contains("Version: 1.0\nProcessorTotal: " + Global.con.getTotalProcessor() + "\n"));
        assertTrue(text(dialog, R.id.textMessageSQL).contains("CREATE TABLE IF NOT EXISTS options"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutMessageSQL).getVisibility());
        for (int id : new int[] {R.id.layoutMessageProcess, R.id.layoutMessageDraw, R.id.layoutMessageError}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
        // Share starts a chooser whose wrapped EXTRA_INTENT carries exactly the main log text.
        dialog.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(main, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        dialog.findViewById(R.id.buttonMoreApps).performClick();
        assertEquals(act.getString(R.string.arb_no_more_apps), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clear dismisses the dialog and empties the logs and processor counters; the
        // concatenation and the sum check them together.
        dialog.findViewById(R.id.buttonClear).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", ArbGlobal.messageMain + ArbGlobal.messageSQL + Global.con.mesSQL);
        assertEquals(0, Global.con.getTotalProcessor() + Global.con.indexProcessorSelect + Global.con.indexProcessorExecute);
        // Reopened because Clear already dismissed the first dialog.
        dialog = open(act);
        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingShowsFlagsAndNextStartRestoresThem() {
        // Set before start so the draw checkbox opens checked.
        ArbDeveloper.isDraw = true;
        Dialog dialog = open(Apps.start(Main.class));
        // The first press reveals the setting panel; the second press below saves the checkboxes
        // and closes the dialog.
        dialog.findViewById(R.id.buttonSetting).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutSetting).getVisibility());
        CheckBox draw = dialog.findViewById(R.id.checkDeveloperDraw);
        CheckBox ads = dialog.findViewById(R.id.checkDeveloperAds);
        assertTrue(draw.isChecked());
        assertFalse(ads.isChecked());
        draw.setChecked(false);
        ads.setChecked(true);
        dialog.findViewById(R.id.buttonSetting).performClick();
        assertFalse(dialog.isShowing());
        // The flags are reversed in memory so that only saved settings can explain the values
        // after the restart.
        ArbDeveloper.isDraw = true;
        ArbDeveloper.isAds = false;
        Apps.start(Main.class);
        assertFalse(ArbDeveloper.isDraw);
        assertTrue(ArbDeveloper.isAds);
        // With ads now enabled, the restart assigns this unit id.
        assertEquals("ca-app-pub-3940256099942544/6300978111", TypeApp.adsID);
    }
}
