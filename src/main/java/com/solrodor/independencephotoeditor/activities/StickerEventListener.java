/*
 * Handles sticker view operations: most callbacks only log, and touch-down and click do nothing. A
 * double tap on a text sticker inflates the text-edit layout, stores its input and both grids on
 * the activity, fills the input with the sticker's current text, and shows a full-screen dialog.
 * That dialog's OK applies edits through StickerEditConfirmListener and its Cancel dismisses it.
 */
package com.solrodor.independencephotoeditor.activities;

import android.graphics.Color;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.solrodor.independencephotoeditor.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

class StickerEventListener implements StickerView.OnStickerOperationListener {
    final AddStickerActivity activity;

    StickerEventListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStickerDragFinished(Sticker s) {
        Log.d("MainActivityTSticker", "onStickerDragFinished");
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        Log.d("MainActivityTSticker", "onDoubleTapped: double tap will be with two click");
        // Other sticker kinds, such as drawable stickers, ignore the double tap.
        if (sticker instanceof TextSticker) {
            // The confirm listener reads textInput from the activity, so these fields must point
            // at this dialog's views before OK is pressed.
            activity.layoutInflater = activity.getLayoutInflater();
            activity.textDialogView = activity.layoutInflater
                    .inflate(R.layout.add_text_sticker, null, false);
// Initialize child views
            activity.textInput =
                    activity.textDialogView.findViewById(R.id.add_sticker_textInput);
            activity.colorGrid =
                    activity.textDialogView.findViewById(R.id.add_sticker_colorGrid);
            activity.fontGrid =
                    activity.textDialogView.findViewById(R.id.add_sticker_fontGrid);
            // The field starts with the current text so it can be edited rather than retyped; an
            // emptied field becomes the default text on OK.
            activity.textInput.setText(((TextSticker) sticker).getText());
// Show dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            builder.setView(activity.textDialogView);
// Set up the color and font grids
            activity.setupColorGrid();
            activity.setupFontGrid();
// Handle the dialog buttons:
// Confirm the changes
            builder.setPositiveButton("OK", new StickerEditConfirmListener(StickerEventListener.this,sticker));
// Dismiss the dialog
            builder.setNegativeButton("Cancel", new EditCancelListener(StickerEventListener.this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // getButton returns null until the dialog is shown, so the button colors are set after
            // show.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onStickerFlipped(Sticker s) {
        Log.d("MainActivityTSticker", "onStickerFlipped");
    }

    @Override
    public void onStickerAdded(Sticker s) {
        Log.d("MainActivityTSticker", "onStickerAdded");
    }

    @Override
    public void onStickerDeleted(Sticker s) {
        Log.d("MainActivityTSticker", "onStickerDeleted");
    }

    @Override
    public void onStickerZoomFinished(Sticker s) {
        Log.d("MainActivityTSticker", "onStickerZoomFinished");
    }

    @Override
    public void onStickerTouchedDown(Sticker s) {

    }

    @Override
    public void onStickerClicked(Sticker s) {

    }

}
