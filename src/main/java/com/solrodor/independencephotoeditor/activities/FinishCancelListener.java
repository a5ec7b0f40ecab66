/*
 * No-button handler for the main screen's back-press prompt; cancelling the dialog keeps the
 * activity open.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class FinishCancelListener implements DialogInterface.OnClickListener {
    final MainActivity2 activity;
    FinishCancelListener(MainActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
