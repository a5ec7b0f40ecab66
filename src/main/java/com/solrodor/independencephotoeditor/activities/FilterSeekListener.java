/*
 * Seek bar listener for the photo view's opacity, paired with the shade listener through the
 * activity's shared lastShade and lastOpacity fields.
 */
package com.solrodor.independencephotoeditor.activities;

import android.widget.SeekBar;

class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AddStickerActivity activity;
    FilterSeekListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.photoView.setColorFilter(ColorFilterGenerator.createShadeFilter(activity.lastShade));
        activity.photoView.setColorFilter(AddStickerActivity.createOpacityFilter(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A lastShade of -1 skips re-applying the shade filter when a drag starts.
        if (activity.lastShade != -1) {
            activity.photoView.setColorFilter(ColorFilterGenerator.createShadeFilter(activity.lastShade));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The opacity is committed only on release, and the shade listener reads it.
        activity.lastOpacity = seekBar.getProgress();
    }
}
