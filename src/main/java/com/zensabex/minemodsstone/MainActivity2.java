/*
 * Shows a detail screen laid out by activity_main2 with a back button and an MREC ad in flMrec.
 * Its lifecycle pairing matches the other MREC screen: the ad is created in onCreate, paused and
 * hidden in onStop, resumed in onRestart and destroyed in onDestroy.
 */
package com.zensabex.minemodsstone;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MainActivity2 extends AppCompatActivity {
  private MaxAdView adView;
  private FrameLayout flMrec;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main2);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    flMrec = findViewById(R.id.flMrec);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Tapping the floating back button finishes the screen through onBackPressed.
    findViewById(R.id.fabBack).setOnClickListener(v -> onBackPressed());
    loadShowMREC();
  }
  private void loadShowMREC(){
    // The admrec string supplies the ad unit, and MaxAdFormat.MREC sets the medium-rectangle size.
    adView = new MaxAdView(getResources().getString(R.string.admrec), MaxAdFormat.MREC, this);
    adView.setListener(new MaxAdViewAdListener() {
      @Override
      public void onAdLoaded(MaxAd ad) {}
      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {}

      @Override
      public void onAdDisplayed(MaxAd ad) {}
      @Override
      public void onAdHidden(MaxAd ad) {}
      @Override
      public void onAdClicked(MaxAd ad) {}
      @Override
      public void onAdCollapsed(MaxAd ad) {}
      @Override
      public void onAdExpanded(MaxAd ad) {}
      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
    });
    // Attaching to flMrec before loadAd gives the loaded ad a place to show.
    flMrec.addView(adView);
    adView.loadAd();
  }

  @Override
  protected void onStop() {
    super.onStop();
    Log.e("---MREC---", "onStop");
    // While the activity is stopped, the ad is hidden and does not refresh.
    adView.setVisibility(View.GONE);
    adView.stopAutoRefresh();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.e("---MREC---", "onDestroy");
    adView.setVisibility(View.GONE);
    adView.stopAutoRefresh();
    // Stop, then destroy; nothing touches adView after onDestroy.
    adView.destroy();
  }
  @Override
  protected void onRestart() {
    super.onRestart();
    Log.e("---MREC---", "onRestart");
    adView.setVisibility(View.VISIBLE);
    // Reverses onStop; reached only after a stop, so the refresh is known to be paused here.
    adView.startAutoRefresh();
  }
}
