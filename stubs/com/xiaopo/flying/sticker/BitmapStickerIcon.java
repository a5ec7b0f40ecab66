/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A corner icon of the current sticker: its drawable, drawn centred on a corner (0 top-left,
 * 1 top-right, 2 bottom-left, 3 bottom-right), and the event a touch on it runs.
 */
public class BitmapStickerIcon {
    final int corner;
    StickerIconEvent event;
    private final Drawable drawable;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent event) {
        this.event = event;
    }

    float radius() {
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    void draw(Canvas canvas, float x, float y) {
        int r = (int) radius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
