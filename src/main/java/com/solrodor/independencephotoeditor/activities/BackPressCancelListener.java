/*
 * No-button handler for the prompt opened by the main screen's exit button; it only cancels the
 * dialog and the activity stays open.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class BackPressCancelListener implements DialogInterface.OnClickListener {
    final MainActivity2 activity;
    BackPressCancelListener(MainActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
