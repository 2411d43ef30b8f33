/*
 * Switches a GridView between normal scrolling measurement and full-content measurement.
 * setExpanded stores the choice and requests a new layout, and onMeasure replaces the height spec
 * while the choice is on.
 */
package com.solneza.allinoneframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures to the full height of its content, so it can sit
 * inside a ScrollView without scrolling on its own.
 */
public class ExpandableHeightGridView extends GridView {
    private boolean expanded;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When expanded is false, the parent's spec goes through untouched and the grid scrolls
        // like a plain GridView.
        if (expanded) {
            // The largest AT_MOST height lets the grid lay out every row.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
