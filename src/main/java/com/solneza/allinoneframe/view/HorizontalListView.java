/*
 * Creates every adapter item as a child at once, without recycling, places them side by side from
 * the left padding and scrolls through them with scrollX. Any data change rebuilds all children
 * and returns to the start. Touches within the system touch slop count as taps and become item
 * clicks, while wider moves drag the row. Every scroll passes through clampScroll.
 */
package com.solneza.allinoneframe.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A single row of adapter items, left to right, that scrolls sideways when dragged. A tap on an
 * item calls the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final int touchSlop;
    /**
     * This is the state of the current gesture: where the finger went down, the scroll at that
     * moment, and whether it has moved past the touch slop.
     */
    private float downX;
    private int downScrollX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed first, so that adapter's changes no longer rebuild
        // this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    /** Makes one child per item and goes back to the start of the row. */
    private void reload() {
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds each child without requesting a layout for it; the single
            // requestLayout below covers them all.
            addViewInLayout(child, -1, params, true);
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the item at position to the start of the row. */
    @Override
    public void setSelection(int position) {
        // The target child's left edge, minus the padding, is clamped, so an item near the end
        // scrolls only as far as the row allows.
        scrollTo(clampScroll(getChildAt(position).getLeft() - getPaddingLeft()), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children get an unspecified width so that each takes its natural width, and the
            // row's height is that of its tallest child plus the padding.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int y = getPaddingTop();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // The scroll is clamped again after every layout, because a change of size or content can
        // leave the old scroll past the new end.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    /** Keeps the scroll between the start of the row and its end at the right edge. */
    private int clampScroll(int scrollX) {
        int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        // Suppose the last child ends at 900, the right padding is 20 and the width is 400. Then
        // end is 920 and the largest scroll is 520. When the content is narrower than the view,
        // the result is negative and max makes it 0.
        return Math.max(0, Math.min(scrollX, end - getWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The content follows the finger: dragging 50 px left from a scroll of 100
                    // scrolls to 150, before clamping.
                    scrollTo(clampScroll(downScrollX + (int) (downX - event.getX())), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // event.getX is in view coordinates, so scrollX is added to compare it with
                    // the children's content positions.
                    clickAt(event.getX() + getScrollX());
                }
                break;
        }
        // Returning true always keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Clicks the item under x, given in the row's (scrolled) content coordinates. */
    private void clickAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
