/*
 * Opens Settings as the reader's drawer does, changes its spinners and colour swatches, and checks
 * the values stored in "InAppData", the swatches shown and what a new reader applies. Colour picks
 * go through ColorPickerViewActivity, whose returned intent is started as a new Settings screen.
 * The back key is checked for how it treats a font colour equal to the background colour.
 */
package com.dratero.bleak_house_sqebooksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The file that Settings, the picker and the reader share.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("InAppData", 0);

    /** Opens Settings from the reader's drawer, as the user does. */
    private SettingActivity openSettings() {
        DisplayActivity reader = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        ((NavigationView) reader.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        return start(SettingActivity.class, shadowOf(reader).getNextStartedActivity());
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work posted during setup or after a selection has run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void choose(SettingActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the colour in the picker and returns the Settings screen that the picker reopens. */
    private static SettingActivity pick(Intent pickerIntent, int colour) throws Exception {
        ColorPickerViewActivity picker = start(ColorPickerViewActivity.class, pickerIntent);
        ((ColorPickerView) picker.findViewById(R.id.colorPickerView)).selectByHsvColor(colour);
        picker.findViewById(R.id.btnSelectColor).performClick();
        // The picker finishes with an intent back to Settings; starting that intent as a new
        // activity gives a screen that has read the new colour.
        return start(SettingActivity.class, shadowOf(picker).getNextStartedActivity());
    }

    private static int swatch(SettingActivity activity, int id) {
        // The swatch's background is a plain ColorDrawable holding the stored colour.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void choicesAreStoredAndTheReaderAppliesThem() {
        SettingActivity settings = openSettings();
        assertTrue(settings.findViewById(R.id.spinnerFontSize).getHeight() > 0);
        assertEquals("18", ((Spinner) settings.findViewById(R.id.spinnerFontSize)).getSelectedItem());

        // Font size index 4 stores 22, and font format 3 gives a bold italic typeface. Read mode 5
        // stores its own font and background colours and hides the colour rows.
        choose(settings, R.id.spinnerFontSize, 4);
        choose(settings, R.id.spinnerFontFormat, 3);
        choose(settings, R.id.spinnerReadMode, 5);
        assertEquals("22", prefs.getString("FontSize", null));
        assertEquals("4", prefs.getString("FontSizeSpinnerIndex", null));
        assertEquals("3", prefs.getString("FontFormatSpinnerIndex", null));
        assertEquals("5", prefs.getString("ReadModeSpinnerIndex", null));
        assertEquals("-9028077", prefs.getString("FontColor", null));
        assertEquals("-3610", prefs.getString("BGColor", null));
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.llFontColor).getVisibility());

        // A reader created after the choices applies size, colour, style and background from the
        // stored values.
        DisplayActivity reader = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        TextView content = reader.findViewById(R.id.txtDisplayContent);
        assertEquals(22f, content.getTextSize(), 0.01f);
        assertEquals(-9028077, content.getCurrentTextColor());
        assertEquals(Typeface.BOLD_ITALIC, content.getTypeface().getStyle());
        assertEquals(-3610, ((ColorDrawable) reader.findViewById(R.id.layout_background).getBackground()).getColor());
    }

    @Test
    public void customModeShowsTheColourRowsAndKeepsTheColours() {
        SettingActivity settings = openSettings();
        // Mode 4 stores a known pair of colours first, so the checks show that custom mode 10
        // keeps them rather than writing its own.
        choose(settings, R.id.spinnerReadMode, 4);
        choose(settings, R.id.spinnerReadMode, 10);

        assertEquals(View.VISIBLE, settings.findViewById(R.id.llFontColor).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llBGColor).getVisibility());
        assertEquals("-16777216", prefs.getString("FontColor", null));
        assertEquals("-1", prefs.getString("BGColor", null));
    }

    @Test
    public void swatchesOpenThePickerWhichStoresTheColourUnderItsFlag() throws Exception {
        SettingActivity settings = openSettings();
        choose(settings, R.id.spinnerReadMode, 10);

        settings.findViewById(R.id.fontColorLinearLayout).performClick();
        Intent fontPick = shadowOf(settings).getNextStartedActivity();
        assertEquals(ColorPickerViewActivity.class.getName(), fontPick.getComponent().getClassName());
        // The font swatch sends Flag "1" and the background swatch Flag "2", and the flag chooses
        // the key the picker writes.
        assertEquals("1", fontPick.getStringExtra("Flag"));
        settings.findViewById(R.id.bGColorLinearLayout).performClick();
        Intent backgroundPick = shadowOf(settings).getNextStartedActivity();
        assertEquals("2", backgroundPick.getStringExtra("Flag"));

        settings = pick(fontPick, 0xFF00FF00);
        // 0xFF00FF00 read as a signed int is -16711936, which Integer.toString stores; the
        // background key is left as it was.
        assertEquals("-16711936", prefs.getString("FontColor", null));
        assertEquals("-16777216", prefs.getString("BGColor", null));
        assertEquals(0xFF00FF00, swatch(settings, R.id.fontColorLinearLayout));

        settings = pick(backgroundPick, 0xFF0000FF);
        // Likewise 0xFF0000FF is -16776961, and the font colour picked before is kept.
        assertEquals("-16776961", prefs.getString("BGColor", null));
        assertEquals("-16711936", prefs.getString("FontColor", null));
        assertEquals(0xFF0000FF, swatch(settings, R.id.bGColorLinearLayout));
    }

    @Test
    @Config(shadows = UpNavigationShadow.class)
    public void backResetsEqualColoursAndGoesUpToTheReader() {
        SettingActivity settings = openSettings();
        choose(settings, R.id.spinnerReadMode, 10);
        // Written straight into the preferences, as a pick would store them, so the back press
        // reads them.
        prefs.edit().putString("FontColor", "-5368").putString("BGColor", "-1").commit();
        settings.onBackPressed();
        // Different colours pass without a toast, and back goes up to the reader.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("-5368", prefs.getString("FontColor", null));
        assertEquals(DisplayActivity.class.getName(), UpNavigationShadow.lastUpIntent.getComponent().getClassName());

        prefs.edit().putString("FontColor", "-5368").putString("BGColor", "-5368").commit();
        settings.onBackPressed();
        assertEquals("Selected Font Color & Back Ground Color is same. This is not Human Readable. Resetting it to Default Read Mode",
                ShadowToast.getTextOfLatestToast());
        // Equal colours are replaced by the pair a first launch seeds, as MainActivityTest shows.
        assertEquals("-1", prefs.getString("FontColor", null));
        assertEquals("-16777216", prefs.getString("BGColor", null));
    }
}
