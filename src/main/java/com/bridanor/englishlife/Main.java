/*
 * Entry activity class; all behaviour comes from MainApp, which it extends unchanged.
 */
package com.bridanor.englishlife;

import com.bridanor.englishlifelib.MainApp;

public class Main extends MainApp {

}
