// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.applovin.mediation;

public interface MaxReward {
}
