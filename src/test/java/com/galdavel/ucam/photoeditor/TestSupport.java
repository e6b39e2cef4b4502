/*
 * Shared setup and checks for the Robolectric screen tests. Before each test, one fixed temp
 * folder is mounted as external storage, and writePng puts solid-colour PNG inputs into it. The
 * assert helpers check the gallery-pick and camera-capture round trips. idleUntil lets a test wait
 * for results that a screen posts from another thread.
 */
package com.galdavel.ucam.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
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
        // Runs before every test, so a test that unmounts storage leaves the next one unaffected.
        STORAGE.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static File storage(String path) {
        return new File(STORAGE, path);
    }

    /**
     * Writes a width-by-height PNG of one colour, creating parent folders first, and returns the
     * same file so calls can be chained.
     */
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
     * The gallery pick the activity asked for, answered with an image: it opens a new editor on it.
     */
    static void assertGalleryPickOpensEditor(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Pins the request code the screen uses for a gallery pick.
        assertEquals(11, pick.requestCode);

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeds back RESULT_OK with the picked URI as the result data, as a gallery app would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The result must open a fresh editor on exactly the picked URI.
        assertEquals(UcamMainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getData());
    }

    /**
     * The capture the activity asked for, into the FileProvider URI: once taken, it opens a new
     * editor on FaceChanger/temp.jpg.
     */
    static void assertCameraCaptureOpensEditor(Activity activity) {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(22, capture.requestCode);
        // The camera is handed a content URI from the app's FileProvider to write into.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.galdavel.ucam.photoeditor.provider", output.getAuthority());

        // The result intent is empty because the camera writes to the given output; the editor is
        // then expected on the file URI of FaceChanger/temp.jpg in storage, not on the content
        // URI.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Uri.fromFile(storage("FaceChanger/temp.jpg")), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Runs the main looper, and the clock, until done holds: for work that a background thread
     * posts back, after a delay or not.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // Allows at most 200 rounds of 25 ms looper time plus 25 ms of real sleep, about five
        // seconds in all.
        for (int i = 0; i < 200; i++) {
            // idleFor advances the fake clock and runs any posted or delayed tasks that have come
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.call()) {
                return;
            }
            // The real sleep gives a background thread time to finish and post its result.
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
