/*
 * Plain stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves.
 * Written from this app's calls only. Ads always answer "no fill": no ad is ever shown.
 */
package com.facebook.ads;

public class AdError {
    /** The answer to every load. */
    static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
