/*
 * Stores entries per person, plus a list of person names, in plain text files under the app's
 * private "dataDir" directory. Each person's entries sit in a file named from that person's name,
 * one entry per line with its six fields joined by a separator; the names sit in a separate file,
 * one per line. Every change reads the whole file, edits the list in memory and rewrites the file
 * from scratch. All instances share one static Context, so a constructor must run before any other
 * method, and the context passed to the most recent constructor is the one used.
 */
package com.torvonia.www.diabatissolution;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UserDataStore {
    /**
     * The field is static, so each new UserDataStore replaces it and every instance reads the
     * replacement.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    //Create class_instance
    public UserDataStore(Context con){
        context = con;
    }
    //write user's data items to file
    private void writeEntries(File filePath, ArrayList<DataEntry> entries) {

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(filePath));
        } catch (IOException e) {
            Logger.getLogger(UserDataStore.class.getName()).log(Level.SEVERE, null, e);
        }
        for(int i=0; i<entries.size(); i++)
        {
            DataEntry dataEntry = entries.get(i);
            // Fields are joined in constructor order. No field may contain the separator, since
            // readEntries splits each line on it and takes the first six pieces as the fields.
            String line = dataEntry.getTitle()+"#::^!"+dataEntry.getNote()+"#::^!"+dataEntry.getDate()+"#::^!"+dataEntry.getTime()+"#::^!"+dataEntry.getAmount()+"#::^!"+dataEntry.getTag();

            try{
                writer.write(line);
                writer.newLine();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        if(writer != null){
            try{
                writer.flush();
                writer.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }
    //write lines to file, one per line
    private void writeLines(File filePath, ArrayList<String> entries) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(filePath));
        } catch (IOException e) {
            Logger.getLogger(UserDataStore.class.getName()).log(Level.SEVERE, null, e);
        }
        for(int i=0; i<entries.size(); i++)
        {
            try{
                writer.write(entries.get(i));
                writer.newLine();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        if(writer != null){
            try{
                writer.flush();
                writer.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }
    //Clear saved user's data from file
    public void clearUserData(String pName){
        ContextWrapper cWrapper = new ContextWrapper(context);
        File dir = cWrapper.getDir("dataDir", Context.MODE_PRIVATE);

        //Data file
        File filePath = new File(dir, pName+ "User_DataFile.txt" + ".sid");
        BufferedWriter writer = null;
        try {
            // Opening a FileWriter without append already empties the file. Writing an empty
            // string then leaves it at zero bytes, so readEntries returns an empty list
            // afterwards.
            writer = new BufferedWriter(new FileWriter(filePath));
        } catch (IOException e) {
            Logger.getLogger(UserDataStore.class.getName()).log(Level.SEVERE, null, e);
        }
        try{
            writer.write("");
        }catch (IOException e){
            e.printStackTrace();
        }

        if(writer != null){
            try{
                writer.flush();
                writer.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes only the first stored entry whose title equals the given entry's title; the other
     * fields are not compared. If no title matches, the file is rewritten unchanged.
     */
    public void removeEntry(String pName, DataEntry entryToRemove){
        ContextWrapper cWrapper = new ContextWrapper(context);
        File dir = cWrapper.getDir("dataDir", Context.MODE_PRIVATE);

        //Read file
        File filePath = new File(dir, pName+ "User_DataFile.txt" + ".sid");
        ArrayList<DataEntry> entries = readEntries(pName);
        for (DataEntry en : entries){
            if(en.getTitle().equals(entryToRemove.getTitle())){
                entries.remove(en);
                // Breaking straight after the removal ends the loop before the iterator moves on
                // over the changed list.
                break;
            }
        }

        writeEntries(filePath, entries);
    }
    public void addPerson(String username){
        ContextWrapper cWrapper = new ContextWrapper(context);
        File dir = cWrapper.getDir("dataDir", Context.MODE_PRIVATE);

        //Read file
        File filePath = new File(dir, "Person_DataFile.txt" + ".sid");
        ArrayList<String> persons = readPersons();
        // readPersons gives the names newest first; the file keeps them oldest first.
        Collections.reverse(persons);
        // For example, if the file holds A, B, readPersons gives [B, A]; reversing gives [A, B],
        // and adding C writes A, B, C. Duplicate names are not checked.
        persons.add(username);

        writeLines(filePath, persons);
    }
    /**
     * Reads all of the person's entries, puts the new one first and rewrites the whole file, so
     * each add costs time in proportion to the number of stored entries.
     */
    public void addEntry(String pName, DataEntry entry){
        ContextWrapper cWrapper = new ContextWrapper(context);
        File dir = cWrapper.getDir("dataDir", Context.MODE_PRIVATE);

        //Read file
        File filePath = new File(dir, pName+ "User_DataFile.txt" + ".sid");
        ArrayList<DataEntry> entries = readEntries(pName);
        // The entry goes in at index 0, so the newest entry is the first line of the file and the
        // first item readEntries returns.
        entries.add(0, entry);

        writeEntries(filePath, entries);
    }
    public ArrayList<DataEntry> readEntries(String pName){
        ArrayList<DataEntry> entries = new ArrayList<>();
        ContextWrapper cWrapper = new ContextWrapper(context);
        File dir = cWrapper.getDir("dataDir", Context.MODE_PRIVATE);

        //Read file
        File filePath = new File(dir, pName+ "User_DataFile.txt" + ".sid");
        FileInputStream inputStream = null;
        try {
            // If the file does not exist yet, the FileNotFoundException is caught below and an
            // empty list is returned. inputStream then stays null, and the close in finally ends
            // in the ignored catch.
            inputStream = new FileInputStream(filePath);

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String currentLine;

            while ((currentLine = reader.readLine()) != null) {
                // keep trailing empty fields so every line yields all six items
                String[] dataItems = currentLine.split("#::\\^!", -1);
                // Each line must split into at least six pieces. They go into the constructor in
                // the same order writeEntries wrote them.
                entries.add(new DataEntry(dataItems[0],dataItems[1],dataItems[2],dataItems[3],dataItems[4],dataItems[5]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try{
                inputStream.close();
            }catch (Exception ignored){}
        }
        return entries;
    }

    public ArrayList<String> readPersons(){
        ArrayList<String> entries = new ArrayList<>();
        ContextWrapper cWrapper = new ContextWrapper(context);
        File dir = cWrapper.getDir("dataDir", Context.MODE_PRIVATE);

        //Read file
        File filePath = new File(dir, "Person_DataFile.txt"+".sid");
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String currentLine;

            while ((currentLine = reader.readLine()) != null) {
                // Inserting at index 0 reverses the file order, so the most recently added name
                // comes first in the returned list. A missing file yields an empty list, as in
                // readEntries.
                entries.add(0, currentLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try{
                inputStream.close();
            }catch (Exception ignored){}
        }
        return entries;
    }

}
