/*
 * Reports whether any network is connected and opens the system share chooser for a text, logging
 * failures instead of throwing.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ArbInternet {

    public static boolean isInternet(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null, which gives false.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard008", ex);
            return false;
        }
    }

    public static void shareText(Context context, String title, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser shows title as its heading and lists each app that accepts plain text.
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard009", ex);
        }
    }
}
