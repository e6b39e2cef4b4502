package com.galdavel.ucam.photoeditor.filters;

import android.content.Context;
import android.graphics.Bitmap;

import com.galdavel.ucam.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a static queue of FilterItems; add appends to it. applyFilters turns each pending item
 * into a thumbnail-sized, filtered, circle-cropped bitmap, appends it to processed, and returns
 * that shared list. applyFilters leaves pending unchanged, so clear, which replaces both lists,
 * starts a new batch.
 */
public final class FilterCache {
  private static List<FilterItem> pending;
  private static List<FilterItem> processed;

  static {
    pending = new ArrayList<FilterItem>(10);
    processed = new ArrayList<FilterItem>(10);
  }

  public static void add(FilterItem item) {
    pending.add(item);
  }

  public static List<FilterItem> applyFilters(Context context) {
    
    for (FilterItem item : pending) {
      float cellSize = context.getResources().getDimension(R.dimen.thumbnail_size);
      // Scaling comes first so that the filter runs on the small bitmap, and cropping comes last
      // so that it clips the filtered result. This overwrites the caller's item.bitmap.
      item.bitmap = Bitmap.createScaledBitmap(item.bitmap, (int)cellSize, (int)cellSize, false);
      item.bitmap = item.filter.processFilter(item.bitmap);
      item.bitmap = CircleCropper.cropToCircle(item.bitmap);
      processed.add(item);
    }

    return processed;
  }

  public static void clear() {
    pending = new ArrayList<FilterItem>();
    processed = new ArrayList<FilterItem>();
  }
}
