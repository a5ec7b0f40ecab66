/*
 * Plain stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves. Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.google.android.gms.ads;

/**
 * Holds the video lifecycle callbacks type, as the app names it.
 */
public class m_2 {
    /** Video lifecycle callbacks: a() when the video ends. */
    public static class a_2 {
        public void a() {
        }
    }
}
