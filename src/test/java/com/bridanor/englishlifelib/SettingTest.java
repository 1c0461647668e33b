/*
 * Starts the app so that Setting works over an open connection. It checks that string, int and
 * boolean options read back what was last written. It checks that an absent or mistyped key gives
 * the caller's default. It also checks that reopening the connection runs the setup script only
 * after the stored version has changed.
 */
package com.bridanor.englishlifelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridanor.englishlife.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Setting's options table over the connection the app start opened. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void reset() {
        // Cleared before each test so the ErrorSQLite checks see only errors raised while that
        // test ran.
        Global.messageError = "";
    }

    @Test
    public void valuesWrittenAndReadBack() {
        Apps.start(Main.class);
        // The key is written twice, each time with an apostrophe in the value, and only the second
        // value may come back, with its quote intact.
        Setting.setStr("name", "it's");
        Setting.setStr("name", "Tom's");
        Setting.setInt("count", 7);
        Setting.setBool("flag", true);
        assertEquals("Tom's", Setting.getStr("name", ""));
        assertEquals(7, Setting.getInt("count", 0));
        assertTrue(Setting.getBool("flag", false));
        Setting.setBool("flag", false);
        assertFalse(Setting.getBool("flag", true));
        assertEquals("none", Setting.getStr("absent", "none"));
        // "name" holds a string, so asking it for an int or a boolean returns the default given, 3
        // and null here.
        assertEquals(3, Setting.getInt("name", 3));
        assertNull(Setting.getBool("name", null));
        assertFalse(Global.messageError.contains("ErrorSQLite"));
    }

    @Test
    public void scriptRunsOnFreshOrChangedVersionOnly() {
        MainApp act = Apps.start(Main.class);
        assertEquals("Data", Setting.getVersion());
        assertFalse(Global.messageError.contains("ErrorSQLite"));
        Global.openConnection(act);
        // An unchanged version leaves indexProcessorExecute at 0 on reopening. After the stored
        // version is set to "old", the reopen leaves it at 3 and stores "Data" again.
        assertEquals(0, Global.con.indexProcessorExecute);
        Setting.setVersion("old");
        Global.openConnection(act);
        assertEquals(3, Global.con.indexProcessorExecute);
        assertEquals("Data", Setting.getVersion());
    }
}
