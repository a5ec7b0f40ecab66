/*
 * Plain stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 * Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Each load answers "no fill" through onError on the main thread, so it is never
 * loaded and show() has nothing to show.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    /** Drops the listener, so a load still pending reaches no one. */
    public void destroy() {
        listener = null;
    }
}
