/*
 * Drives the editor screen through Robolectric. The tests load a photo from the intent data into a
 * ZoomView, drag and pinch it, pick a frame, blend photo and frame with two seek bars, pick a new
 * photo, and save. Saving finishes off the main thread, so save and the storage test wait with
 * idleUntil. Inputs are solid red PNGs in the shared storage folder, so any red pixel in a
 * snapshot comes from the photo.
 */
package com.galdavel.ucam.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.galdavel.ucam.photoeditor.customviews.ZoomView;
import com.galdavel.ucam.photoeditor.util.EditorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UcamMainActivityTest extends TestSupport {
    private static final int RED = 0xFFFF0000;

    /**
     * setup() runs create, start and resume with the URI as the intent data; a null URI starts the
     * screen with no photo at all.
     */
    private UcamMainActivity startOn(Uri uri) {
        return Robolectric.buildActivity(UcamMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UcamMainActivity.class).setData(uri)).setup().get();
    }

    private UcamMainActivity startOnRedPhoto() throws Exception {
        return startOn(Uri.fromFile(writePng(storage("input.png"), 100, 100, RED)));
    }

    /** A touch event with one pointer per x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // Coordinates come in x, y pairs, so the pointer count is half their number; pointer ids
        // run 0, 1 and so on.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time equals event time. Precisions of 1 and zero meta, button, device, edge, source
        // and flag values fill obtain's remaining arguments. Dispatching goes through the view's
        // normal touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private Intent save(final UcamMainActivity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_next);
        // The save posts its result later, so the test waits until some activity has been started.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // getNextStartedActivity also removes the intent, so a later check sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void photoLoadsIntoAZoomViewThatIsDraggedAndPinched() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        ViewGroup zoomLayout = (ViewGroup) activity.findViewById(R.id.img_zoom_relative_layout);
        assertEquals(1, zoomLayout.getChildCount());
        ZoomView zoomView = (ZoomView) zoomLayout.getChildAt(0);
        // The 100 by 100 photo starts at the top-left, so (50, 50) is red.
        assertEquals(RED, EditorUtils.viewToBitmap(zoomLayout).getPixel(50, 50));

        touch(zoomView, MotionEvent.ACTION_DOWN, 50, 50);
        // A drag of (50, 50) moves the photo to cover 50 to 150 on both axes: (20, 20) is now
        // outside it, (120, 120) inside, and (170, 170) past it.
        touch(zoomView, MotionEvent.ACTION_MOVE, 100, 100);
        touch(zoomView, MotionEvent.ACTION_UP, 100, 100);
        Bitmap dragged = EditorUtils.viewToBitmap(zoomLayout);
        assertNotEquals(RED, dragged.getPixel(20, 20));
        assertEquals(RED, dragged.getPixel(120, 120));
        assertNotEquals(RED, dragged.getPixel(170, 170));

        touch(zoomView, MotionEvent.ACTION_DOWN, 60, 100);
        // The action carries the new pointer's index 1 in its upper bits. The fingers start 80 px
        // apart, and the earlier down at (60, 100) maps to (10, 50), inside the moved photo.
        touch(zoomView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 140, 100);
        // Spreading the fingers to 160 px apart doubles the scale about their midpoint (100, 100),
        // so the photo grows from 50..150 to 0..200 and now covers (170, 170).
        touch(zoomView, MotionEvent.ACTION_MOVE, 20, 100, 180, 100);
        assertEquals(RED, EditorUtils.viewToBitmap(zoomLayout).getPixel(170, 170));
    }

    @Test
    public void missingOrUnreadablePhotoShowsTheMessage() {
        // A start with no data URI still shows the not-loaded message.
        UcamMainActivity activity = startOn(null);
        assertEquals(activity.getString(R.string.image_not_loaded_msg), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        activity = startOn(Uri.fromFile(storage("no-such-photo.png")));
        assertEquals(activity.getString(R.string.image_not_loaded_msg), ShadowToast.getTextOfLatestToast());
        // An unreadable file adds no ZoomView.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.img_zoom_relative_layout)).getChildCount());
        ((SeekBar) activity.findViewById(R.id.opacity)).setProgress(51);
        ((SeekBar) activity.findViewById(R.id.backgroundopacity)).setProgress(5);
        // The seek bars still work without a photo: progress 51 gives alpha 51/255 = 0.2, and
        // moving the frame bar leaves the photo's alpha alone.
        assertEquals(0.2f, activity.findViewById(R.id.img_zoom_relative_layout).getAlpha(), 0.001f);
    }

    @Test
    public void tappedFrameGoesBehindThePhoto() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        Gallery gallery = (Gallery) activity.findViewById(R.id.frame_gallery);
        // The gallery is expected to hold 27 frames.
        assertEquals(27, gallery.getAdapter().getCount());

        gallery.performItemClick(null, 2, 2);
        BitmapDrawable frame = (BitmapDrawable) activity.findViewById(R.id.frame_container).getBackground();
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.background4);
        // Tapping position 2 is expected to set background4 as the frame container's background.
        assertEquals(expected.getPixel(0, 0), frame.getBitmap().getPixel(0, 0));
    }

    @Test
    public void seekBarsBlendPhotoAndFrame() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        View frame = activity.findViewById(R.id.frame_container);
        ((SeekBar) activity.findViewById(R.id.opacity)).setProgress(51);
        // Photo alpha is progress divided by 255, so 51 gives 0.2.
        assertEquals(0.2f, activity.findViewById(R.id.img_zoom_relative_layout).getAlpha(), 0.001f);

        SeekBar frameOpacity = (SeekBar) activity.findViewById(R.id.backgroundopacity);
        frameOpacity.setProgress(102);
        // Frame alpha follows the same scale: 102 / 255 = 0.4.
        assertEquals(0.4f, frame.getAlpha(), 0.001f);
        frameOpacity.setProgress(0);
        // Progress 0 leaves the frame fully opaque rather than hiding it.
        assertEquals(1f, frame.getAlpha(), 0.001f);
    }

    @Test
    public void buttonsSwitchBetweenFramesAndSeekBars() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        View gallery = activity.findViewById(R.id.frame_gallery);
        View seekBars = activity.findViewById(R.id.seekbar_layout);

        // Each button is expected to show its own panel and hide the other.
        activity.findViewById(R.id.blend_button).performClick();
        assertEquals(View.GONE, gallery.getVisibility());
        assertEquals(View.VISIBLE, seekBars.getVisibility());
        activity.findViewById(R.id.background_button).performClick();
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(View.GONE, seekBars.getVisibility());
    }

    @Test
    public void photoButtonPicksFromGalleryOrCameraIntoANewEditor() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        activity.findViewById(R.id.photo_button).performClick();
        // The photo button opens a dialog offering gallery or camera; the latest dialog is looked
        // up again for the second choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        assertGalleryPickOpensEditor(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        assertCameraCaptureOpensEditor(activity);
    }

    @Test
    public void saveWritesTheNumberedPngAndOpensTheEffectScreen() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        ((Gallery) activity.findViewById(R.id.frame_gallery)).performItemClick(null, 0, 0);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // fno holds the next file number; with 3 stored, the save must write photo_3.png.
        preferences.edit().putInt("fno", 3).commit();
        File saved = storage("PhotoEditor/photo_3.png");
        // Deleted first, so the decoded file can only have come from this save.
        saved.delete();

        Intent next = save(activity);
        assertEquals(UcamApplyEffectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("imagePath"));
        // The stored number moves on by one after each save.
        assertEquals(4, preferences.getInt("fno", 0));
        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(RED, png.getPixel(50, 50));
        int frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.background1).getPixel(0, 0);
        // (150, 150) lies outside the 100 by 100 photo, so the frame shows there; the check
        // assumes that pixel matches background1's top-left one.
        assertEquals(frame, png.getPixel(150, 150));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The saved file is announced to the media scanner with its file URI.
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void saveWithoutStorageShowsTheMessage() throws Exception {
        final UcamMainActivity activity = startOnRedPhoto();
        // Unmounting after the screen has opened makes only the save fail.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(activity).clickMenuItem(R.id.action_next);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(activity.getString(R.string.no_sdcard_found_msg), ShadowToast.getTextOfLatestToast());
        // No activity is started when storage is missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOrHomeAfterASaveStaysOnceThenLeaves() throws Exception {
        UcamMainActivity activity = startOnRedPhoto();
        save(activity);
        // After a save, the first back press keeps the screen open and the second finishes it; the
        // home action behaves the same way.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = startOnRedPhoto();
        save(activity);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachStartFlipsTheAdAlternation() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        startOnRedPhoto();
        // Preferences start empty in each test, so the first start sets show_interstitial to true
        // and the next start flips it to false.
        assertTrue(preferences.getBoolean("show_interstitial", false));
        startOnRedPhoto();
        assertFalse(preferences.getBoolean("show_interstitial", true));
    }
}
