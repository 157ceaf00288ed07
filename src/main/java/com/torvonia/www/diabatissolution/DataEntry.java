/*
 * Holds one user entry as six immutable strings (title, note, date, time, amount, tag), set once
 * by the constructor and read through getters. UserDataStore writes and reads the fields in that
 * order, and EntryListAdapter shows the first four.
 */
package com.torvonia.www.diabatissolution;

import java.io.Serializable;

public class DataEntry implements Serializable{
    private final String title;
    private final String note;
    private final String date;
    private final String time;
    private final String amount;
    private final String tag;

    public String getTime() {
        return time;
    }
    public String getTitle() {
        return title;
    }
    public String getTag() {
        return tag;
    }
    public String getNote() {
        return note;
    }
    public String getDate() {
        return date;
    }

    /**
     * Values are stored exactly as given, with no parsing or null checks, so the date, time and
     * amount keep whatever text format the caller passes.
     */
    public DataEntry(String entryTitle, String entryNote, String entryDate, String entryTime, String entryAmount, String entryTag){
        title = entryTitle;
        note = entryNote;
        date = entryDate;
        time = entryTime;
        amount = entryAmount;
        tag = entryTag;
    }
    public String getAmount() {
        return this.amount;
    }
}
