/*
 * Runnable that hides the given SaveActivity's loading layout when it is run, for example when
 * posted to a Handler.
 */
package com.solrodor.independencephotoeditor.activities;

import android.view.View;

class SaveHideLoadingRunnable implements Runnable {
    final SaveActivity activity;

    SaveHideLoadingRunnable(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void run() {
        this.activity.loadingLayout.setVisibility(View.GONE);
    }
}
