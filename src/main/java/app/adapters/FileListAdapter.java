package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists files from a list of path strings. Each row shows a thumbnail loaded from the path as a
 * URI, the file name and a readable size. The thumbnail, share and delete views each get a
 * listener that closes the row's FloatingActionMenu and then reports onOpen, onShare or onDelete
 * with the row position to the FileActionCallback, so the caller does the actual work.
 * getItemCount reads the path list directly, so the count follows that list.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
    Context context;
    ArrayList<String> filePaths;
    ArrayList<String> selectionNames = new ArrayList<>();
    SparseBooleanArray checkedItems;
    /**
     * Receives every open, share and delete request, and the three listener classes read this
     * field directly.
     */
    FileActionCallback callback;
    /**
     * 1048576 is 1024 × 1024 bytes, which is one mebibyte.
     */
    private static long mebibyteUnit = 1048576;
    private static long kibibyteUnit = 1024;
    /**
     * Keeps at most two decimal places and drops trailing zeros, so 1.50 prints as 1.5 and 2.00
     * prints as 2.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");

    public interface FileActionCallback {
        public void onShare(int position);

        public void onDelete(int position);

        public void onOpen(int position);
    }


    public FileListAdapter(Context context, FileActionCallback callback, ArrayList<String> paths) {
        this.context = context;
        this.callback = callback;
        this.filePaths = paths;
        checkedItems = new SparseBooleanArray(selectionNames.size());
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    /**
     * Picks the largest unit the length strictly exceeds. For example, 1536 bytes gives 1.5 KiB,
     * 3145728 bytes gives 3 MiB, and exactly 1024 stays 1024 B because the tests use greater-than.
     * It throws IllegalArgumentException when the path is not an existing regular file.
     */
    public String formatSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }

        // The length is held as a double so the divisions below keep their fraction instead of
        // truncating.
        final double length = file.length();
        if (length > FileListAdapter.mebibyteUnit) {
            return FileListAdapter.sizeFormat.format(length / FileListAdapter.mebibyteUnit) + " MiB";
        } else if (length > FileListAdapter.kibibyteUnit) {
            return FileListAdapter.sizeFormat.format(length / FileListAdapter.kibibyteUnit) + " KiB";
        } else {
            return FileListAdapter.sizeFormat.format(length) + " B";
        }
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The same path string feeds the thumbnail, the open/share/delete position and the name
        // and size texts, so all of them describe the same entry.
        holder.thumbnailView.setImageURI(Uri.parse(filePaths.get(position)));
        holder.thumbnailView.setOnClickListener(new FileOpenListener(FileListAdapter.this, holder, position));
        holder.shareView.setOnClickListener(new FileShareListener(FileListAdapter.this, holder, position));
        holder.deleteView.setOnClickListener(new FileDeleteListener(FileListAdapter.this, holder, position));
        // Only the last path segment is shown, for example photo.png for /a/b/photo.png.
        holder.nameText.setText("Name  :  " + new File(filePaths.get(position)).getName());
        holder.sizeText.setText("Size  :  " + formatSize(new File(filePaths.get(position))));
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fileview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_view, parent, false);
        return new FileHolder(fileview);
    }

    /**
     * Holds the row's views, including actionMenu, which each click listener closes before calling
     * back.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView, shareView, deleteView;
        FloatingActionMenu actionMenu;
        TextView nameText, sizeText;

        public FileHolder(View v) {
            super(v);

            thumbnailView = v.findViewById(R.id.file_thumb);
            shareView = v.findViewById(R.id.share_im);
            deleteView = v.findViewById(R.id.del_im);
            sizeText = v.findViewById(R.id.file_size_text);
            nameText = v.findViewById(R.id.file_name_text);
            actionMenu = v.findViewById(R.id.actions_menu);

        }

    }
}
