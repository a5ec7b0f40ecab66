/*
 * On click, dismisses the exit dialog first, then finishes the exit screen with RESULT_OK so that
 * a caller that started it for a result sees success.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.app.Activity;
import android.view.View;

class DismissAndExitClickListener implements View.OnClickListener {

    final ExitActivity activity;

    DismissAndExitClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity. setResult(Activity.RESULT_OK);
        activity. finish();
    }
}
