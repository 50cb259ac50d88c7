/*
 * Fills the side menu with the platform's one-line rows and puts each entry's icon at the left of
 * its text. A row handed back by the list is reused rather than inflated again.
 */
package com.zenrira.punjabibynature.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Side menu rows: each item's icon beside its text.
 */
public class DrawerAdapter extends ArrayAdapter<DrawerItems> {

    public DrawerAdapter(Context context, ArrayList<DrawerItems> drawerList) {
        super(context, android.R.layout.simple_list_item_1, drawerList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The platform's simple_list_item_1 layout is a single TextView, which is why the row
        // itself can be cast and given both text and icon.
        TextView text = (TextView) convertView;
        DrawerItems item = getItem(position);
        text.setText(item.getMenuTxt());
        // An icon id of 0 means no drawable, so that row shows text only.
        text.setCompoundDrawablesWithIntrinsicBounds(item.getMenuImages(), 0, 0, 0);
        text.setCompoundDrawablePadding(24);
        return convertView;
    }
}
