/*
 * Seek bar listener for the photo view's shade, paired with the opacity listener through the
 * activity's shared lastOpacity and lastShade fields.
 */
package com.solrodor.independencephotoeditor.activities;

import android.widget.SeekBar;

class ShadeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AddStickerActivity activity;
    ShadeSeekListener(AddStickerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.photoView.setColorFilter(AddStickerActivity.createOpacityFilter(activity.lastOpacity));
        activity.photoView.setColorFilter(ColorFilterGenerator.createShadeFilter(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A lastOpacity of -1 skips re-applying the opacity filter when a drag starts.
        if (activity.lastOpacity != -1) {
            activity.photoView.setColorFilter(AddStickerActivity.createOpacityFilter(activity.lastOpacity));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The shade is committed only on release, and the opacity listener reads it.
        activity.lastShade = seekBar.getProgress();
    }
}
