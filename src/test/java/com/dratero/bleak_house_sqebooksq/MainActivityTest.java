/*
 * Launches the splash screen fully each time. It checks what a first launch seeds into
 * "InAppData", the tap into the reader, the double back exit, and how AppRater's dialog behaves
 * across launches. Launches in one test share preferences, and the rater tests count on each
 * launch() counting once for AppRater.
 */
package com.dratero.bleak_house_sqebooksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean rateDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing tells whether the current launch
        // has a dialog up.
        return dialog != null && dialog.isShowing();
    }

    private void tapRateDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click dismisses the dialog through a posted message, so the main looper is idled
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchSeedsSettingsTapOpensReaderAndBackTwiceLeaves() {
        MainActivity activity = launch();

        SharedPreferences prefs = activity.getSharedPreferences("InAppData", 0);
        assertEquals("Preface", prefs.getString("Title", null));
        assertEquals("1", prefs.getString("PageNo", null));
        assertEquals("18", prefs.getString("FontSize", null));
        // Index 2 of the font size spinner goes with size 18, as SettingActivityTest sees "18"
        // selected.
        assertEquals("2", prefs.getString("FontSizeSpinnerIndex", null));
        assertEquals("-1", prefs.getString("FontColor", null));
        assertEquals("-16777216", prefs.getString("BGColor", null));
        assertEquals("0", prefs.getString("ReadModeSpinnerIndex", null));
        assertEquals("0", prefs.getString("FontFormatSpinnerIndex", null));

        activity.findViewById(R.id.rlMainImage).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), started.getComponent().getClassName());

        // The first back only toasts; the second, right after it, finishes.
        activity.onBackPressed();
        assertEquals("Press BACK twice to EXIT", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterSeedingKeepsTheReadersSettings() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("InAppData", 0);
        // Stored before the launch; the seeding must leave existing keys alone.
        prefs.edit().putString("PageNo", "42").putString("BGColor", "-1").commit();

        launch();

        assertEquals("42", prefs.getString("PageNo", null));
        assertEquals("-1", prefs.getString("BGColor", null));
    }

    @Test
    public void appRaterAsksAtItsThresholdAndNotAfterNoThanks() {
        // Launches 1 to 4 stay under the threshold of 5 and show nothing; the fifth shows the
        // dialog.
        for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            launch();
            assertFalse(rateDialogShowing());
        }
        launch();
        assertTrue(rateDialogShowing());

        tapRateDialog(DialogInterface.BUTTON_NEGATIVE);
        // No thanks set the flag, so this launch neither counts nor prompts.
        launch();
        assertFalse(rateDialogShowing());
    }

    @Test
    public void appRaterLaterAsksAgainAfterAsManyLaunchesAndRateOpensTheStore() {
        for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            launch();
        }
        // Later zeroes the count, so launches 1 to 4 after it stay silent and the fifth launch
        // after it, below, prompts again.
        tapRateDialog(DialogInterface.BUTTON_NEUTRAL);
        for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            launch();
            assertFalse(rateDialogShowing());
        }

        MainActivity activity = launch();
        tapRateDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dratero.bleak_house_sqebooksq",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Rate set the don't-show flag, so this launch does not prompt.
        launch();
        assertFalse(rateDialogShowing());
    }
}
