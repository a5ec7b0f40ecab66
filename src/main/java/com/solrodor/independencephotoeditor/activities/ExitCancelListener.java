/*
 * Negative-button handler for the sticker screen's exit prompt; it cancels the dialog and the
 * editor stays open with its stickers.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener{
    final AddStickerActivity activity;
    ExitCancelListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
