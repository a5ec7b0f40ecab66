/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats), which no
 * registry here serves. Written from this app's calls only. Ads always answer "no fill": no ad
 * is ever shown.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /** An image of a loaded ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
