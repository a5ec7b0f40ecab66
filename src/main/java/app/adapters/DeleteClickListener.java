/*
 * Starts deletion of one gallery item. It records the row in the static
 * GalleryAdapter.selectedPosition, resolves the row's name against the saved-images folder on
 * external storage into adapter.selectedFile, and sets MyGalleryActivity.fileFound when that file
 * exists. It then shows a Yes/No dialog. Its buttons set MyGalleryActivity.deleteConfirmed, and
 * Yes also calls GalleryAdapter.deleteFile, which deletes only when both flags are true.
 */
package app.adapters;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solrodor.independencephotoeditor.activities.MainActivity2;
import com.solrodor.independencephotoeditor.activities.MyGalleryActivity;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final int position;

    final GalleryAdapter adapter;

    DeleteClickListener(GalleryAdapter adp, int p) {
        this.adapter = adp;
        this.position = p;
    }

    @Override
    public void onClick(View view) {
        Log.e("MGAlleryAdap", "Inside Del Clicked");
        GalleryAdapter.selectedPosition = position;
        String rootPath = Environment.getExternalStorageDirectory().toString();
        // The folder path is the storage root, a slash and MainActivity2.savedFolderName. For
        // example, a root of /storage/emulated/0 and a folder name Saved give
        // /storage/emulated/0/Saved.
        File newDir = new File(rootPath + "/" + MainActivity2.savedFolderName);
        if (newDir.exists()) {
            Log.e("MGAlleryAct", "Directory : " + newDir.toString());
            // The entry from paths is treated as a name inside that folder, not as a full path.
            adapter.selectedFile = new File(newDir, adapter.paths.get(GalleryAdapter.selectedPosition));
            Log.e("MGAlleryAct", "Clicked Item Pos = " + GalleryAdapter.selectedPosition);
            if (adapter.selectedFile.exists()) {
                Log.e("MGAlleryAct", "File : " + adapter.selectedFile.toString());
                // fileFound is set only when the file exists; if it is false deleteFile
                // removes nothing.
                MyGalleryActivity.fileFound = true;
            }
        }
        Log.e("MGAlleryAct", "Inside Show Del Dialog");
        // The dialog is shown whether or not the file was found, and the button pressed decides
        // what happens next.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(2131623977);
        builder.setMessage("Do you want to Delete this Image ?");
        builder.setPositiveButton("Yes", new ConfirmDeleteListener(DeleteClickListener.this))
                .setNegativeButton("No", new CancelDeleteListener(DeleteClickListener.this))
                .show();

    }
}
