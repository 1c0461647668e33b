/*
 * Word-for-word translation table for interface text. load reads up to three raw resources with
 * one phrase per line, and line n of the English, Arabic and Latin files fills the same row of
 * field. langToLang finds an exact match in the source column chosen by defType and returns the
 * target column of that row. Misses are added to the shared notFound list, which saveLang writes
 * to a file. The setElement overloads walk a view tree and pass each Button and TextView through
 * langToLang. Before load runs, field is empty, so every lookup misses and returns its input.
 */
package com.dalvevex.arbactivity;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbLang {

    /**
     * Static, so all instances share it. It is a newline-separated list that begins with "\n",
     * which lets the duplicate check search for "\n" + value + "\n".
     */
    public static String notFound = "\n";

    /**
     * One row of the table. Columns left unloaded stay empty strings, and the Lower fields hold
     * lowercased, trimmed copies used by the English lookups.
     */
    public class TFieldLanguage {
        public String Arabic = "";
        public String English = "";
        public String Latin = "";

        public String EnglishLower = "";
        public String LatinLower = "";
    }

    public Context act;
    /**
     * Rows are filled from index 0 and the lookups stop at the first null, so rows stay
     * contiguous. Reading past 20000 lines throws, is caught in loadFile, and keeps the rows
     * already read.
     */
    public TFieldLanguage[] field = new TFieldLanguage[20000];

    /**
     * Direction used by the overloads that take no type; null or None returns text unchanged.
     */
    public TConvertType defType;

    public enum TConvertType {
        None,
        EngToArb,
        EngToLat,
        ArbToEng,
        ArbToLat,
        LatToEng,
        LatToArb
    }

    public ArbLang(Context act) {
        this.act = act;
    }

    public String langToLang(String value) {
        return langToLang(defType, value);
    }

    public String langToLang(int value) {
        return langToLang(defType, act.getString(value));
    }

    public String getLang(String value) {
        return langToLang(defType, value);
    }

    public String getLang(int value) {
        return getLang(act.getString(value));
    }

    /**
     * Reverses the direction, so EngToArb becomes ArbToEng and so on; None and null stay as they
     * are.
     */
    public void setDefault() {
        if (defType == TConvertType.EngToArb) {
            defType = TConvertType.ArbToEng;
        } else if (defType == TConvertType.EngToLat) {
            defType = TConvertType.LatToEng;
        } else if (defType == TConvertType.ArbToEng) {
            defType = TConvertType.EngToArb;
        } else if (defType == TConvertType.ArbToLat) {
            defType = TConvertType.LatToArb;
        } else if (defType == TConvertType.LatToEng) {
            defType = TConvertType.EngToLat;
        } else if (defType == TConvertType.LatToArb) {
            defType = TConvertType.ArbToLat;
        }
    }

    /**
     * A blank lookup result falls back to the input. For example, a row with English but no Arabic
     * line gives empty Arabic, so the original text is kept.
     */
    public String langToLang(TConvertType defType, String value) {
        if (defType == null) return value;
        String retLang = value;
        switch (defType) {
            case EngToArb:
                retLang = engToArb(value);
                break;
            case EngToLat:
                retLang = engToLat(value);
                break;
            case ArbToEng:
                retLang = arbToEng(value);
                break;
            case ArbToLat:
                retLang = arbToLat(value);
                break;

            case LatToEng:
                retLang = latToEng(value);
                break;
            case LatToArb:
                retLang = latToArb(value);
                break;
            default:
                break;
        }
        if (retLang.trim().equals("")) {
            retLang = value;
        }
        return retLang;
    }

    /**
     * Skips blank values and values already listed: with notFound "\nHello\n", adding "Hello"
     * finds "\nHello\n" and returns without adding it.
     */
    public void addNotLang(String value) {
        if (value.trim().equals("")) return;
        if (notFound.indexOf("\n" + value + "\n") >= 0) return;
        notFound += value + "\n";
    }

    /**
     * Exact, case-sensitive match on the trimmed text; the first matching row wins, and a miss
     * returns the trimmed input.
     */
    public String arbToEng(String arabic) {
        String find = arabic.trim();
        for (int i = 0; field[i] != null; i++) {
            if (field[i].Arabic.equals(find)) {
                return (field[i].English);
            }
        }
        addNotLang(find);
        return find;
    }

    private String arbToLat(String arabic) {
        String find = arabic.trim();
        for (int i = 0; field[i] != null; i++) {
            if (field[i].Arabic.equals(find)) {
                return (field[i].Latin);
            }
        }
        addNotLang(find);
        return find;
    }

    public String latToEng(String latin) {
        String find = latin.trim();
        for (int i = 0; field[i] != null; i++) {
            if (field[i].Latin.equals(find)) {
                return (field[i].English);
            }
        }
        addNotLang(find);
        return find;
    }

    public String latToArb(String latin) {
        String find = latin.trim();
        for (int i = 0; field[i] != null; i++) {
            if (field[i].Latin.equals(find)) {
                return (field[i].Arabic);
            }
        }
        addNotLang(find);
        return find;
    }

    /**
     * Case-insensitive through EnglishLower. A miss records and returns the original untrimmed
     * input, so " Save " comes back as " Save ".
     */
    public String engToArb(String english) {
        String find = english.toLowerCase().trim();
        for (int i = 0; field[i] != null; i++) {
            if (field[i].EnglishLower.equals(find)) {
                return (field[i].Arabic);
            }
        }
        addNotLang(english);
        return english;
    }

    public String engToLat(String english) {
        String find = english.toLowerCase().trim();
        for (int i = 0; field[i] != null; i++) {
            if (field[i].EnglishLower.equals(find)) {
                return (field[i].Latin);
            }
        }
        addNotLang(english);
        return english;
    }

    public void load(int englishID, int arabicID, TConvertType defType) {
        load(englishID, arabicID, 0, defType);
    }

    /**
     * Sets defType first. The English file then fills the rows and the Arabic and Latin files fill
     * their columns in the same rows; an id of 0 skips that file. Rows from a longer earlier load
     * are not cleared.
     */
    public void load(int englishID, int arabicID, int latinID, TConvertType defType) {
        this.defType = defType;
        loadFile(englishID, 0);
        loadFile(arabicID, 1);
        loadFile(latinID, 2);
    }

    /**
     * Line i of the resource goes into row i, creating the row if needed, and type picks the
     * column: 0 English, 1 Arabic, 2 Latin.
     */
    public void loadFile(int idLang, int type) {
        if (idLang <= 0) return;
        try {
            InputStream inputStream = act.getResources().openRawResource(idLang);

            // Reads with the platform default charset, which is UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            int i = -1;
            while ((line = reader.readLine()) != null) {
                i++;
                // Skip the leading byte-order mark on the first line
                if (i == 0) {
                    // An empty first line makes substring(1, 0) throw; the catch logs it and
                    // nothing from that file is loaded.
                    line = line.substring(1, line.length());
                }
                if (field[i] == null) {
                    field[i] = new TFieldLanguage();
                }
                if (type == 0) {
                    field[i].English = line.trim();
                    field[i].EnglishLower = line.toLowerCase().trim();
                } else if (type == 1) {
                    field[i].Arabic = line.trim();
                } else if (type == 2) {
                    field[i].Latin = line.trim();
                    field[i].LatinLower = line.toLowerCase().trim();
                }

            }
            reader.close();
            inputStream.close();
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    /**
     * Replaces temp.txt at the root of external storage with the miss list, which needs write
     * access there; when the list holds only newlines it returns without writing.
     */
    public void saveLang() {
        if (notFound.trim().equals("")) return;
        try {
            File root = Environment.getExternalStorageDirectory();
            File file = new File(root, "temp.txt");
            FileWriter writer = new FileWriter(file);
            writer.append(notFound);
            writer.flush();
            writer.close();
            Toast.makeText(act, "Save Lang\n" + notFound, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    /**
     * Walks only the direct LinearLayout children of the ScrollView.
     */
    public void setElement(ScrollView layout) {
        try {
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                if (v instanceof LinearLayout) {
                    setElement((LinearLayout) v);
                }
            }
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    public void setLayoutLang(LinearLayout layout) {
        setElement(layout);
    }

    /**
     * Walks only the TabWidget and FrameLayout children of the tab host.
     */
    public void setElement(TabHost tab) {
        try {
            int count = tab.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = tab.getChildAt(i);
                if (v instanceof TabWidget) {
                    setElement((TabWidget) v);
                } else if (v instanceof FrameLayout) {
                    setElement((FrameLayout) v);
                }
            }
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    public void setElement(TabWidget tab) {
        try {
            int count = tab.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = tab.getChildAt(i);
                if (v instanceof FrameLayout) {
                    setElement((FrameLayout) v);
                }
            }
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    public void setElement(FrameLayout layout) {
        try {
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                if (v instanceof LinearLayout) {
                    setElement((LinearLayout) v);
                }
            }
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    // Recursively translates the text of all buttons and text views in the layout
    public void setElement(LinearLayout layout) {
        try {
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = layout.getChildAt(i);
                // TabHost and ScrollView extend FrameLayout, and TabWidget extends LinearLayout.
                // TabHost is tested before FrameLayout, while a ScrollView takes the FrameLayout
                // branch, which walks its LinearLayout children just as the ScrollView overload
                // would. Any view type not listed is skipped.
                if (v instanceof TabHost) {
                    setElement((TabHost) v);
                } else if (v instanceof FrameLayout) {
                    setElement((FrameLayout) v);
                } else if (v instanceof TabWidget) {
                    setElement((TabWidget) v);
                } else if (v instanceof ScrollView) {
                    setElement((ScrollView) v);
                } else if (v instanceof LinearLayout) {
                    setElement((LinearLayout) v);
                } else if (v instanceof Button) {
                    Button button = (Button) v;
                    button.setText(langToLang(button.getText().toString()));
                } else if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    tv.setText(langToLang(tv.getText().toString()));
                }
            }
        } catch (Exception e) {
            ArbLangGlobal.addError("ArbActivity 003", e);
        }
    }

    public void Error(String aTitle, Exception e) {
        Error(aTitle, e, true);
    }

    /**
     * Logs three lines through ArbLangGlobal.addMes: the title, the exception message, and a
     * separator.
     */
    public void Error(String aTitle, Exception e, boolean ShowT) {
        ArbLangGlobal.addMes("Error: " + aTitle);
        ArbLangGlobal.addMes(e.getMessage());
        ArbLangGlobal.addMes("-------------------------------");

    }

}
