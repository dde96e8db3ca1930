// Stand-in for the Google Mobile Ads SDK, because it is not served here. Every ad load answers "no fill"
// (unless a test turns filling on with MobileAds.setFillForTests).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
