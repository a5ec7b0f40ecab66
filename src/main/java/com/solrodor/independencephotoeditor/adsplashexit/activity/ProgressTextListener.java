/*
 * Formats the circular progress text as the number plus a space, and uses each call to store the
 * progress and trigger navigation once it reaches 100.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import com.solrodor.independencephotoeditor.adsplashexit.views.circleprogressbar.CircleProgressBar;

class ProgressTextListener implements CircleProgressBar.ProgressFormatter {

    final FirstSplashActivity activity;

    ProgressTextListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence formatProgress(int progress, int max) {
        // The stored value lets SplashAdListener know whether progress has already reached 100
        // when the ad result arrives.
        activity.progress = progress;
        if (progress == 100) {

            // adLoaded is cleared after showing, so a repeated call at 100 neither shows the ad
            // again nor navigates twice. If adLoaded is already false, nothing happens.
            if (activity.interstitialAd.isLoaded() && activity.adLoaded) {
                activity.goToSecondSplash();
                activity.adLoaded = false;
                activity.interstitialAd.show();


            } else if (activity.adLoaded) {
                activity.goToSecondSplashAndFinish();
            }


        }
        return progress + " ";
    }
}
