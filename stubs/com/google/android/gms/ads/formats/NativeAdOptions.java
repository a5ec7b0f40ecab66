/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats), which no
 * registry here serves. Written from this app's calls only. Ads always answer "no fill": no ad
 * is ever shown.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
