/*
 * Measures at the full height of all rows through an oversized AT_MOST spec, and can refuse every
 * touch at dispatch.
 */
package com.syrolia.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that shows all its rows (for use inside another scrolling view). With
 * setGetTouchEvent(false) it leaves touches to its parent, so a row around it gets the tap.
 */
public class MListView extends ListView {

    private boolean getTouchEvent = true;

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGetTouchEvent(boolean getTouchEvent) {
        this.getTouchEvent = getTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When turned off, the list reports the event unhandled without passing it on, so neither
        // the list nor its rows react and the parent handles the touch.
        return getTouchEvent && super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
