package com.galdavel.ucam.photoeditor.filters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Mutable pairing of a bitmap with the filter to apply; it starts null and unfiltered.
 */
public class FilterItem {
  public Bitmap bitmap;
  public Filter filter;

  public FilterItem() {
    this.bitmap = null;
    this.filter = new Filter();
  }
}
