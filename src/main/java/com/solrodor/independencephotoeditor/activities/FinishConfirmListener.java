/*
 * Yes-button handler for the main screen's back-press prompt; it finishes the activity and closes
 * the start screen.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class FinishConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity2 activity;
    FinishConfirmListener(MainActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
