/*
 * Seek bar listener that turns every progress change into an alpha color filter on the sticker
 * screen's photo view; the touch start and stop callbacks do nothing.
 */
package com.solrodor.independencephotoeditor.activities;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AddStickerActivity activity;

    AlphaSeekListener(AddStickerActivity addStickerActivity) {
        this.activity = addStickerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.photoView.setColorFilter(ColorFilterGenerator.createAlphaFilter(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
