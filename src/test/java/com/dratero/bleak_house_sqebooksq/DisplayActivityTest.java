/*
 * Drives the reader through its Next and Previous buttons, launch extras, drawer menu and back
 * key. Results are checked on screen, in the "InAppData" preferences it shares with the other
 * screens, in the latest toast and in the next intent it starts. open() builds a fresh reader each
 * time, so opening one after another reader has saved a page shows what a relaunch would resume.
 * Page text is checked through assertShows, whose expected content is built from the title and
 * page number.
 */
package com.dratero.bleak_house_sqebooksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    /**
     * The expected target of both the drawer's more-apps item and the More button.
     */
    private static final String STORE_SEARCH = "https://play.google.com/store/search?q=pub:samplepublisher&c=apps";

    /**
     * The same file the reader saves its page and font size in, read here to check what it saved.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("InAppData", 0);

    private DisplayActivity open() {
        // setup() runs the lifecycle through resume and makes the activity visible, so its views
        // are laid out and have a height.
        return Robolectric.buildActivity(DisplayActivity.class).setup().get();
    }

    private static String text(DisplayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShows(DisplayActivity activity, String title, String pageNo) {
        assertEquals(title, text(activity, R.id.txtDisplayTitle));
        assertEquals(pageNo, text(activity, R.id.tvPageNo));
        // The leading newline and two tabs are part of the expected text, so the page content must
        // match whole, not just contain the title.
        assertEquals("\n\t\t" + title + ", page " + pageNo + ".\n", text(activity, R.id.txtDisplayContent));
    }

    private static Intent drawerItem(DisplayActivity activity, int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction fires the item as a tap would; the next started intent is null
        // when the item started nothing.
        navigationView.getMenu().performIdentifierAction(id, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void nextAndPreviousMoveSaveAndResume() {
        DisplayActivity activity = open();
        assertShows(activity, "Preface", "1");
        assertTrue(activity.findViewById(R.id.btnNext).getHeight() > 0);

        activity.findViewById(R.id.btnNext).performClick();
        assertShows(activity, "Chapter 1. In Chancery", "2");
        // Next then Previous lands back on page 2, and the saved page is 2 as well, so every move
        // is saved, not just the first.
        activity.findViewById(R.id.btnNext).performClick();
        activity.findViewById(R.id.btnPrevious).performClick();
        assertShows(activity, "Chapter 1. In Chancery", "2");
        assertEquals("2", prefs.getString("PageNo", null));
        assertEquals("Chapter 1. In Chancery", prefs.getString("Title", null));

        assertShows(open(), "Chapter 1. In Chancery", "2");
    }

    @Test
    public void firstAndLastPagesToastAndStay() {
        DisplayActivity activity = open();
        activity.findViewById(R.id.btnPrevious).performClick();
        assertEquals("Sorry, You Are At The Beginning Of The Book", ShadowToast.getTextOfLatestToast());
        assertShows(activity, "Preface", "1");

        // Writes the saved page directly, so the next reader starts one page before the end.
        prefs.edit().putString("PageNo", "394").putString("Title", "Chapter 67. The Close of Esther's Narrative").commit();
        activity = open();
        activity.findViewById(R.id.btnNext).performClick();
        // Page 395 exists only as C_395S.txt.
        assertShows(activity, "Chapter 67. The Close of Esther's Narrative", "395");
        activity.findViewById(R.id.btnNext).performClick();
        // At the last page Next only toasts: title, page and saved page all stay at 395.
        assertEquals("Sorry, You Are At The End Of The Book", ShadowToast.getTextOfLatestToast());
        assertShows(activity, "Chapter 67. The Close of Esther's Narrative", "395");
        assertEquals("395", prefs.getString("PageNo", null));
    }

    @Test
    public void extrasOpenThatPageAndAreSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                .putExtra("Title", "Chapter 3. A Progress").putExtra("PageNo", "8");
        ActivityController<DisplayActivity> controller = Robolectric.buildActivity(DisplayActivity.class, intent).setup();
        assertShows(controller.get(), "Chapter 3. A Progress", "8");
        // The extras were saved, so a reader opened without them shows the same page.
        assertShows(open(), "Chapter 3. A Progress", "8");

        // Read on, then rotate: the recreated reader keeps the page read, not the extras' page.
        controller.get().findViewById(R.id.btnNext).performClick();
        // recreate() keeps the launch intent, so the extras for page 8 are still there when page 9
        // is shown.
        assertShows(controller.recreate().get(), "Chapter 3. A Progress", "9");
        assertEquals("9", prefs.getString("PageNo", null));
    }

    @Test
    public void drawerFontSizeStepsByTwoWithinItsBounds() {
        DisplayActivity activity = open();
        TextView content = activity.findViewById(R.id.txtDisplayContent);

        // One increase stores 20, so with a step of 2 the start is 18. Ten more increases would
        // reach 40 but stop at 30, and ten decreases from 30 would reach 10 but stop at 14, so the
        // bounds are 14 and 30.
        drawerItem(activity, R.id.font_increase);
        assertEquals("20", prefs.getString("FontSize", null));
        assertEquals(20f, content.getTextSize(), 0.01f);
        for (int i = 0; i < 10; i++) {
            drawerItem(activity, R.id.font_increase);
        }
        assertEquals("30", prefs.getString("FontSize", null));
        for (int i = 0; i < 10; i++) {
            drawerItem(activity, R.id.font_decrease);
        }
        assertEquals("14", prefs.getString("FontSize", null));
        assertEquals(14f, content.getTextSize(), 0.01f);
    }

    @Test
    public void drawerItemsAndMoreButtonStartTheirScreens() {
        DisplayActivity activity = open();

        Intent share = drawerItem(activity, R.id.share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_description)));

        assertEquals("market://details?id=com.dratero.bleak_house_sqebooksq", drawerItem(activity, R.id.rate_app).getDataString());
        assertEquals(STORE_SEARCH, drawerItem(activity, R.id.more_app).getDataString());
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals(STORE_SEARCH, shadowOf(activity).getNextStartedActivity().getDataString());

        assertEquals(IndexActivity.class.getName(), drawerItem(activity, R.id.all_chapters).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), drawerItem(activity, R.id.settings).getComponent().getClassName());
    }

    @Test
    public void rateAppFallsBackToTheWebStoreThenToAToast() {
        // With activity checks on, startActivity throws when nothing resolves the intent. With
        // nothing registered, both the store app and the web page fail, and the reader falls back
        // to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DisplayActivity activity = open();
        drawerItem(activity, R.id.rate_app);
        assertEquals(" Sorry, Not able to open App Page on Play Store.", ShadowToast.getTextOfLatestToast());

        String webStore = "http://play.google.com/store/apps/details?id=com.dratero.bleak_house_sqebooksq";
        // Registering only the web URI makes the first attempt fail and the fallback succeed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webStore)), new ResolveInfo());
        assertEquals(webStore, drawerItem(activity, R.id.rate_app).getDataString());
    }

    @Test
    @Config(shadows = UpNavigationShadow.class)
    public void backClosesAnOpenDrawerAndStaysElseGoesUpToTheSplash() {
        // lastUpIntent is static, so it is cleared first; a value left by another test would
        // otherwise spoil the null check below.
        UpNavigationShadow.lastUpIntent = null;
        DisplayActivity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertNull(UpNavigationShadow.lastUpIntent);

        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), UpNavigationShadow.lastUpIntent.getComponent().getClassName());
    }
}
