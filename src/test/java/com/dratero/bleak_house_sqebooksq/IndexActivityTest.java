/*
 * Opens the chapter index from the reader's drawer and checks its list of chapter titles. It then
 * taps a row and feeds the intent that row starts to a new reader, which must open that chapter.
 */
package com.dratero.bleak_house_sqebooksq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void listsTheChaptersAndATapOpensTheChapterInTheReader() {
        DisplayActivity reader = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        ((NavigationView) reader.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.all_chapters, 0);
        // The index is built from the intent the drawer item started, so it receives what the app
        // sends.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();

        ListView list = index.findViewById(R.id.list);
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        // Adds a child view for every adapter item, so rows past the visible ones can be read with
        // getChildAt.
        shadowOf(list).populateItems();
        // 68 entries: the Preface at position 0 and chapters 1 to 67 at the matching positions, as
        // the checks at positions 0, 3 and 67 show.
        assertEquals(68, list.getAdapter().getCount());
        assertEquals("Preface", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Chapter 3. A Progress", ((TextView) list.getChildAt(3)).getText().toString());
        assertEquals("Chapter 67. The Close of Esther's Narrative", ((DataModel) list.getAdapter().getItem(67)).getTitle());

        shadowOf(list).performItemClick(3);
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Chapter 3. A Progress", intent.getStringExtra("Title"));
        // Row 3 hands on its title and page 8 as extras, the same pair DisplayActivityTest opens
        // by extras.
        assertEquals("8", intent.getStringExtra("PageNo"));

        reader = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
        assertEquals("Chapter 3. A Progress", ((TextView) reader.findViewById(R.id.txtDisplayTitle)).getText().toString());
        assertEquals("8", ((TextView) reader.findViewById(R.id.tvPageNo)).getText().toString());
    }
}
