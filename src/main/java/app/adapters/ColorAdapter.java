package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.activities.AddStickerActivity;

import listeners.EditorSelectionListener;

/**
 * Lists the color swatches held in the static AddStickerActivity.colors array and marks at most
 * one of them with a check image. The marked row is selectedPosition, which ColorClickListener
 * sets from AddStickerActivity.textColorIndex before asking for a full rebind. onBindViewHolder
 * then shows the check only on the matching row. The count and the colors are read from the static
 * array on every call, so the list reflects whatever that array holds when it binds.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    EditorSelectionListener listener;
    Context context;
    /**
     * -1 matches no row, so no check is shown until a swatch is tapped.
     */
    int selectedPosition = -1;

    public ColorAdapter(Context cont, EditorSelectionListener listener) {
        this.context = cont;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        Log.e("Length of Colors ", "" + AddStickerActivity.colors.length);
        return AddStickerActivity.colors.length;
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, final int position) {
        Log.e("InColorsBindView Holder", "" + position + " is current color");
        holder.colorButton.setBackgroundColor(AddStickerActivity.colors[position]);
        // Both branches are needed, because a recycled holder may still show the check from an
        // earlier row and GONE clears it.
        if (selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        // A fresh listener per bind ties the tap to the position this holder currently displays.
        holder.colorButton.setOnClickListener(new ColorClickListener(ColorAdapter.this, position));
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View colorView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ColorHolder(colorView);
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        ImageButton colorButton;
        ImageView checkView;

        public ColorHolder(View v) {
            super(v);
            colorButton = v.findViewById(R.id.color_select);
            checkView = v.findViewById(R.id.check_im2);
        }
    }

}
