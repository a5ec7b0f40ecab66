/*
 * A click handler that hands every click to the exit screen's openPlayStore method on the activity
 * it was built with.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.view.View;

class ExitActivityClickListener implements View.OnClickListener {

    final ExitActivity activity;

    ExitActivityClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPlayStore();
    }
}
