/*
 * Opens an ArbDbSQL database named "t" on a context whose raw resources come from the raw map. The
 * tests check running GO-separated scripts and the count, value and maximum helpers. They also
 * check backup and restore through plain and zipped files, and exampleDB replacing the data with a
 * database file held as a raw resource. setUp points Android's data directory at a folder whose
 * databases entry links to Robolectric's own database folder.
 */
package com.dalvevex.arbsqlserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dalvevex.arbstandard.ArbGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** ArbSQLite through ArbDbSQL: queries, executeFile, backup, restore and exampleDB. */
@RunWith(RobolectricTestRunner.class)
public class ArbSQLiteTest {
    /**
     * Maps a raw resource id to its bytes; a test fills its entry before calling executeFile or
     * exampleDB.
     */
    private final Map<Integer, byte[]> raw = new HashMap<>();
    private ArbDbSQL db;
    private File ext;

    @Before
    public void setUp() throws Exception {
        // Both static messages are cleared so the contains checks see only this test's output.
        ArbGlobal.messageError = ArbGlobal.messageSQL = "";
        Context app = RuntimeEnvironment.getApplication();
        File dbDir = app.getDatabasePath("t").getParentFile();
        File data = new File(dbDir.getParentFile(), "data");
        File pkg = new File(data, "data/" + app.getPackageName());
        dbDir.mkdirs();
        pkg.mkdirs();
        // The library builds the database path under Environment.getDataDirectory().
        Files.createSymbolicLink(new File(pkg, "databases").toPath(), dbDir.toPath());
        // Replacing the static field makes Environment.getDataDirectory() return the data folder
        // built above, so the library's path runs through the link.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
        Resources res = app.getResources();
        Resources served = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // An id with no entry gives a null array, which makes the ByteArrayInputStream
                // constructor throw NullPointerException.
                return new ByteArrayInputStream(raw.get(id));
            }
        };
        db = new ArbDbSQL(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return served;
            }
        }, "t", true);
        db.open();
        ext = Environment.getExternalStorageDirectory();
    }

    @Test
    public void executeFileThenQueries() {
        // The statements are separated by GO lines. The first spans two lines, the quoted value
        // 'x\ny' holds a newline, and the insert into a missing table fails.
        raw.put(1, ("create table t (a integer,\n b text)\nGO\ninsert into t values (1, 'x\ny')\nGO\n"
                + "insert into missing values (2)\nGO\ninsert into t values (5, 'z')\nGO\ninsert into t values (9, 'w')").getBytes());
        // A failing statement doesn't make executeFile return false. It records ErrorSQLite 011
        // and puts the failing statement's text into messageSQL, and later statements still run.
        assertTrue(db.executeFile(1));
        assertTrue(ArbGlobal.messageError.contains("ErrorSQLite 011"));
        assertTrue(ArbGlobal.messageSQL.contains("insert into missing values (2)\n"));
        // Two rows, and the default for a = 9, show that the last statement, which has no GO after
        // it, is not run.
        assertEquals(2, db.getCount("t", ""));
        assertEquals(1, db.getCount("t", "a > 1"));
        // The newline inside the quoted value doesn't survive: 'x\ny' reads back as "xy".
        assertEquals("xy", db.getValue("t", "b", "a = 1", "-"));
        assertEquals("-", db.getValue("t", "b", "a = 9", "-"));
        assertEquals(5, db.getValueMax("t", "a", ""));
        // With no row matching, getValueMax returns 0.
        assertEquals(0, db.getValueMax("t", "a", "a > 5"));
    }

    @Test
    public void backupRestoreAndExample() throws Exception {
        db.execute("create table t (a)");
        db.execute("insert into t values (1)");
        File gbak = new File(ext, "b.gbak");
        // A plain backup holds the single row, so restoring it drops the row added afterwards.
        assertTrue(db.backupDB(gbak, "", false));
        db.execute("insert into t values (2)");
        assertTrue(db.restoreFile(gbak, ""));
        assertEquals(1, db.getCount("t", ""));
        db.execute("insert into t values (3)");
        assertTrue(db.backupDB(gbak, "", true));
        // Backing up with true leaves no .gbak. Restoring b.zip afterwards brings back both rows,
        // 1 and 3.
        assertFalse(gbak.exists());
        db.execute("delete from t");
        assertTrue(db.restoreFile(new File(ext, "b.zip"), ""));
        assertEquals(2, db.getCount("t", ""));
        // Restoring a file that doesn't exist returns false and leaves the current rows in place.
        assertFalse(db.restoreFile(new File(ext, "none.gbak"), ""));
        assertEquals(2, db.getCount("t", ""));

        File example = new File(ext, "e.db");
        SQLiteDatabase created = SQLiteDatabase.openOrCreateDatabase(example, null);
        created.execSQL("create table e (a)");
        created.execSQL("insert into e values (1)");
        created.close();
        // A real SQLite file with its own table e is built and served as raw resource 2.
        raw.put(2, Files.readAllBytes(example.toPath()));
        assertTrue(db.exampleDB(2));
        // After exampleDB, table e from the served file can be queried through db.
        assertEquals(1, db.getCount("e", ""));
    }
}
