/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial ad: a(String) sets the unit id, a(AdRequest) loads, a(AdListener) sets the listener,
 * b() tells whether an ad is loaded, c() shows it. Each load answers "no fill" on the main thread
 * to the listener set by then, so b() is false and c() has nothing to show.
 */
public class i_2 {
    private AdListener listener;

    public i_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onAdFailedToLoad(AdRequest.NO_FILL);
        });
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
