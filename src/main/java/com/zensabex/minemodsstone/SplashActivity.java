/*
 * Shows a loading screen that, after six seconds, swaps the progress bar for the icon and a start
 * button, while a native MREC ad loads into a frame. Tapping start, when a network is reported,
 * shows a shared interstitial ad. When that ad closes, the native ad and its loader are destroyed
 * and MainActivity is started. The ad and loader are kept in fields so that the load callback, the
 * interstitial's hide callback and onDestroy can each free them.
 */
package com.zensabex.minemodsstone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class SplashActivity extends AppCompatActivity {

    private ProgressBar progressBarLoading;
    private Button buttonStart;
    private ImageView imageIcon;
    private FrameLayout flNativeMrec;

    private SharedPreferences sharedPreferences;
    private MaxAd maxAdNativeMREC;
    private MaxNativeAdLoader maxNativeAdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressBarLoading = findViewById(R.id.progressBarLoading);
        buttonStart = findViewById(R.id.buttonStart);
        imageIcon = findViewById(R.id.imageIcon);
        flNativeMrec = findViewById(R.id.flNativeMrec);

        sharedPreferences = getSharedPreferences("shh", Context.MODE_PRIVATE);

        // The delay is 6000 ms, or 6 seconds. The start button stays hidden until then, so no
        // interstitial can be requested earlier.
        new Handler().postDelayed(() -> {
            progressBarLoading.setVisibility(View.INVISIBLE);
            imageIcon.setVisibility(View.VISIBLE);
            buttonStart.setVisibility(View.VISIBLE);
        },6000);

        buttonStart.setOnClickListener(view -> {
            // Without a network only a toast is shown. The button stays visible and can be tapped
            // again.
            if(hasInternet())showInter();
            else Toast.makeText(this,"No internet connection",Toast.LENGTH_SHORT).show();
        });

        loadShowNativeMREC();
    }

    /**
     * The loader is created once per screen, and the listener is set before loadAd so the load
     * result reaches it.
     */
    private void loadShowNativeMREC() {
        // Create a new NativeAdLoader.
        maxNativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.adnativemrec), SplashActivity.this);

        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd maxAd) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (maxAdNativeMREC != null) {
                    maxNativeAdLoader.destroy(maxAdNativeMREC);
                }

                // Save ad for cleanup.
                maxAdNativeMREC = maxAd;


                // Add ad view to view.
                flNativeMrec.removeAllViews();
                flNativeMrec.addView(nativeAdView);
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
        maxNativeAdLoader.loadAd();
    }

    /**
     * Returns true for an active network that is connected or connecting. It is not a reachability
     * test.
     */
    private boolean hasInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Each tap rebinds the shared interstitial's listener to this screen. If the ad is not ready,
     * the tap only starts a load; since onAdLoaded does nothing, the user taps again to see the
     * ad.
     */
    private void showInter() {
        // When the shared field is null, an ADInter is built with this activity before the field
        // is used.
        if(ADInter.interstitialAd==null)new ADInter(this);
        ADInter.interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }
            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Reloads at once so the next show can find the ad ready.
                ADInter.interstitialAd.loadAd();

                Log.e("---NativeMREC---", "onAdHidden onDestroy");
                // Frees the native MREC before moving on, because this screen is left behind the
                // next one.
                if (maxAdNativeMREC != null) {
                    maxNativeAdLoader.destroy(maxAdNativeMREC);
                }
                if (maxNativeAdLoader != null) {
                    maxNativeAdLoader.destroy();
                }

                    // MainActivity opens only after the interstitial is closed. A failed display
                    // starts a reload but does not move on, so the user stays on this screen.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                ADInter.interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }
            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
            }
            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }
        });
        if (ADInter.interstitialAd.isReady()) {
            ADInter.interstitialAd.showAd();
        } else {
            ADInter.interstitialAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("---NativeMREC---", "onDestroy");
        // maxNativeAdLoader is set in onCreate, so only the ad needs a null check before destroy.
        if (maxAdNativeMREC != null) {
            maxNativeAdLoader.destroy(maxAdNativeMREC);
        }
        if (maxNativeAdLoader != null) {maxNativeAdLoader.destroy();}
    }
}
