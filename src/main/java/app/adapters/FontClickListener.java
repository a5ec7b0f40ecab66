/*
 * Handles a tap on one font preview. It saves the position as the shared
 * AddStickerActivity.typefaceIndex, copies it into the adapter's selectedPosition, rebinds all
 * rows so only that one shows the check, and then calls onFontSelected.
 */
package app.adapters;

import android.view.View;

import com.solrodor.independencephotoeditor.activities.AddStickerActivity;

class FontClickListener implements View.OnClickListener {
    final int position;

    final FontAdapter adapter;

    FontClickListener(FontAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        AddStickerActivity.typefaceIndex = position;
        adapter.selectedPosition = AddStickerActivity.typefaceIndex;
        adapter.notifyDataSetChanged();
        adapter.listener.onFontSelected();
    }
}
