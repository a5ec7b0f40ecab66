/*
 * On a tap, writes the row position to AddStickerActivity.stickerIndex before calling
 * onStickerSelected. That callback takes no argument, so the index is already set when it runs.
 */
package app.adapters;

import android.view.View;

import com.solrodor.independencephotoeditor.activities.AddStickerActivity;

class StickerPickerClickListener implements View.OnClickListener {
    final int position;

    final StickerPickerAdapter adapter;

    StickerPickerClickListener(StickerPickerAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        AddStickerActivity.stickerIndex = position;
        adapter.listener.onStickerSelected();
    }
}
