/*
 * Loads ArbLang from three parallel line lists served as raw resources 1 to 3 through a wrapped
 * Context. A conversion maps a line to the line at the same position in another list. The tests
 * check every conversion direction and that setElement rewrites texts throughout a nested view
 * tree. They also check that setDefault reverses each direction, that text with no counterpart
 * comes back trimmed, and what saveLang writes afterwards.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbLang.TConvertType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** ArbLang: the parallel files, the conversions, setElement and saveLang. */
@RunWith(RobolectricTestRunner.class)
public class ArbLangTest {
    /**
     * Each list starts with a byte order mark and corresponds line by line. The third list has
     * only two lines, so "Book" has no counterpart in it.
     */
    private final String[] files = {"\uFEFFHello\nGood Morning\nBook", "\uFEFFsalam\nsabah\nkitab", "\uFEFFsalve\nbonum mane"};
    private Context app;
    private ArbLang lang;

    @Before
    public void setUp() {
        // Static, so it is reset before each test; the expected temp.txt content depends on it.
        ArbLang.notFound = "\n";
        app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        Resources served = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Resource id n serves files[n - 1], so the ids 1, 2 and 3 passed to load select
                // the three lists.
                return new ByteArrayInputStream(files[id - 1].getBytes(Charset.defaultCharset()));
            }
        };
        lang = new ArbLang(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return served;
            }
        });
        // EngToArb becomes the default direction, used by the one-argument langToLang.
        lang.load(1, 2, 3, TConvertType.EngToArb);
    }

    @Test
    public void loadConvertsAndTranslatesLayout() {
        // " hello" still finds "Hello": leading space and letter case don't prevent the match.
        assertEquals("salam", lang.langToLang(" hello"));
        assertEquals("bonum mane", lang.langToLang(TConvertType.EngToLat, "GOOD MORNING"));
        assertEquals("Hello", lang.langToLang(TConvertType.ArbToEng, "salam"));
        assertEquals("salve", lang.langToLang(TConvertType.ArbToLat, "salam"));
        assertEquals("Good Morning", lang.langToLang(TConvertType.LatToEng, "bonum mane"));
        assertEquals("sabah", lang.langToLang(TConvertType.LatToArb, "bonum mane"));
        LinearLayout root = new LinearLayout(app);
        LinearLayout inner = new LinearLayout(app);
        TextView text = new TextView(app);
        Button button = new Button(app);
        text.setText("Hello");
        button.setText("Good Morning");
        inner.addView(button);
        root.addView(text);
        root.addView(inner);
        // setElement descends into the inner layout, so the Button nested there is translated
        // along with the TextView.
        lang.setElement(root);
        assertEquals("salam", text.getText().toString());
        assertEquals("sabah", button.getText().toString());
    }

    @Test
    public void reverseFallbackAndSaveMissing() throws Exception {
        TConvertType[] types = TConvertType.values();
        // setDefault replaces defType with its reverse direction. With the enum in declaration
        // order, index i becomes reverse[i]: for example 1 becomes 3, 3 becomes 1, and 0 stays 0.
        int[] reverse = {0, 3, 5, 1, 6, 2, 4};
        for (int i = 0; i < types.length; i++) {
            lang.defType = types[i];
            lang.setDefault();
            assertEquals(types[reverse[i]], lang.defType);
        }
        assertEquals("Book", lang.langToLang(TConvertType.EngToLat, "Book"));
        // Text with no counterpart comes back unchanged apart from trimming, so " nope " gives
        // "nope".
        assertEquals("nope", lang.langToLang(TConvertType.ArbToEng, " nope "));
        assertEquals("nope", lang.langToLang(TConvertType.EngToArb, "nope"));
        lang.saveLang();
        // Only "nope" is written, and once, although it was looked up twice and "Book" also came
        // back unconverted.
        assertEquals("\nnope\n", new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "temp.txt").toPath())));
    }
}
