/*
 * Turns the order items under review into rows through MyOrderAdapter.bind. The caller chooses the
 * row layout. Each row shows the item's name, quantity and value strings exactly as stored.
 */
package com.zenrira.punjabibynature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenrira.punjabibynature.entity.OrderItem;

import java.util.ArrayList;

/**
 * Order lines under review: name, quantity and value of each.
 */
public class OrderReviewAdapter extends ArrayAdapter<OrderItem> {

	/**
	 * Kept because bind needs the layout id again whenever it has to inflate a new row.
	 */
	private int layout;

	public OrderReviewAdapter(Context context, int layout, ArrayList<OrderItem> orderList) {
		super(context, layout, orderList);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItem item = getItem(position);
		return MyOrderAdapter.bind(LayoutInflater.from(getContext()), layout, convertView, parent,
				item.getOrderItemName(), item.getOrderQty(), item.getOrderValue());
	}
}
