/*
 * Plain stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves:
 * an ImageView that layouts can inflate.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Has no zoom or pan gestures, unlike PhotoView's own class.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
