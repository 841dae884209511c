/*
 * Checks the install screen, reached from the menu's cl4 tile. Past the install dialog, it copies
 * the bundled addon.mcaddon asset into the cache and hands it through a content URI to an app that
 * views application/mcaddon. The "mod" flag, which a finished download sets, gates this, so each
 * install test sets the flag itself before tapping Install. Tests that need a game register an
 * activity with a matching filter, and the screen is always opened through the full launch path.
 */
package com.zensabex.minemodsstone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

public class InstallTest extends AppTest {
    /** FileProvider keeps its roots in a static map, and each test has its own data folder. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // The private field is looked up by name, so if FileProvider has no field called sCache,
        // getDeclaredField throws and every test here fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static MainActivity4 installScreen() {
        MainActivity menu = menu();
        menu.findViewById(R.id.cl4).performClick();
        return next(menu, MainActivity4.class);
    }

    /** From the menu's tile 4 through the rewarded ad to the install dialog's button. */
    private static MainActivity4 install(boolean downloaded) {
        MainActivity4 screen = installScreen();
        // Written after the screen opens and before the tap, so the install reads exactly the flag
        // that the test chose.
        prefs().edit().putBoolean("mod", downloaded).commit();
        screen.findViewById(R.id.buttonInstall).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's native ad has loaded into its frame before its button is used.
        assertTrue(((ViewGroup) dialog.findViewById(R.id.maxNativeMRECdia23)).getChildAt(0) instanceof MaxNativeAdView);
        dialog.findViewById(R.id.buttonInstalll).performClick();
        // idle(0) runs the work the tap posted to the main looper without moving the clock, so the
        // copy, the toast or the started intent is in place for the checks.
        idle(0);
        return screen;
    }

    private static void installGame() throws Exception {
        // Any activity with a VIEW filter for application/mcaddon acts as the game here, and
        // without one the install toasts instead, as the no-game test shows.
        ComponentName game = new ComponentName("org.example.game", "org.example.game.Game");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(game,
                new IntentFilter(Intent.ACTION_VIEW, "application/mcaddon"));
    }

    private static void assertCopied(MainActivity4 screen) throws Exception {
        // The copy sits under the cache folder in allmods, matching the allmods segment that the
        // content URI carries.
        File copy = new File(screen.getCacheDir(), "allmods/addon.mcaddon");
        // Compares the whole byte contents, so a copy that was appended to an older file or cut
        // short fails.
        try (InputStream asset = screen.getAssets().open("addon.mcaddon")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void installCopiesTheAddonAndOpensItInTheGame() throws Exception {
        installGame();
        MainActivity4 screen = install(true);
        assertCopied(screen);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/mcaddon", open.getType());
        // The URI's authority is the app's package id, as in the store links, followed by
        // .provider, so the game gets a content URI and not a file path.
        assertEquals("content://com.zensabex.minemodsstone.tnt.provider/allmods/addon.mcaddon", open.getDataString());
        // A handed-off install clears the flag, so a second install needs a new download.
        assertFalse(prefs().getBoolean("mod", true));
    }

    /** The system has cleared the cache folder, and files/ still holds the copy of an earlier install. */
    @Test
    public void anEarlierCopyIsReplacedNotAppendedTo() throws Exception {
        installGame();
        // Three stray bytes sit in files/addon.mcaddon, so a copy that reused or appended to that
        // file would not match the asset.
        Files.write(new File(app().getFilesDir(), "addon.mcaddon").toPath(), new byte[] {1, 2, 3});
        assertCopied(install(true));
    }

    @Test
    public void withoutTheDownloadOnlyToasts() throws Exception {
        installGame();
        MainActivity4 screen = install(false);
        // The toast is checked with startsWith because its text goes on past the first sentence.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The mod has not been downloaded."));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutTheGameToastsAndKeepsTheDownload() {
        MainActivity4 screen = install(true);
        // The install fails on the missing game before the flag is cleared, so the download stays
        // usable for a later try.
        assertEquals("Original Minecraft Pocket Edition is not found installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(prefs().getBoolean("mod", false));
    }

    @Test
    public void offlineOnlyToasts() {
        // Uses installScreen() rather than install(), because with the network gone the tap must
        // not open the dialog at all.
        MainActivity4 screen = installScreen();
        network().setActiveNetworkInfo(null);
        screen.findViewById(R.id.buttonInstall).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
