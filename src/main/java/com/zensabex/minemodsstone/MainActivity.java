/*
 * Serves as the app's hub screen: after a one-second delay the progress bar gives way to the
 * button group, and a banner ad is loaded into flBanner. Four tiles (cl1, cl2, cl3, cl5) need a
 * network connection; they store a destination in targetClass and show the shared interstitial,
 * and that destination opens only once the ad is closed. Tile cl4 shows the shared rewarded ad and
 * opens MainActivity4 only from the reward callback. Tile cl6 opens a store web page without any
 * connection check. The banner's auto-refresh is stopped in onStop, resumed in onRestart and
 * released in onDestroy.
 */
package com.zensabex.minemodsstone;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
  private ConstraintLayout cl1, cl2, cl3, cl4, cl5, cl6;
  private ProgressBar progressBarLoading;
  private LinearLayout allButons;
  private MaxAdView adView;
  private FrameLayout flBanner;
  /**
   * Holds the destination picked by the most recent tile tap; it is read only when the
   * interstitial is hidden, so the latest tap before closing wins.
   */
  private Class targetClass;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Keeps the display awake while this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    cl1 = findViewById(R.id.cl1);
    cl2 = findViewById(R.id.cl2);
    cl3 = findViewById(R.id.cl3);
    cl4 = findViewById(R.id.cl4);
    cl5 = findViewById(R.id.cl5);
    cl6 = findViewById(R.id.cl6);
    flBanner = findViewById(R.id.flBanner);
    cl1.setOnClickListener(this::onClick);
    cl2.setOnClickListener(this::onClick);
    cl3.setOnClickListener(this::onClick);
    cl4.setOnClickListener(this::onClick);
    cl5.setOnClickListener(this::onClick);
    cl6.setOnClickListener(this::onClick);
    progressBarLoading = findViewById(R.id.progressBarLoading);
    allButons = findViewById(R.id.allButons);
    // The Handler is created on the main thread here, so the runnable runs on the main thread 1000
    // ms later and swaps the spinner for the buttons.
    new Handler().postDelayed(() -> {
              progressBarLoading.setVisibility(View.GONE);
              allButons.setVisibility(View.VISIBLE);
            }
        , 1000);
    // The banner is created here, which is what keeps adView non-null for onStop, onRestart and
    // onDestroy below.
    loadShowBanner();
  }

  @Override
  public void onClick(View v) {
    // Ids other than the six tiles fall through every case and do nothing.
    switch (v.getId()){
      case R.id.cl1:
        if (hasInternet()){
          targetClass = MainActivity1.class;
          showInter();
        }
        else Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        break;
      case R.id.cl2:
        if (hasInternet()){
          targetClass = MainActivity2.class;
          showInter();
        }
        else Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        break;
      case R.id.cl3:
        if (hasInternet()){
          targetClass = MainActivity3.class;
          showInter();
        }
        else Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        break;
      case R.id.cl4:
        // No targetClass is set for cl4; navigation comes from the reward callback in showRewarded
        // instead.
        if (hasInternet())
          showRewarded();
        else Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        break;
      case R.id.cl5:
        if (hasInternet()){
          targetClass = MainActivity5.class;
          showInter();
        }
        else Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        break;
      case R.id.cl6:
        // Opens the store page through ACTION_VIEW; unlike the other tiles it runs without
        // hasInternet.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        break;
    }
  }

  /**
   * Shows the interstitial held in the static ADInter.interstitialAd, which MainActivity3 also
   * uses; when the ad is not ready, this tap only starts a load and opens nothing.
   */
  private void showInter(){
    // The next line dereferences the static field, so constructing ADInter must leave
    // interstitialAd non-null.
    if (ADInter.interstitialAd == null)new ADInter(this);
    // The listener is replaced on every call, so callbacks follow whichever screen called
    // showInter last.
    ADInter.interstitialAd.setListener(new MaxAdListener() {
      @Override
      public void onAdLoaded(MaxAd ad) {}
      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {}

      @Override
      public void onAdDisplayed(MaxAd ad) {}
      @Override
      public void onAdHidden(MaxAd ad) {
        // A new ad is requested before navigating, so the next tile tap may find one ready.
        ADInter.interstitialAd.loadAd();
        startActivity(new Intent(MainActivity.this, targetClass));
      }
      @Override
      public void onAdClicked(MaxAd ad) {}
      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display only reloads; the user stays here and must tap again.
        ADInter.interstitialAd.loadAd();
      }
    });
    if (ADInter.interstitialAd.isReady())ADInter.interstitialAd.showAd();
    else ADInter.interstitialAd.loadAd();
  }
  private void showRewarded(){
    // Same null-then-construct rule as showInter, applied to ADRewa.rewardedAd.
    if (ADRewa.rewardedAd == null)new ADRewa(this);
    ADRewa.rewardedAd.setListener(new MaxRewardedAdListener() {
      @Override
      public void onAdLoaded(MaxAd ad) {}
      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {}

      @Override
      public void onAdDisplayed(MaxAd ad) {}
      @Override
      public void onAdHidden(MaxAd ad) {
        // Closing the ad reloads it; if no reward was granted, nothing opens.
        ADRewa.rewardedAd.loadAd();
      }
      @Override
      public void onAdClicked(MaxAd ad) {}
      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ADRewa.rewardedAd.loadAd();
      }
      @Override
      public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // MainActivity4 opens only when the reward is earned, not when the ad is merely shown or
        // closed.
        startActivity(new Intent(MainActivity.this, MainActivity4.class));
      }
      @Override
      public void onRewardedVideoStarted(MaxAd ad) {}
      @Override
      public void onRewardedVideoCompleted(MaxAd ad) {}
    });
    if (ADRewa.rewardedAd.isReady())ADRewa.rewardedAd.showAd();
    else ADRewa.rewardedAd.loadAd();
  }
  private void loadShowBanner(){
    // The ad unit id comes from the adbanner string; no format is passed, unlike the MREC screens.
    adView = new MaxAdView(getResources().getString(R.string.adbanner), this);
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
    // The view is attached to its container before loading, so a loaded ad has somewhere to
    // render.
    flBanner.addView(adView);
    adView.loadAd();
  }
  private boolean hasInternet(){
    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    // Returns false when there is no active network (null); a connection still being set up counts
    // as online.
    return netInfo != null && netInfo.isConnectedOrConnecting();
  }

  @Override
  protected void onStop() {
    super.onStop();
    Log.e("---Banner---", "onStop");
    // Hides the banner and stops its refresh while the screen is not visible.
    adView.setVisibility(View.GONE);
    adView.stopAutoRefresh();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.e("---Banner---", "onDestroy");
    adView.setVisibility(View.GONE);
    adView.stopAutoRefresh();
    // Destroy comes last, after the refresh is stopped, releasing the ad view for good.
    adView.destroy();
  }
  @Override
  protected void onRestart() {
    super.onRestart();
    Log.e("---Banner---", "onRestart");
    adView.setVisibility(View.VISIBLE);
    // onRestart runs only after an onStop, so this undoes exactly what onStop did.
    adView.startAutoRefresh();
  }
}
