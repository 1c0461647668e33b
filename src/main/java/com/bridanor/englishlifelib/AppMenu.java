/*
 * Menu whose about and close actions act on Global.act, not on the activity passed in, so
 * Global.act must already be set.
 */
package com.bridanor.englishlifelib;

import com.dalvevex.arbabout.ArbAbout;
import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arblearn.AppLearnMenu;

public class AppMenu extends AppLearnMenu {

    public AppMenu(ArbCompatActivity act) {
        super(act);
    }

    @Override
    public void showAbout(){
        new ArbAbout(Global.act);
    }

    @Override
    public void closeAll(){
        Global.act.closeAll();
    }

}
