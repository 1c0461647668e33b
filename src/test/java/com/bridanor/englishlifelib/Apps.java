package com.bridanor.englishlifelib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

/**
 * Test helper: starts an app's Main as a user does and lets the staged startup run; opens the
 * Tests screen from a main-menu cell and lets its loader finish.
 */
public class Apps {

    public static <T extends MainApp> T start(Class<T> main) {
        T act = Robolectric.buildActivity(main).setup().visible().get();
        for (int i = 0; i < 500 && !act.isShowProgram; i++) {
            idle(10);
        }
        return act;
    }

    /**
     * Taps the cell and starts Tests with the intent that MainApp sent.
     */
    public static Tests openTests(MainApp act, int cellId) {
        act.findViewById(cellId).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        Tests tests = Robolectric.buildActivity(Tests.class, intent).setup().visible().get();
        for (int i = 0; i < 500 && tests.findViewById(R.id.include_tests).getVisibility() != View.VISIBLE; i++) {
            idle(10);
        }
        return tests;
    }

    public static void idle(int sleep) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(sleep);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
