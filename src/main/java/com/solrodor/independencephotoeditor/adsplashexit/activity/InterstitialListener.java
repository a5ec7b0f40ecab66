package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {

    final ThirdSplashActivity activity;

    InterstitialListener(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("hik", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // The 2000 ms delay keeps the loading view on screen for two seconds after an error.
        new Handler().postDelayed(new HideLoadingViewRunnable(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The check is on facebookInterstitialAd, not on the ad that was passed in. If that field is
        // null or not loaded, the loading view stays visible.
        if (activity.facebookInterstitialAd != null && activity.facebookInterstitialAd.isAdLoaded()) {

            activity.adContainer.setVisibility(View.GONE);
            activity.facebookInterstitialAd.show();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
