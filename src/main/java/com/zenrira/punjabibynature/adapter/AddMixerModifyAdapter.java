/*
 * Feeds MixerItem entries into rows of add_mix_modify_layout for AddMixerModifyActivity. Row views
 * are recycled, and their TextViews are cached in a ViewHolder stored as the view tag. A tap on a
 * row's delete field calls deleteMixerModify on the host with that row's position. Items flagged
 * deleted as "true" hide that field.
 */
package com.zenrira.punjabibynature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.takeorder.AddMixerModifyActivity;

import java.util.ArrayList;

public class AddMixerModifyAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list itself is kept, not a copy, so edits the host makes show up after the list
	 * is redrawn.
	 */
	private ArrayList<MixerItem> mixerList;
	private LayoutInflater inflater = null;
	/**
	 * One holder field serves every row; getView overwrites it before each use.
	 */
	ViewHolder holder;

	public AddMixerModifyAdapter(Context mContext,
			ArrayList<MixerItem> mixerList) {
		this.mContext = mContext;
		this.mixerList = mixerList;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return mixerList.size();
	}

	@Override
	public Object getItem(int arg0) {

		// getItem and getItemId give null and 0 for every position; the row index is the only
		// handle callers get.
		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView,ViewGroup arg2) {

		if (convertView == null) {
			// A new row is inflated and its views are found only when no recycled view is offered.
			convertView = inflater.inflate(R.layout.add_mix_modify_layout, null);
			holder = new ViewHolder();
			holder.mixerItem = (TextView) convertView.findViewById(R.id.mixertNameModi);
			holder.mixerPrice = (TextView) convertView.findViewById(R.id.mixerPrice1Modi);
			holder.qty = (TextView) convertView.findViewById(R.id.qtyModi);
			holder.delete = (TextView) convertView.findViewById(R.id.deleteModi);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MixerItem mixerItem = mixerList.get(position);
		holder.mixerItem.setText(mixerItem.getMixerName());
		holder.mixerPrice.setText(mixerItem.getMixerPrice());
		holder.qty.setText(mixerItem.getQty());
		// The context must be an AddMixerModifyActivity, or the cast fails when delete is tapped;
		// the listener is replaced on each bind, so the position stays current.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					((AddMixerModifyActivity) mContext).deleteMixerModify(position);
				
			}
		});
		
		
		//Delete feaure
		
		if (mixerItem.getDeleted().equals("true")) {
			// Hidden but still laid out, so the other columns do not shift; getDeleted must not be
			// null.
			holder.delete.setVisibility(View.INVISIBLE);
		} else {
			holder.delete.setVisibility(View.VISIBLE);
		}
				
		return convertView;
	}

	class ViewHolder {
		TextView mixerItem;
		TextView mixerPrice;
		TextView qty;
		TextView delete;
	}
}
