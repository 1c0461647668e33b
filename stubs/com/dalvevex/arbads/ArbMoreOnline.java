package com.dalvevex.arbads;

import android.app.AlertDialog;

import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arbstandard.ArbGlobal;
import com.dalvevex.arbstandard.R;

/**
 * Stand-in for the maker's more-apps ad service, which is not rebuilt here: it has no ad to show
 * and its dialog says that no other apps are offered.
 */
public class ArbMoreOnline {

    public ArbMoreOnline(ArbCompatActivity act) {
        this(act, "");
    }

    public ArbMoreOnline(ArbCompatActivity act, String developer) {
        try {
            new AlertDialog.Builder(act).setTitle(R.string.arb_more_apps).setMessage(R.string.arb_no_more_apps)
                    .setPositiveButton(android.R.string.ok, null).show();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbAds001", ex);
        }
    }

    public static boolean isShowAds(int indexStart) {
        return false;
    }
}
