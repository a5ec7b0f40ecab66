/*
 * Stores the tapped row in the static GalleryAdapter.selectedPosition and then calls
 * onShareSelected. That method takes no argument, so the static field is the only thing that
 * carries the row.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final int position;

    final GalleryAdapter adapter;

    ShareClickListener(GalleryAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        GalleryAdapter.selectedPosition = position;
        Log.e("MGAlleryAdap", "Inside Share Clicked");
        adapter.listener.onShareSelected();
    }
}
