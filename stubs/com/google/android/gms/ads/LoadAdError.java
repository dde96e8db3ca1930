// Stand-in for the Google Mobile Ads SDK, because it is not served here. Every ad load answers "no fill"
// (unless a test turns filling on with MobileAds.setFillForTests).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    private static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer every load gets unless a test turned filling on (used by the other stand-in classes). */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }
}
