/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.google.android.gms.ads;

/**
 * The video of a native ad. No ad loads, so there is never a video and the callbacks never run.
 */
public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    /** Video lifecycle callbacks: onVideoEnd() when the video ends. */
    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
