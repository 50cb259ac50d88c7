/*
 * Drives the expandable product list for the Vasant Kunj screen, built like AllProductsAdapter.
 * Header names come from groupItem, and the product rows for each header come from the ArrayList
 * of AllProducts held at the same index in Childtem. Each row shows a product's description, high,
 * low and final price, is tinted by comparing the final price with ITEM_CURR_RATE, and on tap
 * calls HomeScreenVasantKunjActivity.showQuantitySpinner with its group and child index. Both
 * getGroup and getChild return null and every id is 0, so only the two lists carry data.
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

public class AllProductsVasantKunjAdapter extends BaseExpandableListAdapter {
    public LayoutInflater minflater;
    public Activity activity;
    public ArrayList<String> groupItem;
    /**
     * Must hold one ArrayList of AllProducts per entry of groupItem, in the same order; the casts
     * in getChildView and getChildrenCount are unchecked and throw on any other element type.
     */
    public ArrayList<Object> Childtem = new ArrayList<>();
    public ArrayList<AllProducts> tempChild;
    private AllProductsAdapter allProductsAdapter;
    private String name = "";
    int total;

    /**
     * Stores the caller's lists as they are, so later changes the caller makes to them are what
     * this adapter reads; the Context serves only to fetch the LayoutInflater.
     */
    public AllProductsVasantKunjAdapter(ArrayList<String> grList, ArrayList<Object> childItem,
                                        Context mContext, Activity act) {
        groupItem = grList;
        Childtem = childItem;
        minflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = act;

    }

    /**
     * Swaps the inflater and activity; row taps still need the activity to be a
     * HomeScreenVasantKunjActivity.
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
        // A recycled row is reused when offered, so each value below is rewritten on every call;
        // otherwise a reused row would show another product's data.
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.child_row, null);
        }
        ImageView arrowDown = (ImageView) convertView.findViewById(R.id.arrowDown);
        ImageView arrowUp = (ImageView) convertView.findViewById(R.id.arrowUp);
        TextView productName = (TextView) convertView.findViewById(R.id.productName);
        // childPosition indexes the product list of this group and stays below the count
        // getChildrenCount reports for it.
        productName.setText(tempChild.get(childPosition).getItemDesc());
        TextView high = (TextView) convertView.findViewById(R.id.high);
        high.setText(tempChild.get(childPosition).getHighPrice());
        TextView low = (TextView) convertView.findViewById(R.id.low);
        low.setText(tempChild.get(childPosition).getLowPrice());
        TextView price = (TextView) convertView.findViewById(R.id.price);
        price.setText(tempChild.get(childPosition).getFinalPrice());

        LinearLayout priceBg = (LinearLayout) convertView.findViewById(R.id.priceImg);
        // A final price above ITEM_CURR_RATE is green with the up arrow; otherwise it is red with
        // the down arrow. For example, 300 against "320.00" is red. A value that is not a number
        // is ignored, so the row keeps its old look.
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
        // A fresh listener on each bind replaces the one from the row's earlier use, so the
        // indexes passed on tap are this row's. A failed cast or an error in showQuantitySpinner
        // is printed and goes no further.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((HomeScreenVasantKunjActivity) activity).showQuantitySpinner(groupPosition, childPosition);
                } catch (Exception e) {
                    System.out.println("" + e.getMessage());
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The number of rows under a header is the size of its product list; a list of 5 products
        // gives 5 rows.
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
            // Overwrites the header text just set on this view, so a group of 5 products reads "5
            // Items"; any error in the block is printed and the view keeps its earlier text.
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
     * Rows are not selectable through the list; the per-row click listener handles taps instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
