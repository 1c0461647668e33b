/*
 * Writes bitmaps as PNG files under external storage and frees bitmaps no more than once.
 */
package com.dalvevex.arbstandard;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ArbImage {

    /**
     * path is relative to the external storage root, e.g. pathSD + name; the bitmap is written
     * as PNG.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, String type) {
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + path);
            // Missing folders are made before the file is opened.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard010", ex);
            return false;
        }
    }

    public static void freeBitmap(Bitmap bitmap) {
        // A null or already recycled bitmap is skipped, so a second call does nothing.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }
}
