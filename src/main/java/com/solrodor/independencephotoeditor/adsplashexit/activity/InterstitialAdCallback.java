package com.solrodor.independencephotoeditor.adsplashexit.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of AdPermissionActivity's interstitial: once the shown ad is closed, the next one is
 * requested.
 */
class InterstitialAdCallback extends AdListener {

    final AdPermissionActivity activity;

    InterstitialAdCallback(AdPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Runs every time an ad shown with this listener is closed, not just the first.
        activity.showInterstitialAd();
    }
}
