/*
 * Shows a screen whose install button, when a network is reported, shows a shared rewarded ad.
 * Earning the reward opens a dialog with a native MREC ad and a second install button. That button
 * checks the "mod" flag in the "shh" preferences and, when it is set, calls installAddon.
 * installAddon clears the cache folder, copies the bundled asset there through the files dir using
 * copyStream and copyFile, and opens it through ACTION_VIEW. The native ad loader and the last
 * loaded ad are fields shared by the dialog, its dismiss listener and onDestroy, and each of these
 * destroys them.
 */
package com.zensabex.minemodsstone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class MainActivity4 extends AppCompatActivity {

    /**
     * Frame inside the reward dialog. It is set only when the reward dialog is built and is filled
     * by onNativeAdLoaded.
     */
    private FrameLayout maxNativeMRECdia23;
    private SharedPreferences sharedPreferences;
    /**
     * Last native ad shown in the dialog. It is kept so it can be destroyed when a newer one
     * loads, when the dialog is dismissed, or in onDestroy.
     */
    private MaxAd maxAdNativeMREC;
    /**
     * A new loader is created each time the reward is granted, so this field refers to the latest
     * dialog's loader. It stays null until the first reward.
     */
    private MaxNativeAdLoader maxNativeAdLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Opens the "shh" store, which SplashActivity opens too. Here it holds the "mod" flag read
        // by the dialog's install button.
        sharedPreferences = getSharedPreferences("shh", Context.MODE_PRIVATE);

        findViewById(R.id.fabBack).setOnClickListener(view -> onBackPressed());

        // The first install tap only leads to the ad. The install itself comes from the dialog
        // shown after the reward.
        findViewById(R.id.buttonInstall).setOnClickListener(view -> {
            if(hasInternet()){
                showRewarded();
            }else {
                Toast.makeText(this,"No internet connection",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies all of sourceFile over destFile with one channel transfer, from offset 0 for the
     * source's size. FileOutputStream creates or truncates destFile. An absent source throws
     * FileNotFoundException, which is an IOException.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream inStream = new FileInputStream(sourceFile);
        FileOutputStream outStream = new FileOutputStream(destFile);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    /**
     * Empties the cache "allmods" folder, then on a later main-loop turn copies the asset
     * name.extension into the files dir and from there into that folder, and fires ACTION_VIEW on
     * it. For example, ("addon", "mcaddon") gives cache/allmods/addon.mcaddon with type
     * "application/mcaddon".
     */
    private void installAddon(String name, String extension) {
        File outputDirectory = new File(getCacheDir(), "allmods");
        // Must run before the post below, so the folder exists and holds no older file when the
        // copy starts.
        emptyDirectory(outputDirectory);
        // The Handler is bound to the main looper because installAddon is called from a click
        // listener, so the asset copy below runs on the UI thread.
        new Handler().post(() -> {
            // f is the file offered to the viewer. The copy below writes the same path through
            // targetFile.
            File f = new File(outputDirectory + "/" + name + "." + extension);
            // emptyDirectory has just emptied the folder, so this is normally true and the copy
            // runs each time.
            if (!f.exists()) {
                // Copy the bundled asset into internal storage, then into the cache folder shared via the provider
                File targetFile = new File(getFilesDir(), name + "." + extension);
                AssetManager assetManager = getAssets();
                InputStream in = null;
                OutputStream out = null;
                // If opening or copying the asset throws, the exception is dropped and the step
                // below still runs with whatever the files dir holds.
                try {
                    in = assetManager.open(targetFile.getName());
                    // MODE_PRIVATE replaces any copy left from an earlier run, which emptyDirectory
                    // keeps when the cache folder is gone.
                    out = openFileOutput(targetFile.getName(), Context.MODE_PRIVATE);
                    copyStream(in, out);
                    in.close();
                    out.flush();
                    out.close();
                } catch (Exception ignored) {
                }
                // Points targetFile at the cache folder under the same name, so it now names the
                // same path as f.
                targetFile = new File(outputDirectory + "/" + targetFile.getName());
                try {
                    // On failure only a stack trace is logged. f then stays absent, and the launch
                    // block is skipped with no message to the user.
                    copyFile(new File(getFilesDir(), name + "." + extension), targetFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This is a second check rather than an else, so a successful copy goes straight on to
            // the launch.
            if (f.exists()) {
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                            FileProvider.getUriForFile(MainActivity4.this, this.getPackageName() + ".provider", f),
                            "application/" + extension
                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "application/" + extension);
                }
                try {
                    // Launches only if at least one activity resolves the intent. Otherwise a
                    // toast is shown and no ActivityNotFoundException is raised.
                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        // Clears the flag before launching. The dialog button then refuses another
                        // install until "mod" is true again.
                        sharedPreferences.edit().putBoolean("mod", false).apply();
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Original Minecraft Pocket Edition is not found installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Original Minecraft Pocket Edition is not found installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Deletes each direct child of the folder, or creates the folder when it does not exist.
     * Deletion is not recursive, so a non-empty subfolder would stay. File.list() returns null on
     * an I/O error, and requireNonNull then throws NullPointerException.
     */
    private void emptyDirectory(File outputDirectory) {
        if (outputDirectory.exists()) {
            if (Objects.requireNonNull(outputDirectory.list()).length > 0) {
                String[] children = outputDirectory.list();
                for (int i = 0; i < children.length; i++) {
                    new File(outputDirectory, children[i]).delete();
                }
            }
            // The fixed name matches what installAddon writes for ("addon", "mcaddon"). Files with
            // other names are not removed.
            File filesCopy = new File(getFilesDir(), "addon.mcaddon");
            if (filesCopy.exists()) {
                filesCopy.delete();
            }
        } else {
            outputDirectory.mkdirs();
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. For example, reads of 1024, 1024
     * and 452 bytes copy a 2500-byte asset. Neither stream is flushed or closed here; the caller
     * does that.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns true when there is an active network that is connected or connecting. It does not
     * test whether the internet is reachable.
     */
    private boolean hasInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Each call replaces the shared ad's listener with one bound to this screen, then shows the ad
     * if it is ready. Otherwise it only starts a load, and because onAdLoaded does nothing, the
     * user must tap again once the ad has loaded.
     */
    private void showRewarded() {
        // When the shared ad field is null, an ADRewa is built with this activity before the field
        // is used on the next line.
        if(ADRewa.rewardedAd ==null) new ADRewa(this);
        ADRewa.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // The reward alone opens the install dialog. Closing the ad without earning the
                // reward shows nothing.
                Dialog dialog = new Dialog(MainActivity4.this);
                dialog.setContentView(R.layout.alert_third);
                // Dismissing the dialog frees the loader and its ad, so a later reward builds a
                // fresh loader.
                dialog.setOnDismissListener(dialogInterface -> {
                    Log.e("---NativeMREC---", "onDestroy dismiss");
                    if (maxAdNativeMREC != null) {
                        maxNativeAdLoader.destroy(maxAdNativeMREC);
                    }
                    maxNativeAdLoader.destroy();
                });

                // Each dialog gets its own loader, tied to the ad unit named in the adnativemrec
                // string.
                maxNativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.adnativemrec), MainActivity4.this);
                maxNativeMRECdia23=dialog.findViewById(R.id.maxNativeMRECdia23);
                maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd maxAd) {

                        // If a second ad loads for the same dialog, the previous ad is destroyed
                        // before the new view replaces it.
                        if (maxAdNativeMREC != null) {
                            maxNativeAdLoader.destroy(maxAdNativeMREC);
                        }
                        maxAdNativeMREC = maxAd;
                        maxNativeMRECdia23.removeAllViews();
                        maxNativeMRECdia23.addView(nativeAdView);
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

                // The flag is read on every tap, so a change made while the dialog is open is
                // seen.
                dialog.findViewById(R.id.buttonInstalll).setOnClickListener(view -> {
                    if(sharedPreferences.getBoolean("mod",false)){
                        installAddon("addon", "mcaddon");
                    }else{
                        Toast.makeText(MainActivity4.this,"The mod has not been downloaded. Download the mod on the previous screen.",Toast.LENGTH_LONG).show();
                    }
                });
                dialog.show();
                // Stretches the dialog window to full width, with height fitted to its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) { }
            @Override
            public void onAdHidden(MaxAd maxAd) { ADRewa.rewardedAd.loadAd();}
            @Override
            public void onAdLoadFailed(String s, MaxError maxError) { }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) { ADRewa.rewardedAd.loadAd();}
            @Override
            public void onAdClicked(MaxAd maxAd) { }
            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {}
            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) { }

        });
        if (ADRewa.rewardedAd.isReady()) {
            ADRewa.rewardedAd.showAd();
        } else {
            ADRewa.rewardedAd.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("---NativeMREC---", "onDestroy");
        // Frees the native ad and the loader only if a reward dialog was built. Otherwise both are
        // still null.
        if (maxAdNativeMREC != null && maxNativeAdLoader != null) {
            maxNativeAdLoader.destroy(maxAdNativeMREC);
        }
        if (maxNativeAdLoader != null) {maxNativeAdLoader.destroy();}
        // The shared ad outlives this screen, so it must not keep this screen's listener.
        if (ADRewa.rewardedAd != null) ADRewa.rewardedAd.setListener(null);
    }
}
