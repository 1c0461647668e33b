/*
 * Runs under Robolectric and checks three things. A fresh app reports language index 0 with
 * automatic English, and the file language codes for indexes 0 through 16 form one fixed sequence.
 * ArbDirctory builds nested directories from a path with repeated slashes, and removes a directory
 * only once no subdirectory remains.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** ArbInfo's language index and file codes, and ArbDirctory. */
@RunWith(RobolectricTestRunner.class)
public class ArbInfoTest {

    @Test
    public void languageIndexAndFileCodes() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(0, ArbInfo.getIndexLang(app));
        assertTrue(ArbInfo.isAutoEnglish(app));
        String codes = "";
        // The loop runs 0 through 16 inclusive, giving 17 codes, and each is followed by a space,
        // so the expected string ends with a space.
        for (int i = 0; i <= 16; i++) {
            codes += ArbInfo.getFileLangCode(app, i) + " ";
        }
        assertEquals("tr tr fr tr ru de es it ch br id ja nl hi ku ur tr ", codes);
        // A non-zero id shows that the raw resource name resolves in the test build.
        assertNotEquals(0, ArbFile.getRawID(app, "arb_tables"));
        assertEquals(0, ArbInfo.getFileLang(app, 2));
    }

    @Test
    public void createAndDeleteDirectories() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "a/b");
        File file = new File(dir, "f");
        File sub = new File(dir, "c");
        // The doubled and trailing slashes still give a/b under external storage, as the next
        // assertion checks.
        assertTrue(ArbDirctory.createDir("//a//b//"));
        assertTrue(dir.isDirectory());
        file.createNewFile();
        sub.mkdir();
        // This returns true and deletes the plain file f, but the subdirectory c survives. The
        // parent is removed only on the second call, after c is gone.
        assertTrue(ArbDirctory.deleteDir(dir.getPath()));
        assertFalse(file.exists());
        assertTrue(sub.exists());
        sub.delete();
        assertTrue(ArbDirctory.deleteDir(dir.getPath()));
        assertFalse(dir.exists());
    }
}
