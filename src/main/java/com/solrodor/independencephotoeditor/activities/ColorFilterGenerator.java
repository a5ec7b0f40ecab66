package com.solrodor.independencephotoeditor.activities;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Color filters for the photo sliders of AddStickerActivity, whose slider runs 0..255.
 */
public class ColorFilterGenerator {

    /**
     * The slider value is the alpha the photo is drawn with: 255 leaves it opaque, 0 hides it.
     */
    public static ColorFilter createAlphaFilter(float alpha) {
        ColorMatrix matrix = new ColorMatrix();
        // Only alpha is scaled: slider 128 gives about 0.5, and the colour channels are untouched.
        matrix.setScale(1f, 1f, 1f, alpha / 255f);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * The slider value is how far the colours are shaded toward black: 0 keeps them, 255 is
     * black. -1 means no shade has been chosen, so the colours stay as they are.
     */
    public static ColorFilter createShadeFilter(int shade) {
        // Example: shade 51 keeps 0.8 of each colour channel, and alpha stays at 1.
        float keep = shade < 0 ? 1f : 1f - shade / 255f;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(keep, keep, keep, 1f);
        return new ColorMatrixColorFilter(matrix);
    }
}
