/*
 * Forwards toasts, error entries and main-log messages from the activity package to ArbGlobal
 * unchanged; the int overloads take string resource ids.
 */
package com.dalvevex.arbactivity;

import android.content.Context;

import com.dalvevex.arbstandard.ArbGlobal;

public class ArbLangGlobal {

    public static void showMes(Context context, String mes) {
        ArbGlobal.showMesC(context, mes);
    }

    public static void showMes(Context context, int mes) {
        ArbGlobal.showMesC(context, mes);
    }

    public static void addError(String tag, Exception ex) {
        ArbGlobal.addError(tag, ex);
    }

    public static void addMes(String mes) {
        ArbGlobal.addMes(mes);
    }
}
