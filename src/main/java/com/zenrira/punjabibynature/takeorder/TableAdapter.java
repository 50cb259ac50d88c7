/*
 * Shows each table by its name in a row layout the caller supplies. ArrayAdapter inflates or
 * recycles the row, and this method then replaces the row's text.
 */
package com.zenrira.punjabibynature.takeorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The table list: one row per table, showing its name.
 */
public class TableAdapter extends ArrayAdapter<TableItem> {

    public TableAdapter(Context context, int layout, ArrayList<TableItem> tableItems) {
        super(context, layout, tableItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs a layout whose root is a TextView. The default text from ArrayAdapter is
        // overwritten with the table's name.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getName());
        return row;
    }
}
