/*
 * Draws a row of page dots for a ViewPager. Each circle is filled with the page colour, the
 * current page's circle with the fill colour, and every circle gets a grey outline. The indicator
 * registers itself as the pager's page listener, tracks the selected page and passes every event
 * on to an optional outer listener. setViewPager must be called before setCurrentItem, which moves
 * the pager itself.
 */
package com.zenrira.punjabibynature.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per pager page, in a centred row; the current page's circle is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels. It sets both the measured height and the distance between circle centres.
     */
    private float radius = 6f;
    private ViewPager viewPager;
    private OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF888888);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Replaces whatever listener the pager had, so other code must register through
        // setOnPageChangeListener here to keep receiving page events.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private int pageCount() {
        // With no pager or adapter the count is zero, so onDraw draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the diameter plus top and bottom padding plus one pixel; with radius 6 and no
        // padding that asks for 13. Width takes whatever the parent allows.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        float spacing = 3 * radius;
        // Centres the row of circle centres across the full width. With width 300, radius 6 and 3
        // pages, spacing is 18 and left is (300 - 36) / 2 = 132, so the centres fall at 132, 150
        // and 168. Left and right padding are not used.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float x = left + i * spacing;
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
            // The outline is drawn after the fill, so it sits on top of every circle.
            canvas.drawCircle(x, y, radius, strokePaint);
        }
    }
}
