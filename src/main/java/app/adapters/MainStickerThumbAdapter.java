/*
 * Displays one image per drawable id in thumbIds using the item_sticker_thumb layout. A tap on a
 * row goes through ThumbClickListener, which writes the row position to MainActivity.selectedIndex
 * and then calls the SelectionListener's onBackgroundSelected. The chosen index therefore travels
 * through that static field rather than as an argument.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import callbacks.SelectionListener;

public class MainStickerThumbAdapter extends RecyclerView.Adapter<MainStickerThumbAdapter.MainStickerThumbHolder> {
    SelectionListener listener;
    public int[] thumbIds;
    public Context context;

    /**
     * thumbIds is dereferenced for logging here, so a null array fails immediately.
     */
    public MainStickerThumbAdapter(Context cont,SelectionListener listener, int[] thumbIds) {
        this.context = cont;
        this.listener = listener;
        this.thumbIds = thumbIds;
        Log.e("StickerThumbAdapter","Total Thumb Images = "+this.thumbIds.length);
    }

    @Override
    public int getItemCount() {
        Log.e("StickerAdapterGetCount",""+thumbIds.length);
        return thumbIds.length;
    }

    @Override
    public void onBindViewHolder(MainStickerThumbHolder thuholder, final int position) {
        // position is always below thumbIds.length because getItemCount returns that length.
        thuholder.imageView.setImageResource(thumbIds[position]);
        // The listener is rebuilt on each bind so a recycled holder reports its current position.
        thuholder.imageView.setOnClickListener(new ThumbClickListener(MainStickerThumbAdapter.this, position));
    }

    @Override
    public MainStickerThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View thuview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_thumb, parent, false);
        return new MainStickerThumbHolder(thuview);
    }

    public class MainStickerThumbHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public MainStickerThumbHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.sticker_thumb);
        }
    }

}
