/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only; the letter names stay as the app calls them.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What a touch on a corner icon does: a() when the finger goes down on the icon, b() as it moves,
 * c() when it lifts.
 */
public interface StickerIconEvent {
    void a(StickerView stickerView, MotionEvent event);

    void b(StickerView stickerView, MotionEvent event);

    void c(StickerView stickerView, MotionEvent event);
}
