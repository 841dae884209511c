/*
 * Checks the splash and the main menu: the six-second wait before Start shows, the tiles that open
 * the five detail screens and the web store, the offline toasts, a tap while the ad is not yet
 * ready, and the banner's stop and restart. child() reads the first view in an ad frame, which is
 * where a loaded ad view ends up.
 */
package com.zensabex.minemodsstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {
    private static View child(Activity activity, int frame) {
        return ((ViewGroup) activity.findViewById(frame)).getChildAt(0);
    }

    @Test
    public void splashShowsStartAfterSixSecondsAndOpensTheMenuBehindTheInterstitial() {
        prefs().edit().putInt("yo", 30).commit();
        SplashActivity splash = next(launch(), SplashActivity.class);
        assertTrue(child(splash, R.id.flNativeMrec) instanceof MaxNativeAdView);
        // 5900 ms is just short of six seconds, so Start is still hidden. The next 100 ms crosses
        // the mark, and then the loading bar hides and the icon shows.
        idle(5900);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.buttonStart).getVisibility());
        idle(100);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressBarLoading).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.imageIcon).getVisibility());
        splash.findViewById(R.id.buttonStart).performClick();
        next(splash, MainActivity.class);
        // Showing an ad clears its ready state, so a ready interstitial after the menu opens means
        // a new load was started.
        assertTrue(ADInter.interstitialAd.isReady());
    }

    @Test
    public void tilesOpenTheirScreensBehindTheirAds() {
        MainActivity menu = menu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.allButons).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.progressBarLoading).getVisibility());
        menu.findViewById(R.id.cl1).performClick();
        MainActivity1 detail1 = next(menu, MainActivity1.class);
        assertTrue(child(detail1, R.id.flMrec) instanceof MaxAdView);
        // fabBack finishes the detail screen without starting another.
        detail1.findViewById(R.id.fabBack).performClick();
        assertTrue(detail1.isFinishing());
        menu.findViewById(R.id.cl2).performClick();
        assertTrue(child(next(menu, MainActivity2.class), R.id.flMrec) instanceof MaxAdView);
        menu.findViewById(R.id.cl3).performClick();
        next(menu, MainActivity3.class);
        menu.findViewById(R.id.cl4).performClick();
        next(menu, MainActivity4.class);
        menu.findViewById(R.id.cl5).performClick();
        MainActivity5 detail5 = next(menu, MainActivity5.class);
        assertTrue(child(detail5, R.id.flNativeBanner) instanceof MaxNativeAdView);
        menu.findViewById(R.id.cl6).performClick();
        // cl6 opens no screen of the app but a VIEW intent whose host is the web store.
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    public void offlineStartAndTilesOnlyToast() {
        MainActivity menu = menu();
        // A second splash is built directly, since the one in menu() has already moved on. The
        // 6000 ms idle makes its Start button visible before the network goes away.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(6000);
        network().setActiveNetworkInfo(null);
        splash.findViewById(R.id.buttonStart).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Each of the five tiles checks the network on its own tap and starts no screen while
        // offline.
        for (int tile : new int[] {R.id.cl1, R.id.cl2, R.id.cl3, R.id.cl4, R.id.cl5}) {
            menu.findViewById(tile).performClick();
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
    }

    @Test
    public void adThatIsNotReadyOnlyLoadsUntilTheNextTap() {
        // Built directly, without the launch gate, so the shared interstitial is not loaded yet.
        // The first tap only starts a load, and the second tap finds the ad ready and opens the
        // screen.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.cl1).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.findViewById(R.id.cl1).performClick();
        next(menu, MainActivity1.class);
    }

    @Test
    public void bannerStopsOnStopAndRestartsOnRestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View banner = child(controller.get(), R.id.flBanner);
        controller.pause().stop();
        // Stopping the screen hides the banner, and restarting it shows the banner again.
        assertEquals(View.GONE, banner.getVisibility());
        controller.restart();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
