// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Serves every load: a loaded ad is ready until it is shown once. */
abstract class FullscreenAd {
    final MaxAd ad = new MaxAd() {};
    MaxAdListener listener;
    private boolean ready;

    /**
     * Succeeds at once, unlike the SDK's network load.
     */
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(ad, new MaxError() {});
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        onShown();
        listener.onAdHidden(ad);
    }

    void onShown() {
    }
}
