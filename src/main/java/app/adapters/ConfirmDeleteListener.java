package app.adapters;

import android.content.DialogInterface;
import android.util.Log;

import com.solrodor.independencephotoeditor.activities.MyGalleryActivity;

/**
 * Yes-button of the delete dialog; sets deleteConfirmed first because deleteFile only acts when it
 * is true.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;

    ConfirmDeleteListener(DeleteClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("MGAlleryAct", "Dialog YEs");
        MyGalleryActivity.deleteConfirmed = true;
        clickListener.adapter.deleteFile();
    }

}
