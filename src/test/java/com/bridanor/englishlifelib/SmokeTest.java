package com.bridanor.englishlifelib;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        com.bridanor.englishlife.Main act = Apps.start(com.bridanor.englishlife.Main.class);
        System.out.println("PKG " + act.getPackageName() + " show=" + act.isShowProgram + " ads=" + TypeApp.adsID + " lang=" + act.typeLang1);
        System.out.println("MAIN " + Global.messageMain);
        System.out.println("ERR " + Global.messageError);
        assertTrue(act.isShowProgram);
    }
}
