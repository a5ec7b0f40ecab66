/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.google.android.gms.ads;

/**
 * Ad callbacks. Only onAdFailedToLoad is ever called here, since every load answers "no fill".
 */
public class AdListener {
    /** The shown ad was closed. */
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
