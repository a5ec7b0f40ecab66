/*
 * A click handler that closes the given exit screen by finishing it, without setting any result
 * here.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ExitActivity activity;

    FinishClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
