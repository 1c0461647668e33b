/*
 * Shows a dialog titled with the app's label. Its message is the arb_version text, a space, then
 * the manifest version name, for example "… 1.0"; any failure is logged instead of thrown.
 */
package com.dalvevex.arbabout;

import android.app.AlertDialog;
import android.content.Context;

import com.dalvevex.arbstandard.ArbGlobal;
import com.dalvevex.arbstandard.ArbSystem;
import com.dalvevex.arbstandard.R;

/**
 * The About dialog: the app's name and its version.
 */
public class ArbAbout {

    /**
     * The dialog appears while the constructor runs, so creating the object is the whole call and
     * nothing is kept.
     */
    public ArbAbout(Context context) {
        try {
            new AlertDialog.Builder(context).setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setMessage(context.getString(R.string.arb_version) + " " + ArbSystem.getVersionName(context))
                    .setPositiveButton(android.R.string.ok, null).show();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbAbout001", ex);
        }
    }
}
