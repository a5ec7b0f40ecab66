package app.adapters;

import android.view.View;

/**
 * Share click; collapses the action menu, then reports onShare for this row.
 */
class FileShareListener implements View.OnClickListener {
    final int position;
    final FileListAdapter.FileHolder holder;
    final FileListAdapter adapter;

    FileShareListener(FileListAdapter adp, FileListAdapter.FileHolder hol, int p) {
        this.adapter = adp;
        this.holder = hol;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        holder.actionMenu.close(true);
        adapter.callback.onShare(position);
    }
}
