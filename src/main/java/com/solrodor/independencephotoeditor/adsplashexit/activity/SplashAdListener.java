/*
 * Listens to the first splash screen's AdMob interstitial and, together with ProgressTextListener,
 * moves on whichever of ad result or full progress comes last.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.util.Log;

class SplashAdListener extends com.google.android.gms.ads.AdListener {

    final FirstSplashActivity activity;

    SplashAdListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Log.e("hik's", "  adsclosed");
        // Closing the shown ad finishes the first splash screen; goToSecondSplash was already
        // called before show.
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("hik's", "  AdMob i" + i);

        // If progress is still below 100, nothing happens here, and ProgressTextListener moves on
        // without an ad once it reaches 100.
        if (activity.progress == 100) {
            if (activity.adLoaded)
                activity.goToSecondSplashAndFinish();
        }

    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();

    }

    @Override
    public void onAdLoaded() {

        Log.e("hik's", "  adsloaded");

        if (activity.interstitialAd.isLoaded() && activity.adLoaded) {
            // If the ad loads before progress reaches 100, it waits here, and ProgressTextListener
            // shows it at 100.
            if (activity.progress == 100) {
                activity.goToSecondSplash();
                activity.adLoaded = false;
                activity.interstitialAd.show();


            }
        }


    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

    }
}
