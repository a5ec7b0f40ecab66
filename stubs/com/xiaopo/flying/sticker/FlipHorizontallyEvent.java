/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Icon event that flips the current sticker left to right when the finger lifts. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrent();
    }
}
