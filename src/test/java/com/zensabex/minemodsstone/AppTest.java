package com.zensabex.minemodsstone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;

/** Runs the app from its launcher intent, one screen opening the next, as a user goes through it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * ADInter.interstitialAd and ADRewa.rewardedAd are static and outlive a test. Cleared here,
     * each test's launch has to load its own ads.
     */
    @Before
    public void clearSharedAds() {
        ADInter.interstitialAd = null;
        ADRewa.rewardedAd = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The app's settings file. "yo" holds the stored age and "mod" whether the mod was
        // downloaded.
        return app().getSharedPreferences("shh", Context.MODE_PRIVATE);
    }

    static ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * Advances the main looper's fake clock and runs every task that falls due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static InternetActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(InternetActivity.class, intent).setup().get();
    }

    /** Opens the screen that the given one started last, and checks that it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent off the queue, so each start is seen only once. With nothing started,
        // this throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A returning user: the launch gate, the splash and its Start button, up to the loaded menu. */
    static MainActivity menu() {
        // With a stored age there is no birth-year dialog, so the launch goes straight to the
        // splash.
        prefs().edit().putInt("yo", 30).commit();
        SplashActivity splash = next(launch(), SplashActivity.class);
        // Start shows only after six seconds.
        idle(6000);
        splash.findViewById(R.id.buttonStart).performClick();
        MainActivity menu = next(splash, MainActivity.class);
        // Lets the menu finish loading so that its tiles are shown.
        idle(1000);
        return menu;
    }
}
