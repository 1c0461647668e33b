/*
 * File helpers that report success as a boolean and log any exception to ArbGlobal instead of
 * throwing. All copying goes through write, which moves the data in chunks of up to 8 KB.
 * copyFileStream, zip and unzip close the streams they use after a full pass.
 */
package com.dalvevex.arbstandard;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ArbFile {

    /**
     * The id of raw resource name in the running app's package, or 0 when there is none.
     */
    public static int getRawID(Context context, String name) {
        try {
            // getIdentifier looks the name up at run time and returns 0 when no raw resource has
            // it.
            return context.getResources().getIdentifier(name, "raw", context.getPackageName());
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard011", ex);
            return 0;
        }
    }

    public static boolean copyFile(File from, File to, Context context) {
        try {
            return copyFileStream(new FileInputStream(from), to);
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard012", ex);
            return false;
        }
    }

    /**
     * Makes the target's folder, then copies and closes the stream.
     */
    public static boolean copyFileStream(InputStream in, File to) {
        try {
            // For a bare file name, getParentFile is null; that case ends in the catch and returns
            // false.
            to.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(to);
            write(in, out);
            out.close();
            // The input stream is closed here even though the caller opened it, so callers must
            // not reuse it.
            in.close();
            return true;
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard013", ex);
            return false;
        }
    }

    /**
     * Writes zipFile holding file under its own name; dir is the folder both stand in.
     */
    public static boolean zip(String file, String zipFile, String dir) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
            // The entry takes only the last part of the path, so /a/b/c.txt is stored as c.txt.
            out.putNextEntry(new ZipEntry(new File(file).getName()));
            FileInputStream in = new FileInputStream(file);
            write(in, out);
            in.close();
            out.closeEntry();
            out.close();
            return true;
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard014", ex);
            return false;
        }
    }

    /**
     * Extracts each entry of zipFile into dir.
     */
    public static boolean unzip(String zipFile, String dir) {
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Folders inside an entry name are dropped. a/b.txt and c/b.txt both land as
                // dir/b.txt, and the later one overwrites the earlier. No folder is made, so dir
                // must already exist.
                File to = new File(dir, new File(entry.getName()).getName());
                FileOutputStream out = new FileOutputStream(to);
                write(in, out);
                out.close();
            }
            in.close();
            return true;
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard015", ex);
            return false;
        }
    }

    private static void write(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
    }
}
