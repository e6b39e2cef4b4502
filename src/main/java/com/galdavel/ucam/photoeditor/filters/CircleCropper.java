/*
 * Copies a bitmap onto a new transparent ARGB_8888 bitmap of the same size, clipped by a circular
 * path centred on the image.
 */
package com.galdavel.ucam.photoeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public final class CircleCropper {

  public static Bitmap cropToCircle(Bitmap bitmap) {

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Path path = new Path();
    path.addCircle(width/2, height/2, Math.min(width, height/2), Path.Direction.CCW);
    Canvas canvas = new Canvas(output);
    canvas.clipPath(path);
    canvas.drawBitmap(bitmap, 0, 0, null);

    return output;
  }
}
