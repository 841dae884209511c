/*
 * Sets up the rewarded ad for the AppLovin MAX SDK from the ad unit id in string resource adrew
 * and stores it in a static field that callers test for null. The two-argument constructor
 * registers a listener that loads a fresh ad after the ad hides or fails to display, then issues
 * the first load; the one-argument constructor only fetches the instance.
 */
package com.zensabex.minemodsstone;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class ADRewa extends Activity {
    public static MaxRewardedAd rewardedAd;

    public ADRewa(Activity a, boolean t){
        // getInstance returns the SDK's instance for this ad unit id rather than building a new
        // object.
        rewardedAd = MaxRewardedAd.getInstance(a.getResources().getString(R.string.adrew), a);
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {}

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {}

            @Override
            public void onAdLoaded(final MaxAd maxAd) {}

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {}

            @Override
            public void onAdHidden(final MaxAd maxAd) {
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {}

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
                rewardedAd.loadAd();
            }

            @Override
            public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
            }
        });
        rewardedAd.loadAd();
    }
    public ADRewa(Activity a){
        rewardedAd = MaxRewardedAd.getInstance(a.getResources().getString(R.string.adrew), a);
    }

}
