/*
 * Builds one page of the home pager as a grid of text cells, each showing a topic title with the
 * topic's image above it. The arguments carry the shared TopicList, the first topic index and the
 * number of cells. Every cell adds firstImage to its position, so each page reads only its own
 * slice of the list.
 */
package com.zenrira.punjabibynature.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;

/**
 * One pager page: imageCount topics from firstImage on, each its picture over its title.
 */
public class GridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        final int firstImage = args.getInt("firstImage");
        // For example, with firstImage 6 and imageCount 6 the cells show topics 6 to 11. Nothing
        // here checks the count against the list. Past its end, TopItemList returns a null title
        // and image 0.
        final int imageCount = args.getInt("imageCount");
        final TopicList topicList = (TopicList) args.getSerializable("topicList");

        // The column count comes from an integer resource, so it can change with the screen
        // configuration.
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(getResources().getInteger(R.integer.grid_num_cols));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return imageCount;
            }

            @Override
            public Object getItem(int position) {
                return topicList.getTopicTitle(firstImage + position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(parent.getContext());
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(10);
                }
                // Text and image are set on every bind, whether or not the cell was recycled, so a
                // reused cell never keeps another topic's content.
                cell.setText((String) getItem(position));
                cell.setCompoundDrawablesWithIntrinsicBounds(0,
                        topicList.getTopicImage(firstImage + position), 0, 0);
                return cell;
            }
        });
        return grid;
    }
}
