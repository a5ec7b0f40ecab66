/*
 * OK handler for the text-sticker edit dialog: it reads the typed text, or a default when the
 * field is empty, applies it with the selected color, centered alignment and selected typeface to
 * the double-tapped sticker, resizes it, then replaces it in the sticker view and redraws.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;
import android.text.Layout;
import android.util.Log;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

class StickerEditConfirmListener implements DialogInterface.OnClickListener {
    final StickerEventListener outer;
    final Sticker sticker;
    StickerEditConfirmListener(StickerEventListener outer, Sticker sticker){
        this.outer = outer;
        this.sticker = sticker;
    }
    @Override
    public void onClick(DialogInterface d, int i) {
// Done, apply changes
        outer.activity.stickerText = outer.activity.textInput.getText().toString().equals("") ?
                "Sample Text" : outer.activity.textInput.getText().toString();
        // The TextSticker casts below hold because StickerEventListener creates this listener only
        // for stickers that are TextSticker instances.
        Log.e("Text of Sticker", outer.activity.stickerText);
        Log.e("Color of Sticker", outer.activity.textColorIndex + "");
        ((TextSticker) sticker).setText(outer.activity.stickerText);
        ((TextSticker) sticker).setTextColor(AddStickerActivity.colors[outer.activity.textColorIndex]);
        ((TextSticker) sticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
        ((TextSticker) sticker).setTypeface(AddStickerActivity.typefaces.get(AddStickerActivity.typefaceIndex));
        ((TextSticker) sticker).resizeText();
        outer.activity.stickerView.replace(sticker);
        outer.activity.stickerView.invalidate();
    }
}
