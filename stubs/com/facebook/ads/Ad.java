/*
 * Plain stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 * Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.facebook.ads;

/** An ad, as the listeners are told of it. */
public interface Ad {
}
