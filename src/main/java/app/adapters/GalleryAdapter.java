package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.activities.MyGalleryActivity;

import java.io.File;
import java.util.List;

import callbacks.GalleryActionListener;

/**
 * Shows saved images as rows with a bitmap, a name, and delete and share buttons. bitmaps and
 * paths are parallel lists that must keep the same length and order. The preview tap opens a
 * dialog, and the share tap stores the row in the static selectedPosition and calls
 * onShareSelected. The delete tap leads through a confirm dialog to deleteFile, which uses
 * selectedFile and selectedPosition set by DeleteClickListener plus two static flags in
 * MyGalleryActivity.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {


    List<Bitmap> bitmaps;
    public Context context;
    ImageView previewView;
    List<String> paths;
    View itemView;
    LayoutInflater inflater;
    File selectedFile;
    /**
     * This is static, so it is shared by every instance and read by the listeners; -1 means no row
     * has been chosen.
     */
    public static int selectedPosition = -1;
    /**
     * Refreshed from bitmaps.size() on each getItemCount call and decremented by deleteFile, which
     * uses it to detect an empty gallery.
     */
    public static int itemCount = 0;
    /**
     * Receives onShareSelected and onAllFilesRemoved.
     */
    GalleryActionListener listener;


    public GalleryAdapter(Context cont, List<Bitmap> bitmaps, List<String> paths, GalleryActionListener listener) {
        this.context = cont;
        this.bitmaps = bitmaps;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        itemCount = bitmaps.size();
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(GalleryHolder galholder, final int position) {
        galholder.imageView.setImageBitmap(bitmaps.get(position));
        galholder.nameText.setText(" Name : " + paths.get(position));
        galholder.imageView.setOnClickListener(new PreviewClickListener(GalleryAdapter.this, position));
        galholder.deleteButton.setOnClickListener(new DeleteClickListener(GalleryAdapter.this, position));
        galholder.shareButton.setOnClickListener(new ShareClickListener(GalleryAdapter.this, position));
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View galview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_holder, parent, false);
        return new GalleryHolder(galview);
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;
        ImageButton deleteButton, shareButton;

        public GalleryHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.gallery_holder);
            nameText = v.findViewById(R.id.name_text);
            deleteButton = v.findViewById(R.id.delete_btn);
            shareButton = v.findViewById(R.id.share_btn);
        }

    }

    public void deleteFile() {
        Log.e("MGAlleryAct", "Inside Del File Method");
        // Both flags must be true: fileFound is set when the chosen file exists, and
        // deleteConfirmed is set by the Yes button.
        if (MyGalleryActivity.fileFound && MyGalleryActivity.deleteConfirmed) {
            selectedFile.delete();
            Log.e("MGAlleryAct", "File Deleted");
            // Removing the same index from both lists keeps each bitmap paired with its name.
            bitmaps.remove(selectedPosition);
            paths.remove(selectedPosition);
            notifyItemRangeChanged(selectedPosition, bitmaps.size());
            notifyDataSetChanged();
            Log.e("MGAlleryAdap", "Img Deleted");
            itemCount--;
            // For example, with one image left itemCount goes from 1 to 0 and onAllFilesRemoved
            // fires.
            if (itemCount <= 0) {
                listener.onAllFilesRemoved();
            }
        }
    }
}
