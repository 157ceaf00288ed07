/*
 * Reads the stored persons and loads entries for the first one returned, which is the newest
 * added. It then shows those entries in entry_list through an EntryListAdapter that uses list_row.
 */
package com.torvonia.www.diabatissolution;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the entries of the newest stored person, or an empty list when no person is stored.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        UserDataStore dataStore = new UserDataStore(this);
        ArrayList<String> persons = dataStore.readPersons();
        // Checking for an empty list first avoids calling get(0) on an empty list, which would
        // throw.
        ArrayList<DataEntry> entries = persons.isEmpty() ? new ArrayList<DataEntry>() : dataStore.readEntries(persons.get(0));

        ListView entryList = findViewById(R.id.entry_list);
        entryList.setAdapter(new EntryListAdapter(this, R.layout.list_row, entries));
    }
}
