// Stand-in for ExoPlayer's IMA extension, because it is not served here (nor is the ad service):
// it answers every ad tag with no ads, so the content stream plays.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        public Builder(Context context) {}

        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Player player;

    private ImaAdsLoader() {}

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {}

    @Override
    public void setSupportedContentTypes(int... contentTypes) {}

    /** Hands the event listener an ad playback state with no ad groups. */
    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        mainHandler.post(() -> eventListener.onAdPlaybackState(new AdPlaybackState(adsId)));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {}
}
