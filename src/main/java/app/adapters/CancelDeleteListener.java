package app.adapters;

import android.content.DialogInterface;
import android.util.Log;

import com.solrodor.independencephotoeditor.activities.MyGalleryActivity;

/**
 * No-button of the delete dialog; clears pendingSave so a later deleteFile call does nothing.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener adapter;


    CancelDeleteListener(DeleteClickListener adp) {
        this.adapter = adp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        MyGalleryActivity.pendingSave = false;
        Log.e("MGAlleryAct", "Dialog No");
    }
}
