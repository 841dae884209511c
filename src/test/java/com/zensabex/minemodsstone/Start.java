/*
 * Launches whichever activity the launcher intent names, found by class name at run time, and
 * prints the content view, any dialog that is showing and the latest toast. print() walks the view
 * tree depth first and skips any view that is not VISIBLE, together with everything under it. It
 * prints a number picker as its range and value and a text view as its class and text, and it
 * descends only into other view groups.
 */
package com.zensabex.minemodsstone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, as the launcher does: the activity that the launcher
 * intent resolves to, with its lifecycle. Prints what the screen then shows. Not one of the tests:
 * the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity, before
        // anything is built.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        // android.R.id.content is the frame that holds the layout given to setContentView, so the
        // system decor is left out.
        print(activity.findViewById(android.R.id.content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog may have opened, as on an offline launch, and a dialog that has been dismissed
        // is not printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on it:");
            // A dialog has its own window, so its views are read from that window's decor view.
            print(dialog.getWindow().getDecorView());
        }
        // The latest toast is null when no toast was shown during this run.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before the ViewGroup case, because NumberPicker is a group whose input field is
        // a TextView. This branch prints the picker once instead of descending into its parts.
        if (view instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) view;
            System.out.println("  NumberPicker " + picker.getMinValue() + ".." + picker.getMaxValue() + ": " + picker.getValue());
        } else if (view instanceof TextView) {
            // Any TextView subclass prints under its own simple class name, so a button shows as
            // Button followed by its text in quotes.
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
