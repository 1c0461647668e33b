/*
 * Runs a local HTTP server that answers /g1.jpg and any held path with one random 64×64 PNG, and
 * every other path with 404. It can hold chosen paths on a latch. ArbDownloadImage and
 * ArbDownloadImageNew are pointed at it, and tests call getURLImage into a slot array. They wait
 * by idling through Apps.idle until the image file appears under external storage or a condition
 * holds. Then they check the slots, the view's drawable, offline loading and deletion. tearDown
 * releases every latch before stopping the server so that no handler thread stays blocked.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridanor.englishlifelib.Apps;
import com.dalvevex.arbactivity.ArbCompatActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** ArbDownloadImage and ArbDownloadImageNew against an HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArbDownloadImageTest {
    private HttpServer server;
    /** Paths whose answer waits until their latch is released, and the paths asked for. */
    private final Map<String, CountDownLatch> held = new HashMap<>();
    /**
     * Concurrent because server threads add to it while the test thread reads it.
     */
    private final Set<String> arrived = ConcurrentHashMap.newKeySet();
    private String url;
    private ArbCompatActivity act;
    private ImageView view;

    @Before
    public void setUp() throws Exception {
        ArbGlobal.messageError = "";
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Random pixels from a fixed seed give the same PNG every run.
        image.setRGB(0, 0, 64, 64, new Random(1).ints(4096).toArray(), 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without an executor, the server runs handlers on its single dispatcher thread, so one
        // held request would stall every other request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            arrived.add(path);
            if (held.containsKey(path)) {
                try {
                    held.get(path).await();
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }
            }
            // A held path gets the PNG once released. Other paths apart from g1 get 404, and -1 as
            // length means no body is sent.
            boolean found = path.equals("/g1.jpg") || held.containsKey(path);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        act = Robolectric.buildActivity(ArbCompatActivity.class).setup().get();
        view = new ImageView(act);
    }

    @After
    public void tearDown() {
        held.values().forEach(CountDownLatch::countDown);
        server.stop(0);
    }

    private static void waitUntil(BooleanSupplier done) {
        // Polls at most 500 times with a 10 ms idle each, about five seconds, then asserts so that
        // a timeout fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Apps.idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File waitFor(String path) {
        // Returns the file even if it never appeared, so callers must check it themselves.
        File file = new File(Environment.getExternalStorageDirectory() + path);
        for (int i = 0; i < 500 && !file.exists(); i++) {
            Apps.idle(10);
        }
        return file;
    }

    @Test
    public void downloadShowsSavesLoadsOfflineAndDeletes() {
        ArbDownloadImage down = new ArbDownloadImage();
        down.execute(act, url, "pics", "app");
        ArbDownloadImage.TBitmapField[] field = new ArbDownloadImage.TBitmapField[3];
        down.getURLImage(field, view, "g1", null);
        // While the download runs, the view shows the hourglass placeholder.
        assertEquals(R.drawable.arb_hourglass, shadowOf(view.getDrawable()).getCreatedFromResId());
        File file = waitFor(down.pathSD + "g1");
        // The download fills slot 0 with an enabled 64-pixel-wide bitmap.
        assertTrue(field[0].Enable);
        assertEquals(64, field[0].Bmp.getWidth());
        down.getURLImage(field, view, "g1", null);
        // A second request for g1 shows the same Bitmap object from its slot instead of a fresh
        // load.
        assertEquals(field[0].Bmp, ((BitmapDrawable) view.getDrawable()).getBitmap());
        ImageView offline = new ImageView(act);
        assertTrue(down.loadImageOffline(offline, "g1"));
        assertEquals(64, ((BitmapDrawable) offline.getDrawable()).getBitmap().getWidth());
        down.deleteImage("g1");
        // Runs pending main-looper work so the deletion has taken effect before the file is
        // checked.
        Apps.idle(0);
        assertFalse(file.exists());
    }

    @Test
    public void newDownloadAfterFailureAndOfflineRules() throws Exception {
        ArbDownloadImageNew down = new ArbDownloadImageNew();
        down.maxDownload = 0;
        down.execute(act, url, "2024", "05");
        ArbDownloadImageNew.TBitmapField[] field = new ArbDownloadImageNew.TBitmapField[3];
        down.getURLImage(field, view, "lost", null);
        // The 404 for "lost" must record ArbStandard070 before g1 is requested.
        for (int i = 0; i < 500 && !ArbGlobal.messageError.contains("ArbStandard070"); i++) {
            Apps.idle(10);
        }
        down.getURLImage(field, view, "g1", null);
        File file = waitFor(down.pathSD + "g1");
        // The failed download leaves slot 0 disabled, and g1 takes slot 1.
        assertFalse(field[0].Enable);
        assertTrue(field[1].Enable);
        assertEquals(64, down.loadImageOffline("g1").getWidth());
        // Overwriting the file with 999 bytes that aren't an image makes offline loading into a
        // view return false.
        Files.write(file.toPath(), new byte[999]);
        assertFalse(down.loadImageOffline(view, "g1"));
        down.deleteImage("g1");
        Apps.idle(0);
        assertFalse(file.exists());
    }

    /**
     * Three downloads into two slots: A is held, g1 takes the other slot and clears A's, C takes
     * A's old slot and clears g1's, then C is retried while the limit is reached.
     */
    @Test
    public void newDownloadsKeepShownBitmapsTheirOwnSlotsAndRetries() {
        held.put("/slowA.jpg", new CountDownLatch(1));
        held.put("/slowC.jpg", new CountDownLatch(1));
        // Counts notifyDataSetChanged calls, which the tests use as the signal that a download has
        // finished.
        AtomicInteger changes = new AtomicInteger();
        BaseAdapter adapter = new ArrayAdapter<String>(act, 0) {
            @Override
            public void notifyDataSetChanged() {
                changes.incrementAndGet();
            }
        };
        ArbDownloadImageNew down = new ArbDownloadImageNew();
        down.execute(act, url, "2024", "06");
        ArbDownloadImageNew.TBitmapField[] field = new ArbDownloadImageNew.TBitmapField[2];
        down.getURLImage(field, new ImageView(act), "slowA", adapter);
        waitUntil(() -> arrived.contains("/slowA.jpg"));
        down.getURLImage(field, view, "g1", adapter);
        // The first change is g1 completing while slowA is still held.
        waitUntil(() -> changes.get() == 1);
        down.getURLImage(field, view, "g1", adapter);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        down.getURLImage(field, new ImageView(act), "slowC", adapter);
        waitUntil(() -> arrived.contains("/slowC.jpg"));
        // The bitmap g1 showed must not be recycled when its slot is cleared for slowC.
        assertFalse(shown.isRecycled());

        // With maxDownload 1 and both slow requests pending, asking for slowC again gives the
        // second change without setting Retry on slot 0.
        down.maxDownload = 1;
        down.getURLImage(field, new ImageView(act), "slowC", adapter);
        waitUntil(() -> changes.get() == 2);
        assertFalse(field[0].Retry);

        held.get("/slowA.jpg").countDown();
        // Releasing slowA gives the third change, but slot 0 already belongs to slowC and stays
        // disabled until C's own answer arrives.
        waitUntil(() -> changes.get() == 3);
        assertEquals("slowC", field[0].Guid);
        assertFalse(field[0].Enable);
        held.get("/slowC.jpg").countDown();
        waitUntil(() -> field[0].Enable);
        // The whole sequence must finish without recording any error.
        assertEquals("", ArbGlobal.messageError);
    }
}
