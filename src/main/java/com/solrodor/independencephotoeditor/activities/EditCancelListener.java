/*
 * Cancel handler for the text-sticker edit dialog; cancelling leaves the double-tapped sticker's
 * text, color and font as they were.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener{
    final StickerEventListener outer;
    EditCancelListener(StickerEventListener outer){
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        // Just dismiss it
        d.cancel();
    }
}
