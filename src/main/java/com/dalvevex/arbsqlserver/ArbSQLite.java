/*
 * Wraps one Android SQLite database, opened by name through the context, in calls that catch
 * exceptions, log them through ArbSQLGlobal and return a fallback such as false, 0 or a default
 * string. open must succeed before any query, because every query works through con. getCount,
 * getValue, getValueMax and checkTableExists build SQL text and pass it to getValueSQL, which
 * reads one field from the first row. restoreFile and exampleDB close the connection, overwrite
 * the database file under the data directory and reopen it in finally, while backupDB copies that
 * file out with the connection left open. getValueSqlException, execSQL, rawQuery and
 * compileStatement let failures reach the caller.
 */
package com.dalvevex.arbsqlserver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import com.dalvevex.arbstandard.ArbConvert;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbGlobal;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbSQLite
{
    /**
     * Codes passed to ArbSQLGlobal.addError, one per failing method, except that getValueSQL and
     * checkTableExists both log Error004.
     */
    private final String Error001 = "ErrorSQLite 001";
    private final String Error002 = "ErrorSQLite 002";
    private final String Error003 = "ErrorSQLite 003";
    private final String Error004 = "ErrorSQLite 004";
    private final String Error006 = "ErrorSQLite 006";
    private final String Error011 = "ErrorSQLite 011";
    private final String Error012 = "ErrorSQLite 012";
    private final String Error014 = "ErrorSQLite 014";
    private final String Error015 = "ErrorSQLite 015";
    private final String Error016 = "ErrorSQLite 016";
    /**
     * The name given to openOrCreateDatabase, and also the last segment of the file path that the
     * backup, restore and example methods copy.
     */
    private String DataBase = "";
    private Context activity = null;
    public SQLiteDatabase con = null;
    public boolean isConnected = false;

    /**
     * Only stores the context and name; nothing is opened until open is called.
     */
    public ArbSQLite(Context activity, String DataBase) {
        this.activity = activity; this.DataBase = DataBase;
    }

    /**
     * Creates the database file when absent. isConnected mirrors whether con was opened by this
     * object.
     */
    public boolean open() {
        try {
            con = activity.openOrCreateDatabase(DataBase, Context.MODE_PRIVATE, null);
            isConnected = true; return true;
        } catch (Exception ex) { ArbSQLGlobal.addError(Error001, ex); return false; }
    }

    /**
     * With con still null, the call throws inside the try, so the result is Error002 and false
     * rather than a crash; restoreFile and exampleDB rely on this when nothing was open.
     */
    public boolean close() {
        try {
            con.close(); isConnected = false; return true;
        } catch (Exception ex) { ArbSQLGlobal.addError(Error002, ex); return false; }
    }

    /**
     * Condition is appended after "where" verbatim and an empty string counts the whole table,
     * e.g. getCount("Items", "Qty > 0") runs " select Count(*) as Num from Items where Qty > 0".
     * Errors also return 0, so 0 cannot tell an empty table from a failed query.
     */
    public int getCount(String TableName, String Condition) {
        try {
            String qry = " select Count(*) as Num from " + TableName; if (!Condition.equals("")) { qry += " where " + Condition; }
            Cursor cr = null;
            try {
                cr = con.rawQuery(qry, null);
                // On a cursor with no rows, moveToFirst leaves it after the last row, which is how
                // the following test detects an empty result.
                cr.moveToFirst();
                if (cr.isAfterLast()) { return 0; }
                else { return Integer.parseInt(cr.getString(cr.getColumnIndex("Num"))); }
            } finally {
                // Runs on the early return as well, so the cursor is closed on every path.
                if (cr != null) { cr.close(); }
            }
        } catch (Exception ex) { ArbSQLGlobal.addError(Error003, ex); return 0; }
    }

    public boolean checkOptionsExists() {
        // Both spellings of the name are looked up, since the comparison in sqlite_master is
        // exact.
        return checkTableExists("Options", "options");
    }

    public boolean checkTableExists(String nameTableEN, String nameTableCO) {
        try {
            // Returns false without logging, before getValueSQL would fail on the null connection.
            if (con == null) { return false; }
            // getValueSQL returns the "" default both when no table matches and when the query
            // fails, so either case is reported as not found.
            String res = getValueSQL("SELECT name FROM sqlite_master WHERE type='table' and (name='" + nameTableEN + "' or name='" + nameTableCO + "')", "name", "");
            if (!res.equals("")) { ArbGlobal.addMes(res + ":Found"); return true; }
            else { ArbGlobal.addMes(nameTableEN + ":Not Found"); return false; }
        } catch (Exception ex) { ArbSQLGlobal.addError(Error004, ex); return false; }
    }

    /**
     * Only the first row is read and any others are ignored; no row, or an SQL NULL in the field,
     * gives Default. FieldName must match a column name or alias in the SQL, as Num does in
     * getCount. On failure the SQL text is logged after the error.
     */
    public String getValueSQL(String SQL, String FieldName, String Default) {
        Cursor cr = null;
        try {
            String result;
            try {
                cr = con.rawQuery(SQL, null);
                cr.moveToFirst();
                if (cr.isAfterLast()) { result = Default; }
                else {
                    result = cr.getString(cr.getColumnIndex(FieldName));
                    if (result == null) result = Default;
                }
            } finally {
                if (cr != null) { cr.close(); }
            }
            return result;
        } catch (Exception ex) {
            ArbSQLGlobal.addError(Error004, ex);
            ArbSQLGlobal.addMes(SQL); return Default;
        }
    }

    /**
     * Unlike getValueSQL, errors propagate to the caller and a NULL field comes back as null
     * rather than Default.
     */
    public String getValueSqlException(String SQL, String FieldName, String Default) throws Exception {
        Cursor cr = null;
        try {
            cr = con.rawQuery(SQL, null);
            cr.moveToFirst();
            return cr.isAfterLast() ? Default : cr.getString(cr.getColumnIndex(FieldName));
        } finally {
            if (cr != null) { cr.close(); }
        }
    }

    public String getValue(String TableName, String FieldName, String Condition, String Default) {
        try {
            // FieldName is bracketed so names with spaces or keywords still parse, and the result
            // column keeps the plain name that getValueSQL looks up: getValue("Users", "Name",
            // "ID=3", "") runs " select [Name] from Users where ID=3" and reads column Name.
            String qry = " select [" + FieldName + "] from " + TableName;
            qry = !Condition.equals("") ? qry + " where " + Condition : qry; return getValueSQL(qry, FieldName, Default);
        } catch (Exception ex) { ArbSQLGlobal.addError(Error006, ex); return Default; }
    }

    public String getValueStr(String TableName, String FieldName, String Condition, String Default) {
        return getValue(TableName, FieldName, Condition, Default);
    }

    public String getValueGuid(String TableName, String FieldName, String Condition) {
        return getValue(TableName, FieldName, Condition, "00000000-0000-0000-0000-000000000000");
    }

    public int getValueMax(String TableName, String FieldName, String Condition) {
        // Max over no rows yields NULL, which getValueSQL turns into the "0" default. Values 3 and
        // 7 give "7" and then 7; a failed query also gives 0.
        String qry = " select Max([" + FieldName + "]) as Num from " + TableName; if (!Condition.equals("")) { qry += " where " + Condition; }
        return ArbConvert.StrToInt(getValueSQL(qry, "Num", "0"));
    }

    /**
     * Throws to the caller, whereas execute logs the error, the SQL and a separator line and
     * returns false.
     */
    public void execSQL(String SQL) throws Exception {
        con.execSQL(SQL);
    }

    public boolean execute(String SQL) {
        try {
            con.execSQL(SQL); return true;
        } catch (Exception ex) {
            ArbSQLGlobal.addError(Error011, ex);
            ArbSQLGlobal.addMes(SQL);
            ArbSQLGlobal.addMes("-------------------------------------");
            return false;
        }
    }
    /**
     * Lines are concatenated with nothing between them, so text on adjacent lines runs together in
     * one statement.
     */
    public boolean executeFile(int idFile) {
        try {
            InputStream inputStream = activity.getResources().openRawResource(idFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            String statement = "";
            // lines are joined into one statement until a "GO" line
            while ((line = reader.readLine()) != null) {
                // GO must be the whole line, upper case and without spaces. execute's result is
                // ignored, so a failed statement is only logged and the loop goes on; text after
                // the last GO is never run.
                if (line.equals("GO")) { execute(statement); statement=""; } else { statement = statement + line; }
            }
            // Only IOException is caught here. true means the resource was read to the end, not
            // that every statement succeeded.
            inputStream.close(); reader.close(); return true;
        } catch (IOException ex) { ArbSQLGlobal.addError(Error012, ex); ex.printStackTrace(); return false; }
    }
    /**
     * Needs writable external storage, and returns false when the copy fails. With isZip the copy
     * is zipped next to itself and then deleted, and a non-empty Res is shown as a message on
     * success.
     */
    public boolean backupDB(File fileBackup, String Res, boolean isZip) {
        try
        {
            if (!Environment.getExternalStorageDirectory().canWrite()) {
                return false;
            } else {
                File dir = Environment.getDataDirectory();
                // The path is resolved against the data directory and ends in this package's
                // databases folder under the given name.
                String dbPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
                File fileDB = new File(dir, dbPath);
                if (ArbFile.copyFile(fileDB, fileBackup, activity)) {
                    if (isZip) {
                        String path = fileBackup.getPath();
                        // For "/sdcard/b/shop.gbak" this gives "/sdcard/b/shop.zip" and fileDir
                        // "/sdcard/b". A path with no dot makes substring throw, which ends in
                        // Error015 and false.
                        String fileZipName = path.substring(0, path.lastIndexOf(".")) + ".zip";
                        String fileDir = fileZipName.substring(0, fileZipName.lastIndexOf("/"));
                        ArbFile.zip(fileBackup.getPath(), fileZipName, fileDir);
                        fileBackup.delete();
                    }
                    if (!Res.equals(""))
                    {
                        ArbGlobal.showMesC(activity, Res);
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
            ArbGlobal.showMesC(activity, "Error occurred in copy");
            ArbSQLGlobal.addError(Error015, ex);
        }
        return false;
    }

    public boolean restoreFile(File fileBackup, String Res) {
        // The connection is closed before the file is overwritten; the finally block reopens it on
        // every path, including the early return when storage is not writable.
        close();
        try
        {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (!sd.canWrite())
                return false;
            String dbPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
            // Matches ".zip" anywhere after the first character of the path, not only as the
            // extension.
            if (fileBackup.getPath().indexOf(".zip") > 0)
            {
                File fileWork; String fileDir = fileBackup.getPath().substring(0, fileBackup.getPath().lastIndexOf("/")) + "/";
                ArbFile.unzip(fileBackup.getPath(), fileDir);
                // The archive is expected to hold a .gbak file named like the zip:
                // "/sdcard/b/shop.zip" is unpacked into "/sdcard/b/", and "/sdcard/b/shop.gbak" is
                // then copied over the database.
                fileWork = new File(fileBackup.getPath().replace(".zip", ".gbak"));
                if (fileWork.exists())
                {
                    if (ArbFile.copyFile(fileWork, new File(data, dbPath), activity)) {
                        if (!Res.equals("")) { ArbGlobal.showMesC(activity, Res); }
                        return true;
                    }
                }
                return false;
            } else if (ArbFile.copyFile(fileBackup, new File(data, dbPath), activity)) {
                if (!Res.equals("")) { ArbGlobal.showMesC(activity, Res); }
            } else {
                return false;
            }
        } catch (Exception ex) {
            ArbGlobal.showMesC(activity, "restoration process successfully error");
            ArbSQLGlobal.addError(Error016, ex);
            return false;
        } finally {
            open();
        }
        // Reached only after a successful copy of a file that is not a zip.
        return true;
    }

    /**
     * Overwrites the database file with a raw resource, only while external storage is writable.
     * As in restoreFile, the connection is closed for the copy and reopened on every path.
     */
    public boolean exampleDB(int idFile)
    {
        close();
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                String dbPath = "//data//" + activity.getPackageName() + "//databases//" + DataBase;
                InputStream inputStream = activity.getResources().openRawResource(idFile); File file = new File(data, dbPath);
                // If the copy reports failure, the method falls through to return false after
                // finally has reopened the connection.
                if (ArbFile.copyFileStream(inputStream, file)) {
                    ArbGlobal.showMesC(activity, "The process has been successfully created the database");
                    return true;
                }
            }
        } catch (Exception ex) { ArbGlobal.showMesC(activity, "Error process database successfully created"); ArbSQLGlobal.addError(Error016, ex); }
        finally { open(); }
        return false;
    }

    /**
     * The caller gets the open cursor and has to close it.
     */
    public Cursor rawQuery(String SQL) {
        return con.rawQuery(SQL, null);
    }

    public SQLiteStatement compileStatement(String SQL) {
        return con.compileStatement(SQL);
    }
}
