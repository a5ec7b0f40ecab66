/*
 * Opens a dialog showing the tapped row's bitmap. It inflates item_preview, puts the bitmap at
 * this position into that layout's preview ImageView, and shows the view in an AlertDialog. The
 * inflater, inflated view and ImageView are stored in the adapter's fields and replace those from
 * any earlier preview.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solrodor.independencephotoeditor.R;

class PreviewClickListener implements View.OnClickListener {
    final int position;

    final GalleryAdapter adapter;

    PreviewClickListener(GalleryAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        adapter.inflater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.itemView = adapter.inflater.inflate(R.layout.item_preview, null, false);
        adapter.previewView = adapter.itemView.findViewById(R.id.preview);
        // position is fixed when the listener is bound, so it must still index a live entry of
        // adapter.bitmaps when tapped.
        adapter.previewView.setImageBitmap(adapter.bitmaps.get(position));
        AlertDialog.Builder previewBuilder = new AlertDialog.Builder(adapter.context);
        previewBuilder.setView(adapter.itemView);
        previewBuilder.show();
    }
}
