/*
 * When run, sets the third splash screen's ad container to GONE, so it leaves the layout and takes
 * no space.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.view.View;

class HideViewRunnable implements Runnable {

    final ThirdSplashActivity activity;

    HideViewRunnable(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adContainer.setVisibility(View.GONE);
    }
}
