/*
 * Tests the static FilterCache: applyFilters turns each added item into a square, filtered,
 * round-cropped thumbnail, and clear resets the cache without touching lists already returned.
 * Each test clears first because the cache is shared across tests, which keeps index 0 this test's
 * item.
 */
package com.galdavel.ucam.photoeditor.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.galdavel.ucam.photoeditor.R;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterCacheTest {

    @Test
    public void thumbnailsAreScaledThenFilteredThenCroppedRound() {
        Context context = RuntimeEnvironment.getApplication();
        FilterItem item = new FilterItem();
        item.bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Grey 0x40 per channel plus brightness 64 gives 0x80, so the centre pixel must read
        // 0xFF808080 with its alpha kept.
        item.bitmap.eraseColor(0xFF404040);
        item.filter.addSubFilter(new BrightnessSubFilter(64));
        FilterCache.clear();
        FilterCache.add(item);

        Bitmap thumbnail = FilterCache.applyFilters(context).get(0).bitmap;
        int size = (int) context.getResources().getDimension(R.dimen.thumbnail_size);
        // The 300x200 source comes out thumbnail_size square, and the transparent corner at 0,0
        // shows the round crop.
        assertEquals(size, thumbnail.getWidth());
        assertEquals(size, thumbnail.getHeight());
        assertEquals(0xFF808080, thumbnail.getPixel(size / 2, size / 2));
        assertEquals(Color.TRANSPARENT, thumbnail.getPixel(0, 0));
    }

    @Test
    public void clearEmptiesTheCacheButNotAListHandedOut() {
        FilterItem item = new FilterItem();
        item.bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        FilterCache.clear();
        FilterCache.add(item);
        List<FilterItem> earlier = FilterCache.applyFilters(RuntimeEnvironment.getApplication());

        FilterCache.clear();
        assertTrue(FilterCache.applyFilters(RuntimeEnvironment.getApplication()).isEmpty());
        // The earlier list still holds its one item, so clear does not empty a list that
        // applyFilters already returned.
        assertEquals(1, earlier.size());
    }
}
