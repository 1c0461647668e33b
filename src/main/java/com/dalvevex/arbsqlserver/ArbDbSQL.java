/*
 * Wraps each SQL entry point of ArbSQLite. Every wrapper raises a counter for its kind of call and
 * the shared total, then passes the statement on unchanged. The counters belong to each instance,
 * only grow, and count a call even when the statement then fails. getValueInt and getValueBool
 * turn getValue's text result into typed values and fall back to the caller's default.
 */
package com.dalvevex.arbsqlserver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvevex.arbstandard.ArbDeveloper;

/**
 * ArbSQLite with typed getters and counters of the statements it runs; while ArbDeveloper.isSql
 * is on, each SQL run is recorded in mesSQL and in the SQL section of the log.
 */
public class ArbDbSQL extends ArbSQLite {
    public String mesSQL = "";
    public int indexProcessorTotal = 0;
    public int indexProcessorExecute = 0;
    public int indexProcessorQuery = 0;
    public int indexProcessorSelect = 0;
    public int indexProcessorStatement = 0;
    public int indexTransactionBegin = 0;
    public int indexTransactionSuccessful = 0;
    public int indexTransactionRollback = 0;

    public ArbDbSQL(Context context, String dataBase, boolean isLog) {
        super(context, dataBase);
    }

    public int getTotalProcessor() {
        return indexProcessorTotal;
    }

    /**
     * Every routed statement raises indexProcessorTotal. The text itself is kept only while
     * ArbDeveloper.isSql is on, both in mesSQL and in ArbGlobal's SQL section.
     */
    private void addSQL(String sql) {
        indexProcessorTotal++;
        if (ArbDeveloper.isSql) {
            mesSQL += sql + "\n";
            ArbSQLGlobal.addMes(sql);
        }
    }

    public int getValueInt(String tableName, String fieldName, String condition, int defaultValue) {
        // The text is trimmed before parsing: " 12 " parses to 12, while "" or "1.5" falls back to
        // defaultValue.
        String value = getValue(tableName, fieldName, condition, "");
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Booleans are stored as the text true or false; anything else gives the default.
     */
    public Boolean getValueBool(String tableName, String fieldName, String condition, Boolean defaultValue) {
        String value = getValue(tableName, fieldName, condition, "");
        // The match is exact and case-sensitive, so "True" or " true" gives defaultValue, which
        // may itself be null.
        if (value.equals("true")) return true;
        if (value.equals("false")) return false;
        return defaultValue;
    }

    @Override
    public String getValueSQL(String SQL, String FieldName, String Default) {
        indexProcessorSelect++;
        addSQL(SQL);
        return super.getValueSQL(SQL, FieldName, Default);
    }

    @Override
    public void execSQL(String SQL) throws Exception {
        // execSQL and execute share indexProcessorExecute, so this counter covers both paths.
        indexProcessorExecute++;
        addSQL(SQL);
        super.execSQL(SQL);
    }

    @Override
    public boolean execute(String SQL) {
        indexProcessorExecute++;
        addSQL(SQL);
        return super.execute(SQL);
    }

    @Override
    public Cursor rawQuery(String SQL) {
        indexProcessorQuery++;
        addSQL(SQL);
        return super.rawQuery(SQL);
    }

    @Override
    public SQLiteStatement compileStatement(String SQL) {
        indexProcessorStatement++;
        addSQL(SQL);
        return super.compileStatement(SQL);
    }
}
