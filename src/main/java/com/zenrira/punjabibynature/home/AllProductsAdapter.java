/*
 * Feeds an ExpandableListView with category headers and product rows. groupItem supplies the
 * header text, and Childtem holds an ArrayList of AllProducts for each header at the same index;
 * getGroupCount and getChildrenCount size the list from these two lists. getChildView fills a
 * reused row with one product's description and prices, colours it by comparing the final price to
 * the current rate, and routes a tap back to HomeScreenActivity with the group and child
 * positions. getChild and getGroup return null and every id is 0, so row data comes only from the
 * two lists.
 */
package com.zenrira.punjabibynature.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;

import java.util.ArrayList;

public class AllProductsAdapter extends BaseExpandableListAdapter {
    public LayoutInflater minflater;
    public Activity activity;
    public ArrayList<String> groupItem;
    /**
     * Each element must be an ArrayList of AllProducts, in the same order as groupItem;
     * getChildView and getChildrenCount cast it unchecked, so any other type throws
     * ClassCastException.
     */
    public ArrayList<Object> Childtem = new ArrayList<>();
    public ArrayList<AllProducts> tempChild;
    private AllProductsAdapter allProductsAdapter;
    private String name = "";
    int total;

    /**
     * Both lists are kept by reference, so later changes the caller makes to them are what this
     * adapter reads; the Context is used only to obtain the LayoutInflater.
     */
    public AllProductsAdapter(ArrayList<String> grList, ArrayList<Object> childItem,
                              Context mContext, Activity act) {
        groupItem = grList;
        Childtem = childItem;
        minflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = act;

    }

    /**
     * Replaces the inflater and activity after construction; row taps still cast this activity to
     * HomeScreenActivity.
     */
    public void setInflater(LayoutInflater mInflater, Activity act) {
        minflater = mInflater;
        activity = act;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //Set Values To Row
        tempChild = (ArrayList) Childtem.get(groupPosition);
        total = tempChild.size();
        // The list hands back recycled rows, and a new one is inflated only when none is offered,
        // so every text and colour below is set on each call or the row would keep an earlier
        // product's values.
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.child_row, null);
        }
        ImageView arrowDown = (ImageView) convertView.findViewById(R.id.arrowDown);
        ImageView arrowUp = (ImageView) convertView.findViewById(R.id.arrowUp);
        TextView productName = (TextView) convertView.findViewById(R.id.productName);
        // childPosition indexes this group's product list; the list view passes positions within
        // the counts that getGroupCount and getChildrenCount report.
        productName.setText(tempChild.get(childPosition).getItemDesc());
        TextView high = (TextView) convertView.findViewById(R.id.high);
        high.setText(tempChild.get(childPosition).getHighPrice());
        TextView low = (TextView) convertView.findViewById(R.id.low);
        low.setText(tempChild.get(childPosition).getLowPrice());
        TextView price = (TextView) convertView.findViewById(R.id.price);
        price.setText(tempChild.get(childPosition).getFinalPrice());

        LinearLayout priceBg = (LinearLayout) convertView.findViewById(R.id.priceImg);
        // A final price above ITEM_CURR_RATE shows green with the up arrow; equal or lower shows
        // red with the down arrow. For example, 250 against 240 is green and 240 against "240.00"
        // is red. A null value throws and is swallowed, so a recycled row keeps its previous
        // colour and arrow.
        try{
        if (Float.parseFloat(tempChild.get(childPosition).getFinalPrice()) > Float.parseFloat(tempChild.get(childPosition).getITEM_CURR_RATE())) {
            priceBg.setBackgroundResource(R.color.Green);
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
        } else if (Float.parseFloat(tempChild.get(childPosition).getFinalPrice()) <= Float.parseFloat(tempChild.get(childPosition).getITEM_CURR_RATE())) {
            priceBg.setBackgroundResource(R.color.Red);
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);
        }}
        catch (Exception e){}
        // Setting a new listener replaces the one left on a recycled row, so a tap reports this
        // row's current positions. showQuantitySpinner receives the two indexes, not the product;
        // a failed cast or any error inside it is only printed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((HomeScreenActivity) activity).showQuantitySpinner(groupPosition, childPosition);
                } catch (Exception e) {
                    System.out.println("" + e.getMessage());
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the size of the product list at this header's index; a header whose list holds 3
     * products gets 3 rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return ((ArrayList) Childtem.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupItem.size();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.parent_row, null);
        }
        try {
            TextView tv = (TextView) convertView.findViewById(R.id.textView1);
            tv.setText(groupItem.get(groupPosition));
            TextView tvItemCount = (TextView) convertView.findViewById(R.id.textItemCount);
            tvItemCount.setText(groupItem.get(groupPosition));
            // This replaces the text set on the line above, so a group with 3 products shows "3
            // Items"; an error anywhere in this block is printed and the row is returned with
            // whatever text it already held.
            tvItemCount.setText(getChildrenCount(groupPosition) + " Items");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are reported as not selectable; taps reach the click listener that getChildView
     * sets on each row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
