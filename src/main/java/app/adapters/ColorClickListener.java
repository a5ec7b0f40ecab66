/*
 * Handles a tap on one color swatch by storing its position as the shared text color index, moving
 * the adapter's check there, rebinding every row so the old check disappears, and then telling the
 * editor listener.
 */
package app.adapters;

import android.view.View;

import com.solrodor.independencephotoeditor.activities.AddStickerActivity;

class ColorClickListener implements View.OnClickListener {
    final int position;

    final ColorAdapter adapter;

    ColorClickListener(ColorAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        AddStickerActivity.textColorIndex = position;
        adapter.selectedPosition = AddStickerActivity.textColorIndex;
        adapter.notifyDataSetChanged();
        adapter.listener.onTextColorSelected();
    }
}
