/*
 * Plain stand-in for the sticker layer com.xiaopo.flying.sticker, which no registry here serves.
 * Written from this app's calls only; the letter names stay as the app calls them.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Icon event that zooms and rotates the current sticker about its centre as the icon is dragged.
 */
public class m_2 implements StickerIconEvent {
    @Override
    public void a(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void b(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrent(event);
    }

    @Override
    public void c(StickerView stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
