/*
 * Plain stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 * Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows a native ad's image or video. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
