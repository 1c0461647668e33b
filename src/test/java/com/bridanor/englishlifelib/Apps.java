package com.bridanor.englishlifelib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts an app's Main as a user does and lets the staged startup run.
 */
public class Apps {

    public static <T extends MainApp> T start(Class<T> main) {
        ActivityController<T> controller = Robolectric.buildActivity(main).setup().visible();
        T act = controller.get();
        for (int i = 0; i < 500 && !act.isShowProgram; i++) {
            idle(10);
        }
        return act;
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
