/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A sticker showing text in a fixed box (240 x 120 dp), wrapped and centred vertically.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int boxWidth, boxHeight;
    private final float maxTextSize, minTextSize;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, metrics);
        boxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, metrics);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, metrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, metrics);
        paint.setTextSize(maxTextSize);
    }

    /**
     * Unlike the library, whose setters return the sticker for chaining, these setters return
     * void.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public String getText() {
        return text;
    }

    /** Takes the largest text size, down from 40sp to 8sp, at which the wrapped text fits the box. */
    public void resizeText() {
        paint.setTextSize(maxTextSize);
        while (paint.getTextSize() > minTextSize && layout().getHeight() > boxHeight)
            paint.setTextSize(paint.getTextSize() - 1);
    }

    private StaticLayout layout() {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, boxWidth)
                .setAlignment(alignment).build();
    }

    @Override
    int getWidth() {
        return boxWidth;
    }

    @Override
    int getHeight() {
        return boxHeight;
    }

    @Override
    void draw(Canvas canvas) {
        StaticLayout layout = layout();
        canvas.save();
        canvas.translate(0, (boxHeight - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
