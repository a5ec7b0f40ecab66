package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * It blocks every key except the release of Back, which the dialog then handles normally.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    final ExitActivity activity;

    BackKeyListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key reaches the dialog; all other key events are consumed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP)
                return false;
        }
        return true;
    }
}
