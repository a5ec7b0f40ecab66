/*
 * Click handler that adds a new drawable sticker, built from the app's launcher-background
 * drawable, to the activity's sticker view.
 */
package com.solrodor.independencephotoeditor.activities;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrodor.independencephotoeditor.R;
import com.xiaopo.flying.sticker.DrawableSticker;

class AddDrawableStickerListener implements View.OnClickListener {
    final AddStickerActivity activity;
    AddDrawableStickerListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_launcher_background);
        activity.stickerView.addSticker(new DrawableSticker(drawable));
        // Forces a redraw so the new sticker appears without waiting for another touch or layout
        // pass.
        activity.stickerView.invalidate();
    }
}
