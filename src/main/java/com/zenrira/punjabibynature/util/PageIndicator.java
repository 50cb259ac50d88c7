/*
 * Contract for a page indicator bound to a ViewPager; it is itself a page-change listener and can
 * pass callbacks on to another listener.
 */
package com.zenrira.punjabibynature.util;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface PageIndicator extends OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(OnPageChangeListener listener);

}
