/*
 * Applies the threshold seek bar to the eraser view only when the finger lifts, so dragging the
 * bar does no erase work at all.
 */
package com.solrodor.independencephotoeditor.activities;

import android.widget.SeekBar;

class EraserSeekListener implements SeekBar.OnSeekBarChangeListener{
    final EraserActivity activity;
    EraserSeekListener(EraserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Must be stored before the re-applied pass below, because that pass reads the threshold.
        activity.eraseView.setMagicThreshold(seekBar.getProgress());

        // Re-apply the current magic mode with the new threshold
        if (activity.eraseView.getMode() == EraseView.MODE_MAGIC_ERASE) {
            activity.eraseView.applyMagicErase();
        } else if (activity.eraseView.getMode() == EraseView.MODE_MAGIC_RESTORE) {
            activity.eraseView.applyMagicRestore();
        }
        // Runs in every mode, including when neither magic pass ran.
        activity.eraseView.refreshView();
    }
}
