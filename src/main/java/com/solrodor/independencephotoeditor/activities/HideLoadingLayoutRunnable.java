/*
 * Runnable that reaches through the interstitial listener to its SaveActivity and hides that
 * activity's loading layout.
 */
package com.solrodor.independencephotoeditor.activities;

import android.view.View;

class HideLoadingLayoutRunnable implements Runnable {
    final SaveInterstitialListener listener;

    HideLoadingLayoutRunnable(SaveInterstitialListener saveInterstitialListener) {
        this.listener = saveInterstitialListener;
    }

    @Override
    public void run() {
        this.listener.activity.loadingLayout.setVisibility(View.GONE);
    }
}
