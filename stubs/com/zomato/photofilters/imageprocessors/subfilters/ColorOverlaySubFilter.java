package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Small replacement for the photo-filters library's colour overlay sub-filter: mixes each colour
 * channel toward red, green and blue (0..1) by depth (0..255).
 */
public class ColorOverlaySubFilter extends SubFilter {
    private final int depth;
    private final float[] overlay;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.overlay = new float[]{red, green, blue};
    }

    @Override
    protected int processChannel(int channel, int index) {
        return clamp(channel + Math.round((overlay[index] * 255 - channel) * depth / 255f));
    }
}
