/*
 * Yes-button handler for the exit-button prompt; it calls onBackPressed, which opens a second
 * prompt whose Yes finishes the activity.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class BackPressConfirmListener implements DialogInterface.OnClickListener{
    final MainActivity2 activity;
    BackPressConfirmListener(MainActivity2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }
}
