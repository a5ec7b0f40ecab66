package app.adapters;

import android.content.DialogInterface;
import android.util.Log;

import com.solrodor.independencephotoeditor.activities.MyGalleryActivity;

/**
 * Yes-button of the delete dialog; sets pendingSave first because deleteFile only acts when it is
 * true.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener adapter;

    ConfirmDeleteListener(DeleteClickListener adp) {
        this.adapter = adp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("MGAlleryAct", "Dialog YEs");
        MyGalleryActivity.pendingSave = true;
        adapter.adapter.deleteFile();
    }

}
