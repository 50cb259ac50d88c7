/*
 * Fills the sent-order list, one row per line. getView takes the entry at the position and passes
 * its name, quantity and total price to the static bind helper. OrderReviewAdapter calls the same
 * helper, so both lists fill the same three text views.
 */
package com.zenrira.punjabibynature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.entity.OrderList;

import java.util.ArrayList;

/**
 * Sent order lines: name, quantity and price of each, on the same row layout as the review.
 */
public class MyOrderAdapter extends ArrayAdapter<OrderList> {

	public MyOrderAdapter(Context context, ArrayList<OrderList> orderList) {
		super(context, R.layout.order_review_items, orderList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderList item = getItem(position);
		return bind(LayoutInflater.from(getContext()), R.layout.order_review_items, convertView,
				parent, item.getItemName(), item.getQuantity(), item.getTotalPrice());
	}

	/**
	 * Inflates only when no recycled row is passed in. The layout must hold productName, qty and
	 * price TextViews, otherwise findViewById returns null.
	 */
	static View bind(LayoutInflater inflater, int layout, View convertView, ViewGroup parent,
			String name, String qty, String price) {
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.productName)).setText(name);
		((TextView) convertView.findViewById(R.id.qty)).setText(qty);
		((TextView) convertView.findViewById(R.id.price)).setText(price);
		return convertView;
	}
}
