/*
 * Passes an AT_MOST height spec far larger than any screen, so the list measures itself at the
 * height of every row instead of one screen's worth.
 */
package com.syrolia.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that shows all its rows (for use inside another scrolling view).
 */
public class MExpandListView extends ExpandableListView {

    public MExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
