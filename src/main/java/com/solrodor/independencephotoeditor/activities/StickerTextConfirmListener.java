/*
 * OK handler for the add-text dialog: it takes the typed text or a default when empty, applies the
 * selected color, centered alignment and typeface to the sticker given at construction, resizes it
 * and adds it to the sticker view.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;
import android.text.Layout;
import android.util.Log;

import com.xiaopo.flying.sticker.TextSticker;

class StickerTextConfirmListener implements DialogInterface.OnClickListener {
    final AddStickerActivity activity;
    final TextSticker sticker;
    StickerTextConfirmListener(AddStickerActivity activity, TextSticker sticker){
        this.activity = activity;
        this.sticker = sticker;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.stickerText = activity.textInput.getText().toString().equals("") ?
                "Sample Text" : activity.textInput.getText().toString();
        Log.e("Text of Sticker", activity.stickerText);
        Log.e("Color of Sticker", activity.textColorIndex + "");
        sticker.setText(activity.stickerText);
        // textColorIndex and the static typefaceIndex pick entries from the activity's static
        // colors array and typefaces list.
        sticker.setTextColor(AddStickerActivity.colors[activity.textColorIndex]);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.setTypeface(AddStickerActivity.typefaces.get(AddStickerActivity.typefaceIndex));
        sticker.resizeText();
        activity.stickerView.addSticker(sticker);
    }
}
