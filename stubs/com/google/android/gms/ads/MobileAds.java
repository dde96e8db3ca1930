// Stand-in for the Google Mobile Ads SDK, because it is not served here. Every ad load answers "no fill"
// (unless a test turns filling on with MobileAds.setFillForTests).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static boolean fill;

    private MobileAds() {}

    public static void initialize(Context context) {}

    /** The one test switch: only tests call it. Default false, every load answers no fill. */
    public static void setFillForTests(boolean fillAds) {
        fill = fillAds;
    }

    /** Read by the other stand-in classes when they answer a load. */
    public static boolean fillsForTests() {
        return fill;
    }
}
