package com.solrodor.independencephotoeditor.activities;

/**
 * Receives callbacks for MyCreationActivity and only forwards onVideoEnd() to its superclass.
 */
class MyCreationVideoCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final MyCreationActivity activity;

    MyCreationVideoCallbacks(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void onVideoEnd() {
        // Only the superclass behaviour runs when the video ends; nothing in the activity changes.
        super.onVideoEnd();
    }

}
