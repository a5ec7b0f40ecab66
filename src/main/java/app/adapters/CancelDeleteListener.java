package app.adapters;

import android.content.DialogInterface;
import android.util.Log;

import com.solrodor.independencephotoeditor.activities.MyGalleryActivity;

/**
 * No-button of the delete dialog; clears deleteConfirmed so a later deleteFile call does nothing.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;


    CancelDeleteListener(DeleteClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        MyGalleryActivity.deleteConfirmed = false;
        Log.e("MGAlleryAct", "Dialog No");
    }
}
