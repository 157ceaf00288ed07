/*
 * Shows a list of DataEntry objects as rows of the list_row layout, filling four text columns with
 * each entry's title, note, date and time. The adapter and its ArrayAdapter parent hold the same
 * list, so insert and remove change that list directly and then call notifyDataSetChanged to make
 * the attached list view redraw.
 */
package com.torvonia.www.diabatissolution;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class EntryListAdapter extends ArrayAdapter<DataEntry> {
    Context context;

    /**
     * This is the same list object handed to super, so the row count the parent reports and the
     * rows read in getView stay in step.
     */
    List<DataEntry> entryList;
    LayoutInflater inflater;

    public EntryListAdapter(Activity activity, int resourceId, List<DataEntry> objects) {
        super(activity, resourceId, objects);
        context = activity;
        entryList = objects;
        inflater = LayoutInflater.from(activity);
    }
    /**
     * This overload takes the index first, unlike ArrayAdapter's insert(item, index). Index 0 puts
     * the entry at the top, matching the newest-first order of UserDataStore.addEntry.
     */
    public void insert(int index, DataEntry entry){
        this.entryList.add(index, entry);
        this.notifyDataSetChanged();
    }
    @Override
    public void remove(DataEntry object) {
        // Removes the first element equal to object. DataEntry does not override equals, so only
        // that exact instance matches.
        entryList.remove(object);
        this.notifyDataSetChanged();
    }
    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A null convertView means there is no recycled row, so a new row is inflated and its four
        // TextViews are cached in a ViewHolder stored as the view's tag. Reused rows then skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row, null);

            holder.firstColumn = convertView.findViewById(R.id.column1);
            holder.secondColumn = convertView.findViewById(R.id.column2);
            holder.thirdColumn = convertView.findViewById(R.id.column3);
            holder.fourthColumn = convertView.findViewById(R.id.column4);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.firstColumn.setText(entryList.get(position).getTitle());
        holder.secondColumn.setText(entryList.get(position).getNote());
        holder.thirdColumn.setText(entryList.get(position).getDate());
        holder.fourthColumn.setText(entryList.get(position).getTime());

        return convertView;
    }

    private static class ViewHolder {
        TextView firstColumn;
        TextView secondColumn;
        TextView thirdColumn;
        TextView fourthColumn;
    }
}
