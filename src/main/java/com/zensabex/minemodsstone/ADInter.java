/*
 * Creates the interstitial ad for the AppLovin MAX SDK from the ad unit id in string resource
 * adinter and keeps it in a static field, which callers test for null before building another. The
 * two-argument constructor also attaches a listener that reloads after each hide or display
 * failure, then starts the first load; the one-argument constructor only creates the ad.
 */
package com.zensabex.minemodsstone;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ADInter extends Activity {
    /**
     * Shared across the app; every constructor call replaces it with a new instance.
     */
    public static MaxInterstitialAd interstitialAd;

    public ADInter(Activity a, boolean t){
        Log.e( "---"+"AdInterstitial"+"---","createInterstitialAd");
        interstitialAd = new MaxInterstitialAd(a.getResources().getString(R.string.adinter), a);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                Log.e( "---"+"AdInterstitial"+"---","onAdLoaded");
            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }
        });
        interstitialAd.loadAd();
    }

    public ADInter(Activity a){
        Log.e( "---"+"AdInterstitial"+"---","createInterstitialAd");
        interstitialAd = new MaxInterstitialAd(a.getResources().getString(R.string.adinter), a);
    }

}
