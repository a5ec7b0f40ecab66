/*
 * Yes-button handler for the sticker screen's exit prompt: it calls the activity's refreshGallery,
 * then finishes the activity.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener{
    final AddStickerActivity activity;
    ExitConfirmListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshGallery();
        activity.finish();
    }
}
