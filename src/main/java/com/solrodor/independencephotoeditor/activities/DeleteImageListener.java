/*
 * Confirm handler that deletes one saved creation. It removes the file at that position's path
 * from disk if it exists, drops the entry from the shared static creationPaths list and refreshes
 * the screen's adapter. The position must still be a valid index when the button is pressed.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteImageListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;
    final int position;

    DeleteImageListener(MyCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        String path = MyCreationActivity.creationPaths.get(position);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed even when delete() returns false, so the list and the disk can
        // differ.
        MyCreationActivity.creationPaths.remove(position);
        this.activity.creationAdapter.notifyDataSetChanged();
        if (MyCreationActivity.creationPaths.size() == 0) {
            Toast.makeText(this.activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
    }
}
