package com.solrodor.independencephotoeditor.activities;

/**
 * Forwards onVideoEnd() to its superclass and does nothing else.
 */
class SaveVideoCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final SaveActivity activity;

    SaveVideoCallbacks(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void onVideoEnd() {
        // No activity state changes when the video ends; only the superclass runs.
        super.onVideoEnd();
    }
}
