/*
 * AddStickerThumbAdapter binds this listener with each row's position. onFrameSelected takes no
 * argument, so the chosen frame reaches the listener only through the static
 * AddStickerActivity.frameIndex.
 */
package app.adapters;

import android.view.View;

import com.solrodor.independencephotoeditor.activities.AddStickerActivity;

/**
 * Records the chosen frame index statically before notifying the callback.
 */
class FramePickClickListener implements View.OnClickListener {
    final int position;

    final AddStickerThumbAdapter adapter;

    FramePickClickListener(AddStickerThumbAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        AddStickerActivity.frameIndex = position;
        adapter.listener.onFrameSelected();
    }
}
