/*
 * Holds maxChapter, a shared mutable static that starts at 10.
 */
package com.bridanor.englishlifelib;

public class Const {

    public static int maxChapter = 10;

}
