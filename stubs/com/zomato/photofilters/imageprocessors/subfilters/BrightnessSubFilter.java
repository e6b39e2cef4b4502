package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Small replacement for the photo-filters library's brightness sub-filter: adds brightness
 * (negative darkens) to each colour channel.
 */
public class BrightnessSubFilter extends SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int processChannel(int channel, int index) {
        return clamp(channel + brightness);
    }
}
