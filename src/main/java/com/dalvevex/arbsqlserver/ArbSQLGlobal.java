package com.dalvevex.arbsqlserver;

import com.dalvevex.arbstandard.ArbGlobal;

/**
 * The SQL classes' log: errors go to the error section, messages to the SQL section.
 */
public class ArbSQLGlobal {

    public static void addError(String tag, Exception ex) {
        ArbGlobal.addError(tag, ex);
    }

    public static void addMes(String mes) {
        ArbGlobal.messageSQL += mes + "\n";
    }
}
