package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import java.util.ArrayList;

import listeners.EditorSelectionListener;

/**
 * Shows one preview text per Typeface in the given list, each drawn in its own typeface, and marks
 * the selected one with a check image. FontClickListener sets selectedPosition from
 * AddStickerActivity.typefaceIndex and rebinds every row so the check moves. It then calls the
 * listener's onFontSelected.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    Context context;
    ArrayList<Typeface> typefaces;
    EditorSelectionListener listener;
    /**
     * -1 matches no row, so nothing is checked before the first tap.
     */
    int selectedPosition = -1;

    public FontAdapter(Context cont, ArrayList<Typeface> typefaces, EditorSelectionListener listener) {
        this.context = cont;
        this.typefaces = typefaces;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return typefaces.size();
    }

    @Override
    public void onBindViewHolder(FontHolder holder, final int position) {
        holder.previewText.setTypeface(typefaces.get(position));
        // Visibility is set in both branches because holders are recycled and could otherwise keep
        // a stale check.
        if (selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        // A fresh listener per bind ties the tap to the position this holder currently shows.
        holder.previewText.setOnClickListener(new FontClickListener(FontAdapter.this, position));
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fontView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);
        return new FontHolder(fontView);
    }

    public class FontHolder extends RecyclerView.ViewHolder {
        TextView previewText;
        ImageView checkView;

        public FontHolder(View v) {
            super(v);
            previewText = v.findViewById(R.id.preview_text);
            checkView = v.findViewById(R.id.check_im);
        }

    }
}
