package com.galdavel.ucam.photoeditor.filters;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Callback interface that hands a prepared Filter to its listener.
 */
public interface FilterListener {
  public void onFilterReady(Filter filter);
}
