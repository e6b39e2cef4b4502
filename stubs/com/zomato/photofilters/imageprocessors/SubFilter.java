package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Small replacement for the photo-filters library's sub-filter: maps every pixel's colour, keeping
 * its alpha. An immutable bitmap is copied first; a mutable one is changed in place.
 */
public abstract class SubFilter {

    protected abstract int processChannel(int channel, int index);

    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            pixels[i] = Color.argb(Color.alpha(color), processChannel(Color.red(color), 0),
                    processChannel(Color.green(color), 1), processChannel(Color.blue(color), 2));
        }
        Bitmap outputImage = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        outputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return outputImage;
    }

    protected static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }
}
