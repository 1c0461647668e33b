/*
 * Shared statics: the running MainApp, the database name, and the opening of the inherited con
 * connection that Setting reads and writes through.
 */
package com.bridanor.englishlifelib;

import android.content.Context;

import com.dalvevex.arbsqlserver.ArbDbSQL;
import com.dalvevex.arbstandard.ArbGlobal;

public class Global extends ArbGlobal {
    public static MainApp act;
    public static String dataBase = "Data";

    /**
     * Opens con. When the stored Version differs from dataBase, it runs the arb_tables script and
     * then records dataBase as the Version. Returns false if the open fails or any exception
     * occurs, and an exception is logged as Error001.
     */
    public static boolean openConnection(Context context) {
        String version = dataBase;
        try {
            con = new ArbDbSQL(context, dataBase, true);
            if (con.open()) {
                if (!Setting.getVersion().equals(version)) {
                    showMesC(context, R.string.arb_start_setting);
                    con.executeFile(R.raw.arb_tables);

                    Setting.setVersion(version);
                }
                return true;
            } else
                return false;
        } catch (Exception ex) {
            addError("Error001", ex);
            return false;
        }
    }

}
