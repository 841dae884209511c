/*
 * Shows a screen with a back button that, as soon as it is created, loads one native banner ad
 * into a frame. The loader and the current ad are kept in fields. That lets a newer ad replace the
 * old one and lets both be destroyed in onDestroy.
 */
package com.zensabex.minemodsstone;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class MainActivity5 extends AppCompatActivity {

    /**
     * The ad now shown. It is destroyed when it is replaced or when the screen is destroyed.
     */
    private MaxAd nativeAd;
    /**
     * Created once per screen in loadShowNativeBanner. The listener uses it to destroy older ads.
     */
    private MaxNativeAdLoader nativeAdLoader;
    private FrameLayout flNativeBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);

        flNativeBanner = findViewById(R.id.flNativeBanner);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewById(R.id.fabBack).setOnClickListener(view -> onBackPressed());
        loadShowNativeBanner();
    }

    /**
     * Uses the ad unit named in the adnativebanner string. The listener is set before loadAd so
     * the load result reaches it.
     */
    private void loadShowNativeBanner() {
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.adnativebanner),MainActivity5.this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd maxAd) {
                // If a second ad loads, the old one is destroyed before its view is swapped out of
                // the frame.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = maxAd;
                flNativeBanner.removeAllViews();
                flNativeBanner.addView(nativeAdView);
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // You can use this callback to check why the ad wasn't loaded.
            }

            @Override
            public void onNativeAdClicked(final MaxAd maxAd) {
                // You may want to use this callback for something, but this can remain empty.
            }
        });
        nativeAdLoader.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("---NativeBanner---", "onDestroy");
        // Destroys the ad first, then the loader. Each step is skipped when its field is null.
        if (nativeAd != null && nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        if (nativeAdLoader != null) {nativeAdLoader.destroy();}
    }
}
