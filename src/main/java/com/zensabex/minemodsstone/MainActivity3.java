/*
 * Runs a detail screen whose download button, when a network is available, either requests storage
 * write permission or opens a non-cancelable dialog with a native MREC ad. Tapping the dialog's
 * button counts from 0 to 100 on a background thread, posting each value to the main thread. When
 * the count ends, it replaces the dialog with a rating dialog and stores "mod" = true. The shared
 * interstitial is shown or loaded after either branch. The native ad and its loader are released
 * when the dialog is dismissed and again in onDestroy.
 */
package com.zensabex.minemodsstone;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class MainActivity3 extends AppCompatActivity {
  private ProgressBar progressBar;
  private TextView info, textView;
  /**
   * Field-level counter, reset each time the download dialog opens.
   */
  private int progressStatus = 0;
  /**
   * Created at field initialisation on the main thread, so runnables posted from the counting
   * thread run on the main thread.
   */
  private Handler handler = new Handler();
  private Button buttonDown;
  private SharedPreferences sharedPreferences;
  private Dialog dialog;
  private MaxNativeAdLoader maxNativeAdLoader;
  /**
   * The native ad currently shown; it is kept so it can be destroyed when replaced, on dismiss, or
   * in onDestroy.
   */
  private MaxAd maxAdNativeMREC;
  private FrameLayout maxNativeMRECdia;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main3);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Private preferences file; the only key written in this screen is "mod".
    sharedPreferences = getSharedPreferences("shh", MODE_PRIVATE);
    findViewById(R.id.fabBack).setOnClickListener(v -> onBackPressed());
    findViewById(R.id.buttonDownload).setOnClickListener(v -> {
      if (hasInternet()){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
          // When permission is missing, only the request is made and no dialog opens; after
          // granting, the user has to tap again.
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 91);
        }else {
          progressStatus = 0;
          Dialog dialog = new Dialog(this);
          dialog.setContentView(R.layout.alert_first);
          // Back and outside touches cannot close it; it closes only through the dismiss after the
          // count.
          dialog.setCancelable(false);
          progressBar = dialog.findViewById(R.id.progressBar);
          info = dialog.findViewById(R.id.info);
          textView = dialog.findViewById(R.id.textView);
          buttonDown = dialog.findViewById(R.id.buttonDown);

          // Load MaxNativeAdLoader
          maxNativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.adnativemrec), this);
          maxNativeMRECdia = dialog.findViewById(R.id.maxNativeMRECdia);
          maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
              // The previous ad is freed before a new one replaces it, and the container is
              // cleared so it holds one ad view.
              if (maxAdNativeMREC != null)maxNativeAdLoader.destroy(maxAdNativeMREC);
              maxAdNativeMREC = maxAd;
              maxNativeMRECdia.removeAllViews();
              maxNativeMRECdia.addView(maxNativeAdView);
            }
            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {}
            @Override
            public void onNativeAdClicked(MaxAd maxAd) {}
          });
          maxNativeAdLoader.loadAd();

          buttonDown.setOnClickListener(v1 -> {
            // One count per dialog: a second tap would start a second thread and dialog.
            v1.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            // The background thread only counts and sleeps; view updates go through handler.post
            // so they run on the main thread. 100 steps of 100 ms fill the bar in about 10 s. The
            // count stops, and nothing more opens, once the activity is destroyed.
            new Thread(() -> {
              while (progressStatus < 100 && !isDestroyed()) {
                // Posted runnables read progressStatus when they run, not when posted, so a
                // runnable may show a later value such as 38 instead of 37.
                progressStatus += 1;
                handler.post(() -> {
                  progressBar.setProgress(progressStatus);
                  // Shows progress against the bar's max, for example "37/100" when the max is
                  // 100.
                  textView.setText(progressStatus + "/" + progressBar.getMax());
                });
                try {
                  // Sleep for 100 milliseconds. Just to display the progress slowly
                  Thread.sleep(100);
                } catch (InterruptedException e) {
                  e.printStackTrace();
                }
              }
              handler.post(() -> {
                // The loop can also end because the activity was destroyed; this check stops the
                // rating dialog from opening in that case.
                if (isDestroyed()) return;
                try {Thread.sleep(500);} catch (InterruptedException e) {e.printStackTrace();}
                // Dismissing fires the listener set below, which releases the native ad and its
                // loader.
                dialog.dismiss();
                Dialog ratingDialog = new Dialog(MainActivity3.this);
                ratingDialog.setContentView(R.layout.alert_secord);
                ratingDialog.setCancelable(false);
                ratingDialog.findViewById(R.id.tvLater).setOnClickListener(v2 -> ratingDialog.dismiss());
                // "Later" and "Never" both only close the dialog; neither choice is recorded.
                ratingDialog.findViewById(R.id.tvNever).setOnClickListener(v2 -> ratingDialog.dismiss());
                ratingDialog.findViewById(R.id.tvOk).setOnClickListener(v2 -> {
                  ratingDialog.dismiss();
                  // Tries the store app's market: link first; if no activity handles it, the catch
                  // falls back to the http store page.
                  Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id=" + getPackageName()));
                  // Opens the store in its own document task, kept out of this app's back stack.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                  try {
                    startActivity(intent);
                  } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW ,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                  }
                });
                ratingDialog.show();
                // setLayout is called after show so the dialog spans the full width.
                ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
                // Written once the count completes, whatever the user picks in the rating dialog.
                sharedPreferences.edit().putBoolean("mod", true).apply();
              });
            }).start();
          });

          dialog.show();
          dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

          dialog.setOnDismissListener(dialogInterface -> {
            Log.e("---NativeMREC---", "onDestroy dismiss");
            if (maxAdNativeMREC != null)maxNativeAdLoader.destroy(maxAdNativeMREC);
            // Destroys the loader itself, so each new dialog builds a fresh loader.
            maxNativeAdLoader.destroy();
          });
        }
        // Runs after both branches, including the one that only asked for permission.
        showInter();
      }else Toast.makeText(MainActivity3.this, "No internet connection", Toast.LENGTH_SHORT).show();
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 91 matches the request above; an empty result (a cancelled request) or a denial shows
    // the same toast, and a grant does nothing more.
    if (requestCode==91){
      if (grantResults.length >= 1){
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
          Toast.makeText(this, "Permission required", Toast.LENGTH_LONG).show();
      }else Toast.makeText(this, "Permission required", Toast.LENGTH_LONG).show();
    }
  }
  private boolean hasInternet(){
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    return netInfo != null && netInfo.isConnectedOrConnecting();
  }
  /**
   * This listener only reloads the ad after it closes or fails to show; it does not navigate.
   */
  private void showInter(){
    if (ADInter.interstitialAd == null)new ADInter(this);
    ADInter.interstitialAd.setListener(new MaxAdListener() {
      @Override
      public void onAdLoaded(MaxAd ad) {}
      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {}

      @Override
      public void onAdDisplayed(MaxAd ad) {}
      @Override
      public void onAdHidden(MaxAd ad) {
        ADInter.interstitialAd.loadAd();
      }
      @Override
      public void onAdClicked(MaxAd ad) {}
      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ADInter.interstitialAd.loadAd();
      }
    });
    if (ADInter.interstitialAd.isReady())ADInter.interstitialAd.showAd();
    else ADInter.interstitialAd.loadAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.e("---NativeMREC---", "onDestroy");
    // Both checks are needed because the loader and ad exist only once a dialog has been opened.
    if (maxAdNativeMREC != null && maxNativeAdLoader != null)maxNativeAdLoader.destroy(maxAdNativeMREC);
    if (maxNativeAdLoader != null)maxNativeAdLoader.destroy();
  }
}
