/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Icon event that deletes the current sticker when the finger lifts. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrent();
    }
}
