package com.dalvevex.arbstandard;

import android.content.Context;

/**
 * Stand-in: the chapter word files are hidden resources, so this class decodes nothing and no
 * plain text stands in their place. It marks no entries (lines[0] is ""), and TestsBase's loops
 * end on that mark.
 */
public class ArbAES {

    public void decryptArray(Context context, int resId, String key, String[] lines) {
        lines[0] = "";
    }
}
