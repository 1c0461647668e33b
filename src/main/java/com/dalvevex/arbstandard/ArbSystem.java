package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbSystem {

    /**
     * The manifest's versionName, or an empty string when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ArbGlobal.addError("ArbStandard006", ex);
            return "";
        }
    }
}
