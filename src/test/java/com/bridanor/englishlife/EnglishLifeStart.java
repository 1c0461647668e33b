package com.bridanor.englishlife;

import com.bridanor.englishlifelib.Apps;
import com.bridanor.englishlifelib.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts English Life in Robolectric, its host; not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnglishLifeStart {

    @Test
    public void start() throws Exception {
        Screen.save(Apps.start(Main.class), "target/englishlife.png");
    }
}
