package com.dalvevex.arbstandard;

public class ArbConvert {

    /**
     * Anything that is not a whole number gives 0.
     */
    public static int StrToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception ex) {
            return 0;
        }
    }
}
