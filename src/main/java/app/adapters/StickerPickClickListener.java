package app.adapters;

import android.view.View;

import com.solrodor.independencephotoeditor.activities.AddStickerActivity;

/**
 * Records the chosen icon index statically before notifying the callback.
 */
class StickerPickClickListener implements View.OnClickListener {
    final int position;

    final AddStickerThumbAdapter adapter;

    StickerPickClickListener(AddStickerThumbAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        AddStickerActivity.iconIndex = position;
        adapter.listener.onIconSelected();
    }
}
