/*
 * Plain stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 * Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad choices badge of a native ad. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout adLayout) {
        // Ignores both arguments and stays empty, unlike the SDK's view, which shows the ad's
        // choices icon.
        super(context);
    }
}
