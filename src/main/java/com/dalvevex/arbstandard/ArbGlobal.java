/*
 * Collects the app's log as static strings that only grow, mirrors main messages and errors to
 * logcat, and shows short toasts. con holds one shared database connection for whatever code sets
 * it.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalvevex.arbsqlserver.ArbDbSQL;

/**
 * The log that the message dialog shows, in five sections, and the open connection it reads.
 */
public class ArbGlobal {
    public static String messageMain = "";
    public static String messageProcess = "";
    public static String messageDraw = "";
    public static String messageError = "";
    public static String messageSQL = "";
    public static ArbDbSQL con;

    public static void addMes(String mes) {
        messageMain += mes + "\n";
        Log.i("ArbGlobal", mes);
    }

    public static void addError(String tag, Exception ex) {
        // String concatenation appends a null exception message as the text "null".
        messageError += tag + ": " + ex.getMessage() + "\n";
        Log.e("ArbGlobal", tag, ex);
    }

    public static void showMes(Context context, int mes) {
        showMesC(context, context.getString(mes));
    }

    /**
     * Behaves like showMes(int): it resolves the resource id and then shows the text.
     */
    public static void showMesC(Context context, int mes) {
        showMesC(context, context.getString(mes));
    }

    public static void showMesC(Context context, String mes) {
        try {
            // Toast failures, such as a call from a thread without a looper, are logged instead of
            // thrown.
            Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            addError("ArbStandard002", ex);
        }
    }

    public static void sleepThread(int time) {
        try {
            // time is in milliseconds; an interruption is logged and the sleep ends early.
            Thread.sleep(time);
        } catch (Exception ex) {
            addError("ArbStandard003", ex);
        }
    }
}
