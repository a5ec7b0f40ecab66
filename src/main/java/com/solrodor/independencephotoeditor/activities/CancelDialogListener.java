/*
 * Dialog button handler for the creation screen that cancels the dialog whose button was pressed,
 * closing it with no further action.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    CancelDialogListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
