/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load answers with. */
    static final int NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
