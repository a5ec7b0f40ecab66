/*
 * Sticker icon event that ignores down, move and up touches, so an icon bound to it shows on a
 * sticker but does nothing when touched.
 */
package com.solrodor.independencephotoeditor.activities;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;

public class NoOpStickerListener implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
