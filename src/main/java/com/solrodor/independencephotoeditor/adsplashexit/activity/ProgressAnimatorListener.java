package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into the first splash screen's progress bar. The Integer cast
 * requires an animator that produces integers, such as one from ValueAnimator.ofInt.
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final FirstSplashActivity activity;

    ProgressAnimatorListener(FirstSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animProgress = (Integer) animation.getAnimatedValue();
        activity.progressBar.setProgress(animProgress);
    }
}
