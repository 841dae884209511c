/*
 * Drives the mod download screen, reached from the menu's cl3 tile, through its download dialog
 * and progress count to the rating dialog, and checks the ways out before that point. Each test
 * builds on the shared AppTest helpers, so the stored age and the ad reset done there apply to
 * every path. The download() helper holds the common steps: it grants the storage permission,
 * opens the dialog, starts the count and runs the main looper until a newer dialog takes its
 * place. The tests then differ only in what they set up before that call or check after it.
 */
package com.zensabex.minemodsstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends AppTest {
    /**
     * Goes through the whole launch path rather than building MainActivity3 directly, so the
     * screen gets the intent that the menu tile sends.
     */
    private static MainActivity3 downloadScreen() {
        MainActivity menu = menu();
        menu.findViewById(R.id.cl3).performClick();
        return next(menu, MainActivity3.class);
    }

    /** The download with the permission granted, up to the rating dialog. */
    private static Dialog download(MainActivity3 screen) throws InterruptedException {
        // The grant must come before the tap, because without it the screen asks for the
        // permission and opens no dialog, as the permission test below shows.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.buttonDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The native ad loader used here fills each load at once, so the dialog's ad frame already
        // holds a MaxNativeAdView as its first child.
        assertTrue(((ViewGroup) dialog.findViewById(R.id.maxNativeMRECdia)).getChildAt(0) instanceof MaxNativeAdView);
        dialog.findViewById(R.id.buttonDown).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressBar).getVisibility());
        // A second tap while the bar fills would start a second count and a second rating dialog.
        assertFalse(dialog.findViewById(R.id.buttonDown).isEnabled());
        // Real sleeps give the count wall-clock time, and each idle() then runs what it posted to
        // the main thread. The loop ends once a different dialog is the latest, or after 300
        // rounds of 100 ms, about 30 seconds.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == dialog; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A full count leaves the bar at 100 and the label as progress over maximum, "100/100",
        // and the download dialog is closed by then.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100/100", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertFalse(dialog.isShowing());
        // The latest dialog is now the one opened after the count, the rating dialog that the
        // callers check.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Finishing the count sets the "mod" flag that the install screen reads, and OK on the rating
     * dialog opens the market: link for the app's package id.
     */
    @Test
    public void downloadRunsToTheRatingDialogAndMarksTheMod() throws InterruptedException {
        MainActivity3 screen = downloadScreen();
        Dialog rating = download(screen);
        assertTrue(rating.isShowing());
        assertTrue(prefs().getBoolean("mod", false));
        rating.findViewById(R.id.tvOk).performClick();
        assertFalse(rating.isShowing());
        assertEquals("market://details?id=com.zensabex.minemodsstone.tnt",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingFallsBackToTheWebStore() throws Exception {
        MainActivity3 screen = downloadScreen();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities on, starting the market: intent fails because no activity handles
        // it, so the screen falls back to the http store page, which the browser registered above
        // can open.
        shadowOf((Application) app()).checkActivities(true);
        Dialog rating = download(screen);
        rating.findViewById(R.id.tvOk).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.zensabex.minemodsstone.tnt",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** The screen goes, as on a rotation, while the bar fills: the count stops and nothing opens on it. */
    @Test
    public void leavingDuringTheCountStopsItAndOpensNoDialog() throws InterruptedException {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built directly with a controller so that the test can destroy this same screen while the
        // count runs.
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class).setup();
        controller.get().findViewById(R.id.buttonDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        dialog.findViewById(R.id.buttonDown).performClick();
        // Destroyed right after the count starts, while the download dialog is still up.
        controller.pause().stop().destroy();
        Thread.sleep(1000);
        idle(0);
        // The first one-second window lets any step already posted land, and the second must leave
        // the bar at the value read here.
        int reached = progressBar.getProgress();
        Thread.sleep(1000);
        idle(0);
        assertEquals(reached, progressBar.getProgress());
        // No rating dialog opened for the destroyed screen, so the download dialog is still the
        // latest.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Without the grant, the tap requests the permission with code 91 and opens no dialog. A
     * denial and an empty result, as Android delivers for a cancelled request, both give the same
     * toast.
     */
    @Test
    public void withoutPermissionAsksForItAndToastsOnDenial() {
        MainActivity3 screen = downloadScreen();
        screen.findViewById(R.id.buttonDownload).performClick();
        assertEquals(91, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        screen.onRequestPermissionsResult(91, permission, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission required", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        screen.onRequestPermissionsResult(91, permission, new int[0]);
        assertEquals("Permission required", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no active network the tap only toasts, and no dialog opens at all.
     */
    @Test
    public void offlineOnlyToasts() {
        MainActivity3 screen = downloadScreen();
        network().setActiveNetworkInfo(null);
        screen.findViewById(R.id.buttonDownload).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
