/*
 * Checks UserDataStore reads and writes under Robolectric: entries read back newest first with all
 * six fields, removal by title, clearing one person, and the order of stored person names. Each
 * test reads through the same store it wrote to, built on the test application.
 */
package com.torvonia.www.diabatissolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDataStoreTest {
    private final UserDataStore store = new UserDataStore(RuntimeEnvironment.getApplication());

    /**
     * Joins all six getters with '|', so an empty note or amount shows as two bars in a row, as in
     * Lunch||2026-12-01|12:30||.
     */
    private static String fields(DataEntry e) {
        return e.getTitle() + "|" + e.getNote() + "|" + e.getDate() + "|" + e.getTime() + "|" + e.getAmount() + "|" + e.getTag();
    }

    private List<String> titles(String person) {
        List<String> titles = new ArrayList<>();
        for (DataEntry e : store.readEntries(person)) titles.add(e.getTitle());
        return titles;
    }

    @Test
    public void addedEntriesReadBackNewestFirstWithAllFields() {
        store.addEntry("Ann", new DataEntry("Lunch", "", "2026-12-01", "12:30", "", ""));
        store.addEntry("Ann", new DataEntry("Dinner", "rice", "2026-12-01", "19:00", "45", "meal"));

        ArrayList<DataEntry> entries = store.readEntries("Ann");
        assertEquals(2, entries.size());
        assertEquals("Dinner|rice|2026-12-01|19:00|45|meal", fields(entries.get(0)));
        assertEquals("Lunch||2026-12-01|12:30||", fields(entries.get(1)));
        assertTrue(store.readEntries("Ben").isEmpty());
    }

    @Test
    public void removeEntryDropsOnlyTheFirstEntryWithThatTitle() {
        store.addEntry("Ann", new DataEntry("A", "old", "d", "t", "1", "x"));
        store.addEntry("Ann", new DataEntry("B", "n", "d", "t", "2", "x"));
        store.addEntry("Ann", new DataEntry("A", "new", "d", "t", "3", "x"));

        // No entry is titled Z, so this removal leaves all three entries in place.
        store.removeEntry("Ann", new DataEntry("Z", "", "", "", "", ""));
        assertEquals(Arrays.asList("A", "B", "A"), titles("Ann"));

        // Entries read newest first as A(new), B, A(old). Only the first A in that order, the one
        // added last with note new, is dropped, so the remaining A keeps note old.
        store.removeEntry("Ann", new DataEntry("A", "", "", "", "", ""));
        ArrayList<DataEntry> entries = store.readEntries("Ann");
        assertEquals(Arrays.asList("B", "A"), titles("Ann"));
        assertEquals("old", entries.get(1).getNote());
    }

    @Test
    public void clearUserDataEmptiesOnlyThatPerson() {
        store.addEntry("Ann", new DataEntry("A", "", "", "", "", ""));
        store.addEntry("Ben", new DataEntry("B", "", "", "", "", ""));

        store.clearUserData("Ann");

        assertTrue(store.readEntries("Ann").isEmpty());
        assertEquals(Arrays.asList("B"), titles("Ben"));
    }

    @Test
    public void readPersonsGivesNewestNameFirst() {
        for (String name : new String[]{"Ann", "Ben", "Cid", "Dee"}) store.addPerson(name);
        assertEquals(Arrays.asList("Dee", "Cid", "Ben", "Ann"), store.readPersons());

        // Adding a name that already exists stores it again at the front rather than moving the
        // earlier copy, so Ben appears twice.
        store.addPerson("Ben");
        assertEquals(Arrays.asList("Ben", "Dee", "Cid", "Ben", "Ann"), store.readPersons());
    }
}
