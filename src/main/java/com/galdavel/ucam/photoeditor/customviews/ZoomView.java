/*
 * Draws one bitmap through a Matrix: a one-finger drag translates it, and a two-finger pinch
 * scales it about the fingers' midpoint. onTouchEvent keeps the last finger position and the last
 * finger spacing between events, so each move applies only the change since the previous event.
 */
package com.galdavel.ucam.photoeditor.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bitmap that the user drags with one finger and pinches larger or smaller with two. A
 * touch that starts outside the bitmap is left to the views below, so stacked ZoomViews can each
 * be moved.
 */
public class ZoomView extends View {
    private final Bitmap bitmap;
    /**
     * Maps bitmap to view coordinates; it starts as identity, so the bitmap first sits at the
     * view's top-left corner.
     */
    private final Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;
    private float lastSpacing;

    public ZoomView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] point = {event.getX(), event.getY()};
                Matrix inverse = new Matrix();
                // Inverting the matrix maps the touch back into bitmap coordinates: after a drag
                // of (50, 50), a touch at (40, 40) maps to (-10, -10) and is refused.
                matrix.invert(inverse);
                inverse.mapPoints(point);
                if (point[0] < 0 || point[1] < 0 || point[0] > bitmap.getWidth() || point[1] > bitmap.getHeight()) {
                    // Returning false on ACTION_DOWN means this view gets no more events of that
                    // gesture, so the parent offers it to the views below.
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on dragging with the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    // Guards the division, since spacing is 0 when both fingers share a point.
                    // Fingers moving from 80 px apart to 160 px apart give a scale of 2 about
                    // their midpoint.
                    if (lastSpacing > 0) {
                        float scale = spacing / lastSpacing;
                        matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
                                (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpacing = spacing;
                } else {
                    // lastX and lastY hold this finger's previous position, set on ACTION_DOWN or
                    // ACTION_POINTER_UP, so the bitmap does not jump when a pinch ends.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
        }
        // Every event after an accepted ACTION_DOWN is consumed.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
