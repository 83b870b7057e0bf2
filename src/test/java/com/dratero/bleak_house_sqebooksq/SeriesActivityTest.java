/*
 * Opens the series screen, whose list shows one row per name in the series_package_name array.
 * Tapping a row must open that package's store page, then the web page when no store app handles
 * it, then a toast when neither can be opened.
 */
package com.dratero.bleak_house_sqebooksq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    private SeriesActivity activity;
    private RecyclerView rows;

    private void open() {
        activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        // Work posted during setup is run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        rows = activity.findViewById(R.id.seriesRecyclerView);
    }

    private String tapRow(int position) {
        View row = rows.getChildAt(position);
        row.findViewById(R.id.seriesRowMainLayout).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when the tap started nothing, as when both store links fail.
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void oneRowPerPackageAndATapOpensItsStorePage() {
        open();
        String[] packages = activity.getResources().getStringArray(R.array.series_package_name);
        // All rows are on screen, so the child count equals the array length.
        assertEquals(packages.length, rows.getChildCount());
        for (int i = 0; i < packages.length; i++) {
            assertEquals(packages[i], ((TextView) rows.getChildAt(i).findViewById(R.id.seriesTitleTextView)).getText().toString());
        }
        assertEquals("market://details?id=" + packages[1], tapRow(1));
    }

    @Test
    public void withoutAStoreAppTheWebPageOpensAndWithoutEitherAToastShows() {
        // With activity checks on, unresolved intents throw, so the first tap fails twice and
        // toasts. Registering only the web URI then lets the second tap through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open();
        String packageName = activity.getResources().getStringArray(R.array.series_package_name)[0];

        assertEquals(null, tapRow(0));
        assertEquals(" Sorry, Not able to open App Page on Play Store.", ShadowToast.getTextOfLatestToast());

        String webPage = "http://play.google.com/store/apps/details?id=" + packageName;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), new ResolveInfo());
        assertEquals(webPage, tapRow(0));
    }
}
