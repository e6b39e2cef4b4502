/*
 * Checks that the icon adapter makes one row per drawable id and that a row's ImageView ends up
 * showing that id's image once Picasso's asynchronous load lands.
 */
package com.galdavel.ucam.photoeditor.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galdavel.ucam.photoeditor.R;
import com.galdavel.ucam.photoeditor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class IconAdapterTest {

    @Test
    public void oneRowPerIdWithItsImageLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconAdapter adapter = new IconAdapter(activity, new Integer[]{R.drawable.comic_icon, R.drawable.crown_icon});
        assertEquals(2, adapter.getCount());

        // Position 1 is built with no recycled view and no parent, so the row is made fresh; the
        // wait below polls until its image holds a BitmapDrawable.
        final ImageView image = (ImageView) adapter.getView(1, null, null).findViewById(R.id.text_item);
        // Picasso decodes on its own threads and posts the result to the main looper.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return image.getDrawable() instanceof BitmapDrawable;
            }
        });
        // Matching the pixel at 24,24 against a fresh decode of crown_icon shows that position 1
        // got the second id, not comic_icon.
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.crown_icon);
        assertEquals(expected.getPixel(24, 24), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(24, 24));
    }
}
