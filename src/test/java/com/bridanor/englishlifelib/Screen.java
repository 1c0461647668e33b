/*
 * Renders the activity's whole decor view into an ARGB bitmap and writes it as a PNG to the given
 * path. It then prints the package name and whether the main menu or the splash is showing.
 */
package com.bridanor.englishlifelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

/**
 * Start helper: saves what an activity shows as a PNG and says which screen it is.
 */
public class Screen {

    public static void save(MainApp act, String file) throws Exception {
        View view = act.getWindow().getDecorView();
        // The view must already be laid out, since Bitmap.createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The main menu counts as shown only when its include is visible and the splash include is
        // gone; any other mix prints "splash".
        boolean menu = act.findViewById(R.id.include_main).getVisibility() == View.VISIBLE
                && act.findViewById(R.id.include_splash).getVisibility() == View.GONE;
        System.out.println(act.getPackageName() + ": " + (menu ? "main menu" : "splash") + " shown, saved " + file);
    }
}
