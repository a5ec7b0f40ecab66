/*
 * When run, hides the third splash screen's ad container through the listener's activity;
 * InterstitialListener.onError posts it with a 2000 ms delay.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.view.View;

class HideLoadingViewRunnable implements Runnable {

    final InterstitialListener listener;

    HideLoadingViewRunnable(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.adContainer.setVisibility(View.GONE);
    }
}
