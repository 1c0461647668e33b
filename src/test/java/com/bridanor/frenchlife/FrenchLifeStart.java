package com.bridanor.frenchlife;

import com.bridanor.englishlifelib.Apps;
import com.bridanor.englishlifelib.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.bridanor.englishlifelib.FrenchRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts French Life in Robolectric, its host; not part of the test run (see README).
 */
@RunWith(FrenchRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrenchLifeStart {

    @Test
    public void start() throws Exception {
        Screen.save(Apps.start(Main.class), "target/frenchlife.png");
    }
}
