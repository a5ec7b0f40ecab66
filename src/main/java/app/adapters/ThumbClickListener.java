/*
 * On a tap of a main-screen thumbnail, writes the row position to MainActivity.selectedIndex
 * first. It then calls onBackgroundSelected with no argument, so the new index is in place during
 * the callback.
 */
package app.adapters;

import android.view.View;

import com.solrodor.independencephotoeditor.activities.MainActivity;

class ThumbClickListener implements View.OnClickListener {
    final int position;

    final MainStickerThumbAdapter adapter;

    ThumbClickListener(MainStickerThumbAdapter thuadt, int p) {
        this.adapter = thuadt;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        MainActivity.selectedIndex = position;
        adapter.listener.onBackgroundSelected();
    }
}
