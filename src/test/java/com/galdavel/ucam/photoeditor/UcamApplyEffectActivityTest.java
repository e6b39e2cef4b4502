/*
 * Runs the effect screen on a 320 by 320 grey PNG saved where the editor saves, and checks the
 * filter strip, the sticker picker and the Next save. Each test gets a fresh activity from
 * openOnASavedImage, so photo_0.png is first rewritten grey. The last test then reads back what
 * Next wrote over that file.
 */
package com.galdavel.ucam.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.galdavel.ucam.photoeditor.customviews.ZoomView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UcamApplyEffectActivityTest extends TestSupport {
    private static final int GREY = 0xFF808080;
    private File image;
    private UcamApplyEffectActivity activity;

    @Before
    public void openOnASavedImage() throws Exception {
        image = writePng(storage("PhotoEditor/photo_0.png"), 320, 320, GREY);
        // setup() takes the activity through create, start and resume, so the strip and the
        // gallery exist before the test body runs.
        activity = Robolectric.buildActivity(UcamApplyEffectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UcamApplyEffectActivity.class)
                        .putExtra("imagePath", image.getAbsolutePath())).setup().get();
    }

    private int shownPixel() {
        // Reads one pixel of whatever bitmap the main image view currently shows, filtered or not.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.effect_image)).getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void filterThumbnailsAreRoundAndATapFiltersTheImage() {
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.filter_strip);
        // One thumbnail per preset in showFilters.
        assertEquals(5, strip.getChildCount());
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) strip.getChildAt(0)).getDrawable()).getBitmap();
        // A transparent corner with a grey centre shows the thumbnails are cut round.
        assertEquals(Color.TRANSPARENT, thumbnail.getPixel(0, 0));
        assertEquals(GREY, thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));
        assertEquals(GREY, shownPixel());

        strip.getChildAt(1).performClick();
        // Thumbnail 1 raises brightness, so grey's red channel goes up.
        assertTrue(Color.red(shownPixel()) > Color.red(GREY));
        strip.getChildAt(0).performClick();
        // The plain filter brings back exact grey, which holds only because each tap filters a
        // fresh copy of the original.
        assertEquals(GREY, shownPixel());
    }

    @Test
    public void aTappedStickerLandsOverTheImage() {
        Gallery categories = (Gallery) activity.findViewById(R.id.category_gallery);
        assertEquals(8, categories.getAdapter().getCount());
        // Position 1 selects the second entry of stickerSets.
        categories.performItemClick(null, 1, 1);
        GridView stickers = (GridView) activity.findViewById(R.id.sticker_grid);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(45, stickers.getAdapter().getCount());

        stickers.performItemClick(null, 0, 0);
        ViewGroup effectLayout = (ViewGroup) activity.findViewById(R.id.effect_layout);
        // The layout's first child is the image; the sticker is added after it.
        assertEquals(2, effectLayout.getChildCount());
        assertTrue(effectLayout.getChildAt(1) instanceof ZoomView);
        assertEquals(View.GONE, stickers.getVisibility());
    }

    @Test
    public void nextSavesFilterAndStickerThenOpensTheShareScreen() {
        ((ViewGroup) activity.findViewById(R.id.filter_strip)).getChildAt(2).performClick();
        ((Gallery) activity.findViewById(R.id.category_gallery)).performItemClick(null, 1, 1);
        ((GridView) activity.findViewById(R.id.sticker_grid)).performItemClick(null, 0, 0);
        // Runs pending work so the effect layout has a size before Next snapshots it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_next);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(UcamShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(image, UcamShareActivity.sharedImageFile);
        Bitmap saved = BitmapFactory.decodeFile(image.getAbsolutePath());
        int sticker = BitmapFactory.decodeResource(activity.getResources(), R.drawable.comic_1).getPixel(32, 32);
        // The new sticker's matrix is identity, so its pixel at (32, 32) lands at (32, 32) of the
        // saved image.
        assertEquals(sticker, saved.getPixel(32, 32));
        int filtered = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Thumbnail 2 lowers brightness, so the centre, outside the sticker, is darker than grey.
        assertTrue(Color.red(filtered) < Color.red(GREY));
        assertNotEquals(sticker, filtered);
    }
}
