package app.adapters;

import android.view.View;

/**
 * Thumbnail click; collapses the action menu, then reports onOpen for this row.
 */
class FileOpenListener implements View.OnClickListener {
    final int position;
    final FileListAdapter.FileHolder holder;
    final FileListAdapter adapter;

    FileOpenListener(FileListAdapter adp, FileListAdapter.FileHolder hol, int p) {
        this.adapter = adp;
        this.holder = hol;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        holder.actionMenu.close(true);
        adapter.callback.onOpen(position);
    }
}
