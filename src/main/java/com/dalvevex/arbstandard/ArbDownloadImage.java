/*
 * Shows images for list rows keyed by a guid. getURLImage checks a caller-owned TBitmapField
 * array, shows a cached bitmap or a placeholder, and otherwise starts a background download when
 * internet is available. execute must run first, as it sets the activity, the base URL and, when
 * isSaveImage is set, a folder under external storage. The download thread fetches imageURL + guid
 * + typeFileWeb into a slot of the shared array, then saves it to that folder and refreshes the
 * adapter on the UI thread. loadImageOffline and deleteImage work on the saved files, and
 * CountDownload caps concurrent downloads.
 */
package com.dalvevex.arbstandard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.dalvevex.arbactivity.ArbCompatActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class ArbDownloadImage {
    /**
     * Relative to the external storage root and set by execute; while it is empty, offline loads
     * and deletes look in the root itself.
     */
    public String pathSD = "";
    public String appName = "";
    public boolean isSaveImage = true;
    public int maxDownload = 5;
    /**
     * 0 selects the hourglass drawable, 1 the cart drawable, and any other value is used directly
     * as a drawable resource id.
     */
    public int defaultIco = 0;
    public String typeFileWeb = ".jpg";
    private final String Mes000 = "UpIm000";
    private final String Mes001 = "UpIm001";
    private final String Mes002 = "UpIm002";
    private final String Mes003 = "UpIm003";
    private final String Mes004 = "UpIm004";
    private ArbCompatActivity act = null;
    private final String typeFile = "";
    private String imageURL = "";
    /**
     * Number of downloads now inside setURLImage, read and changed only while holding this.
     */
    private int CountDownload = 0;

    /**
     * One cache slot: Enable is set once Bmp has been decoded, and Retry is set on a first miss,
     * so that a later call for the same guid shows the placeholder instead of starting another
     * download.
     */
    public class TBitmapField {
        public boolean Enable = false;
        public String Guid = "";
        public Bitmap Bmp = null;
        public boolean Retry = false;
    }

    /**
     * With folderName "Images" and appName "Shop", pathSD becomes "//Images//Shop//", which
     * ArbDirctory.createDir makes under external storage.
     */
    public void execute(ArbCompatActivity act, String imageURL, String folderName, String appName) {
        try {
            this.appName = appName; this.act = act; this.imageURL = imageURL;
            if (this.isSaveImage) {
                pathSD = "//" + folderName + "//" + appName + "//"; ArbDirctory.createDir(pathSD);
            }
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard066", ex);
        }
    }

    private String getURLString(String Guid) {
        return imageURL + Guid + typeFileWeb;
    }

    /**
     * Falls through to the download when no slot has the guid, when a matching slot is only now
     * being marked Retry, or after an exception ends the scan.
     */
    public void getURLImage(TBitmapField[] field, android.widget.ImageView imageView, String Guid, android.widget.BaseAdapter adapter) {
        for (int i = 0; i < field.length; i++) {
            try {
                if (field[i] != null) {
                    if (field[i].Guid.equals(Guid)) {
                        if (field[i].Enable) {
                            if (field[i].Bmp != null) {
                                // A recycled bitmap is skipped, leaving the view's current image,
                                // but the method still returns without downloading.
                                if (!field[i].Bmp.isRecycled()) { imageView.setImageBitmap(field[i].Bmp); }
                            }
                            return;
                        }
                        if (field[i].Retry) {
                            if (defaultIco == 0) imageView.setImageResource(R.drawable.arb_hourglass);
                            else if (defaultIco == 1) imageView.setImageResource(R.drawable.arb_cart);
                            else imageView.setImageResource(defaultIco);
                            return;
                        }
                        field[i].Retry = true;
                    }
                }
            } catch (Exception ex) {
                ArbGlobal.addError("ArbStandard044", ex);
                break;
            }
        }
        try {
            if (defaultIco == 0) imageView.setImageResource(R.drawable.arb_hourglass);
            else if (defaultIco == 1) imageView.setImageResource(R.drawable.arb_cart);
            else imageView.setImageResource(defaultIco);
            // The placeholder is set first, so without internet the row keeps it.
            if (ArbInternet.isInternet(act))
                downloadImage(field, imageView, Guid, adapter);
        } catch (Exception ex) { ArbGlobal.addError("ArbStandard067", ex); }
    }

    public boolean loadImageOffline(android.widget.ImageView imageView, String imageName) {
        if (!isSaveImage) { return false; }
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (sd.canRead()) {
                String image = sd.getAbsolutePath() + pathSD + imageName;
                File imgFile = new File(image);
                if (imgFile.exists()) {
                    // Files under 1000 bytes are treated as unusable: an 800-byte file gives false
                    // and leaves the view unchanged. The Bitmap overload has no such check.
                    if (imgFile.length() < 1000) { return false; }                  
                    Bitmap bm = BitmapFactory.decodeFile(image);
                    imageView.setImageBitmap(bm); return true;
                }
            }
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard045", ex);
            return false; }
        return false;
    }

    public Bitmap loadImageOffline(String imageName) {
        if (!isSaveImage) { return null; }
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (sd.canRead()) {
                String image = sd.getAbsolutePath() + pathSD + imageName;
                File imgFile = new File(image);
                if (imgFile.exists()) { return BitmapFactory.decodeFile(image); }
            }
        } catch (Exception ex)  { ArbGlobal.addError("ArbStandard046", ex); }
        return null;
    }

    /**
     * ix is -1 when the download was refused or failed. A slot that another download has taken
     * meanwhile is not saved under this guid.
     */
    private void saveImage(TBitmapField[] BitmapField, int index, String Guid) {
        if (index >= 0) {
            if (!isSaveImage) { return; }
            try {                
                if (BitmapField[index] != null && BitmapField[index].Guid.equals(Guid)) { ArbImage.saveBitmap(BitmapField[index].Bmp, pathSD + Guid, ""); }
            } catch (Exception ex) { ArbGlobal.addError("ArbStandard068", ex); }
        }
    }

    private void downloadImage(final TBitmapField[] BitmapField, final android.widget.ImageView imageView, final String Guid, final android.widget.BaseAdapter adapter) {
        // The fetch runs off the UI thread. Saving and notifyDataSetChanged are posted back to it,
        // because the adapter has to be refreshed there.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ArbGlobal.sleepThread(1);
                    final int index = setURLImage(BitmapField, Guid); ArbGlobal.sleepThread(1);
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                saveImage(BitmapField, index, Guid);
                                if (adapter != null) { adapter.notifyDataSetChanged(); }
                            }catch (Exception ex) { ArbGlobal.addError("ArbStandard057", ex); }
                        }
                    });
                } catch (Exception ex) { ArbGlobal.addError("ArbStandard056", ex); }
            }
        };
        thread.start();
    }

    private int setURLImage(TBitmapField[] BitmapField, String Guid) {
        try {
            // The check happens before the increment, so up to maxDownload + 1 downloads pass; the
            // default 5 allows 6. A refusal unmarks the retried slot so that a later call fetches it.
            synchronized (this) {
                if (CountDownload > maxDownload) {
                    for (TBitmapField slot : BitmapField) { if (slot != null && slot.Guid.equals(Guid)) slot.Retry = false; }
                    return -1;
                } else { CountDownload++; }
            }
            URL url = new URL(getURLString(Guid));
            int next, index;
            TBitmapField field = new TBitmapField(); field.Guid = Guid;
            // slot of the same guid or the first empty slot, claimed under the array's lock; the
            // next slot is cleared
            synchronized (BitmapField) {
                for (index = 0; index < BitmapField.length; index++) {
                    if (BitmapField[index] == null || BitmapField[index].Guid.equals(Guid)) break;
                }
                // With the array full and no match, slot 0 is taken. The slot after the claimed
                // one, or slot 0 after the last, is nulled so that a new guid finds an empty slot:
                // for length 4, index 3 clears slot 0.
                if (index == BitmapField.length) index = 0; next = index + 1;
                if (next < BitmapField.length) { BitmapField[next] = null; } else { BitmapField[0] = null; }
                BitmapField[index] = field;
            }
            // the bitmap goes into this download's own slot, even if another download has taken
            // its place in the array meanwhile
            try (InputStream stream = url.openConnection().getInputStream()) { field.Bmp = BitmapFactory.decodeStream(stream); }
            // data that is no image leaves the slot to be retried and nothing to save
            if (field.Bmp != null) { field.Enable = true; } else { index = -1; }
            // The counter is decremented on success and in the catch, so a failed download still
            // frees its place under the limit.
            synchronized (this) { CountDownload--; } return index;
        } catch (Exception ex) { synchronized (this) { CountDownload--; } ArbGlobal.addError("ArbStandard076", ex);  return -1; }
    }

    /**
     * Blocks the calling thread, and bypasses the counter and the cache; returns null on any
     * failure.
     */
    public Bitmap setURLBitmap(String Guid) {
        Bitmap result = null;
        try {
            URL url = new URL(getURLString(Guid));
            try (InputStream stream = url.openConnection().getInputStream()) { result = BitmapFactory.decodeStream(stream); }
        } catch (Exception ex) { ArbGlobal.addError("ArbStandard069", ex); }
        return result;
    }

    /**
     * The deletion is posted to the UI thread of the activity given to execute.
     */
    public void deleteImage(String fileName) {
        // act is null until execute has run, and the resulting exception is logged as
        // ArbStandard074. Existence is checked here, while the delete itself runs later.
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (!sd.canRead()) { return; }
            final String fileImage = sd.getAbsolutePath() + pathSD + fileName;
            final File file = new File(fileImage);
            if (file.exists()) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try { ArbGlobal.addMes("deleteImage:" + fileImage); file.delete(); }
                        catch (Exception ex) { ArbGlobal.addError("ArbStandard073", ex); }
                    }
                });
            }
        } catch (Exception ex) { ArbGlobal.addError("ArbStandard074", ex); }
    }
}
