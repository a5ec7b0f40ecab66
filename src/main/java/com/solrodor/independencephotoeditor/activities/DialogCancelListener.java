/*
 * Negative-button handler for a dialog on the sticker screen; it cancels the dialog and changes no
 * sticker or editor state.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
    final AddStickerActivity activity;
    DialogCancelListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Just dismiss it
        dialog.cancel();
    }
}
