/*
 * AdMob listener bound to a SaveActivity; its failure callback is empty, so a failed ad load is
 * ignored.
 */
package com.solrodor.independencephotoeditor.activities;

class SaveAdErrorListener extends com.google.android.gms.ads.AdListener {
    final SaveActivity activity;

    SaveAdErrorListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
