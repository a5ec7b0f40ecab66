/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only; the letter names stay as the app calls them.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A corner icon of the current sticker: its drawable, drawn centred on a corner (0 top-left,
 * 1 top-right, 2 bottom-left, 3 bottom-right), and the event a touch on it runs, set with a().
 */
public class b_2 {
    final int corner;
    StickerIconEvent event;
    private final Drawable drawable;

    public b_2(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void a(StickerIconEvent event) {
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
