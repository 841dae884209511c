/*
 * Checks the launch gate: its network check and retry, the first-run dialog that asks for a birth
 * year, the age it stores under "yo", the age restriction it passes to the ad privacy settings,
 * the full-screen ads it loads, and the hand-off to the splash screen. pickYear() launches the
 * gate, sets the picker and confirms, the same steps a first-time user takes.
 */
package com.zensabex.minemodsstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.NumberPicker;

import com.applovin.sdk.AppLovinPrivacySettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class InternetActivityTest extends AppTest {
    /**
     * The current year, which is the picker's maximum. Ages here are this value minus the chosen
     * year, so YEAR - 14 gives 14.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private static InternetActivity pickYear(int year) {
        InternetActivity gate = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(year);
        dialog.findViewById(R.id.button2).performClick();
        return gate;
    }

    @Test
    public void offlineToastsAndRetryShowsTheYearDialog() {
        // Keeps the default active network so that it can be restored after the offline launch.
        NetworkInfo online = app().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        InternetActivity gate = launch();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(gate).getNextStartedActivity());

        network().setActiveNetworkInfo(online);
        // fabLoad repeats the network check, and once it passes the year dialog shows.
        gate.findViewById(R.id.fabLoad).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstRunAsksTheBirthYearAndStoresTheAge() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so the only way on is to pick a year and confirm.
        assertFalse(shadowOf(dialog).isCancelable());
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        assertEquals(1900, picker.getMinValue());
        assertEquals(YEAR, picker.getMaxValue());
        assertEquals(1990, picker.getValue());

        // A birth year 14 years back stores 14 and marks the user age-restricted. Confirming also
        // loads the interstitial and rewarded ads, and the gate finishes after starting the
        // splash.
        InternetActivity gate = pickYear(YEAR - 14);
        assertEquals(14, prefs().getInt("yo", 99));
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(gate));
        assertTrue(ADInter.interstitialAd.isReady());
        assertTrue(ADRewa.rewardedAd.isReady());
        next(gate, SplashActivity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void sixteenIsNotAgeRestricted() {
        // At 16 the user is not restricted, so together with the case of 14 this places the
        // cut-off at 15 or 16 without fixing which.
        InternetActivity gate = pickYear(YEAR - 16);
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(gate));
    }

    @Test
    public void storedAgeGoesStraightToSplash() {
        // A stored age skips the dialog, but the interstitial still loads before the splash opens.
        prefs().edit().putInt("yo", 30).commit();
        InternetActivity gate = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ADInter.interstitialAd.isReady());
        next(gate, SplashActivity.class);
    }
}
