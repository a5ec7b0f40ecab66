/*
 * Ad callback for the creation screen; when an ad fails to load, nothing is done and the screen
 * stays as it is.
 */
package com.solrodor.independencephotoeditor.activities;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final MyCreationActivity activity;

    AdLoadListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
