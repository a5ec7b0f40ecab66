/*
 * Displays a bitmap and records a freehand crop outline drawn over it by touch. onTouchEvent
 * appends each down, move and up position to the points list and redraws. onDraw paints the bitmap
 * at 0,0 and then one open path through all the points, so touch coordinates are also bitmap
 * coordinates. Callers read the outline through getPoints and start over with reset.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bitmap at its top left corner; a finger draws the crop outline over it, kept as the
 * touched points in order and drawn as a path joining them.
 */
public class CropView extends View {

    private final Bitmap bitmap;
    /**
     * getPoints hands out this live list. A new stroke is appended to it, so its first point is
     * joined to the previous stroke's last point until reset is called.
     */
    private final List<Point> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
    }

    public List<Point> getPoints() {
        return points;
    }

    public void reset() {
        points.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Other actions, such as cancel, add no point. Returning true still keeps the gesture's
        // later events coming.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            points.add(new Point((int) event.getX(), (int) event.getY()));
            invalidate();
        }
        return true;
    }
}
