/*
 * Lists drawable-resource thumbnails from thumbIds, one row per id, in the item_sticker_thumb
 * layout. Each bound image gets a StickerPickerClickListener for its position. A tap saves that
 * position in AddStickerActivity.stickerIndex and then calls the EditorSelectionListener's
 * onStickerSelected. The array is kept by reference, and its length is the item count.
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

import listeners.EditorSelectionListener;

public class StickerPickerAdapter extends RecyclerView.Adapter<StickerPickerAdapter.StickerPickerHolder> {
    EditorSelectionListener listener;
    public int[] thumbIds;
    public Context context;

    /**
     * thumbIds.length is logged at once, so a null array throws here.
     */
    public StickerPickerAdapter(Context cont, EditorSelectionListener listener, int[] thumbIds) {
        this.context = cont;
        this.listener = listener;
        this.thumbIds = thumbIds;
        Log.e("StickerThumbAdapter", "Total Thumb Images = " + this.thumbIds.length);
    }

    @Override
    public int getItemCount() {
        Log.e("StickerAdapterGetCount", "" + thumbIds.length);
        return thumbIds.length;
    }

    @Override
    public void onBindViewHolder(StickerPickerHolder thuholder, final int position) {
        // This index is valid because RecyclerView binds only positions below getItemCount.
        thuholder.imageView.setImageResource(thumbIds[position]);
        // A new listener is made per bind so a recycled holder carries its current position.
        thuholder.imageView.setOnClickListener(new StickerPickerClickListener(StickerPickerAdapter.this, position));
    }

    @Override
    public StickerPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View thuview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_thumb, parent, false);
        return new StickerPickerHolder(thuview);
    }

    public class StickerPickerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public StickerPickerHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.sticker_thumb);
        }
    }

}
