// Stand-in for the Google Mobile Ads SDK, because it is not served here. Every ad load answers "no fill"
// (unless a test turns filling on with MobileAds.setFillForTests).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Answered later on the main thread: no fill, or loaded when a test turned filling on. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (MobileAds.fillsForTests()) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
