/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only; the letter names stay as the app calls them.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Icon event that flips the current sticker left to right when the finger lifts. */
public class e_2 implements StickerIconEvent {
    @Override
    public void a(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void c(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrent();
    }
}
