/*
 * Runs MainActivity under Robolectric and checks its entry_list: whose entries appear and in what
 * order, that nothing appears when nothing is stored, and that adapter inserts and removals change
 * the rows. Rows are compared as text built from their four columns.
 */
package com.torvonia.www.diabatissolution;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setupActivity takes the activity through creation, so onCreate has already filled the list
     * when this returns.
     */
    private ListView startList() {
        return (ListView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.entry_list);
    }

    /**
     * Asks the adapter for a fresh view with nothing to reuse and joins the four column texts,
     * each followed by '|'. For example, Lunch, soup, 2026-12-02 and 12:00 give
     * Lunch|soup|2026-12-02|12:00|, and the amount and tag never appear.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.column1, R.id.column2, R.id.column3, R.id.column4}) {
            text.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void showsEntriesOfNewestPersonNewestFirst() {
        UserDataStore store = new UserDataStore(RuntimeEnvironment.getApplication());
        store.addPerson("Ann");
        store.addPerson("Ben");
        store.addEntry("Ann", new DataEntry("Other", "n", "d", "t", "1", "x"));
        store.addEntry("Ben", new DataEntry("Breakfast", "toast", "2026-12-02", "08:00", "30", "meal"));
        store.addEntry("Ben", new DataEntry("Lunch", "soup", "2026-12-02", "12:00", "20", "meal"));

        // Ben was added last, so only his two entries show and Ann's Other entry does not. Lunch,
        // added after Breakfast, is row 0.
        ListView list = startList();

        assertEquals(2, list.getCount());
        assertEquals("Lunch|soup|2026-12-02|12:00|", row(list, 0));
        assertEquals("Breakfast|toast|2026-12-02|08:00|", row(list, 1));
    }

    @Test
    public void showsNoRowsWithNothingStored() {
        assertEquals(0, startList().getCount());
    }

    @Test
    public void insertAndRemoveChangeTheRowsShown() {
        ListView list = startList();
        EntryListAdapter adapter = (EntryListAdapter) list.getAdapter();
        DataEntry first = new DataEntry("First", "a", "d1", "t1", "", "");
        DataEntry second = new DataEntry("Second", "b", "d2", "t2", "", "");

        adapter.insert(0, first);
        adapter.insert(0, second);
        assertEquals(2, list.getCount());
        assertEquals("Second|b|d2|t2|", row(list, 0));

        adapter.remove(second);
        assertEquals(1, list.getCount());
        assertEquals("First|a|d1|t1|", row(list, 0));
    }
}
