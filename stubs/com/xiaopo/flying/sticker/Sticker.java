/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn on a StickerView: its own width x height content, placed by its matrix.
 */
public abstract class Sticker {
    final Matrix matrix = new Matrix();

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the content in its own coordinates, (0, 0) to (width, height). */
    abstract void draw(Canvas canvas);

    /** The view coordinates of the corners: top-left, top-right, bottom-left, bottom-right. */
    float[] corners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** The view coordinates of the centre under the given matrix. */
    float[] centre(Matrix m) {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        m.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        if (!matrix.invert(inverse))
            return false;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
