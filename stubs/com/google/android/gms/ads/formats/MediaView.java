/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats), which no
 * registry here serves. Written from this app's calls only. Ads always answer "no fill": no ad
 * is ever shown.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a native ad's video would play. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
