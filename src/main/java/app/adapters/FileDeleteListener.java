package app.adapters;

import android.view.View;

/**
 * Delete click; collapses the action menu, then reports onDelete for this row.
 */
class FileDeleteListener implements View.OnClickListener {
    /**
     * The row index captured when the listener was made; it is not looked up again on click.
     */
    final int position;
    final FileListAdapter.FileHolder holder;
    final FileListAdapter adapter;

    FileDeleteListener(FileListAdapter adp, FileListAdapter.FileHolder hol, int p) {
        this.adapter = adp;
        this.holder = hol;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        // Collapses the row's menu first, so it is not left open when the callback acts on this
        // position.
        holder.actionMenu.close(true);
        adapter.callback.onDelete(position);
    }
}
