/*
 * Adds nothing to MainApp and inherits all of its behaviour unchanged.
 */
package com.bridanor.frenchlife;

import com.bridanor.englishlifelib.MainApp;

public class Main extends MainApp {

}
