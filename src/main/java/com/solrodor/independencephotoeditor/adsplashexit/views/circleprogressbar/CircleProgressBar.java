/*
 * Draws a grey full ring as the track and a blue arc over it whose sweep is progress's share of
 * max, with text in the centre. setProgress clamps the value and redraws, and setProgressFormatter
 * swaps the text source. onDraw recomputes the ring from the current size and padding on every
 * draw, so it follows layout changes.
 */
package com.solrodor.independencephotoeditor.adsplashexit.views.circleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (100), with the
 * formatter's text in its middle. The formatter is asked for the text each time the ring is drawn.
 */
public class CircleProgressBar extends View {

    public interface ProgressFormatter {
        CharSequence formatProgress(int progress, int max);
    }

    private final int max = 100;
    private int progress;
    private ProgressFormatter formatter;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Sizes are in dp: at density 2 the 8 dp stroke is 16 px. progressPaint copies the track's
        // stroke settings before taking its own colour and round cap.
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(0xFF1E88E5);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Keeps progress within 0..max: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the stroke's outer edge inside the padding
        // instead of cut off.
        float inset = trackPaint.getStrokeWidth() / 2;
        ring.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        // -90 degrees is the top. Progress 25 sweeps 360*25/100 = 90 degrees, a quarter turn
        // clockwise.
        canvas.drawArc(ring, -90, 360f * progress / max, false, progressPaint);
        CharSequence text = formatter != null ? formatter.formatProgress(progress, max) : progress + "%";
        if (text != null) {
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs sit centred on the ring's middle. A formatter returning null
            // leaves the centre empty.
            float y = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text.toString(), ring.centerX(), y, textPaint);
        }
    }
}
