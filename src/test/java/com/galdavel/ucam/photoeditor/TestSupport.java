package com.galdavel.ucam.photoeditor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the screen tests: storage is mounted at one folder, and helpers.
 */
public abstract class TestSupport {
    /**
     * One storage folder for the whole run: the screens and FileProvider take their paths once per
     * class load, as on a device, while Robolectric would give each test a folder of its own.
     */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "photoeditor-test-storage");

    @Before
    public void mountStorage() {
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static File storage(String path) {
        return new File(STORAGE, path);
    }

    static File writePng(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Runs the main looper, and the clock, until done holds: for work that a background thread
     * posts back, after a delay or not.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
