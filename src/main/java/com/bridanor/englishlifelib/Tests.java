/*
 * Activity that MainApp's cell clicks launch; all behaviour is inherited from TestsSpelling.
 */
package com.bridanor.englishlifelib;

public class Tests extends TestsSpelling {
}
