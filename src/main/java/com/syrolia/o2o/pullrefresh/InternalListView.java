/*
 * ListView subclass owned by a PullToRefreshListView, from which it reads the footer container and
 * an intercept flag. It swallows IndexOutOfBoundsException during drawing and touch dispatch. It
 * attaches the footer once, when the first adapter is set. Its setEmptyView goes to the owner,
 * while setEmptyViewInternal reaches ListView's own method.
 */
package com.syrolia.o2o.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class InternalListView extends ListView implements EmptyViewMethodAccessor {
    final PullToRefreshListView pullToRefreshView;

    public InternalListView(PullToRefreshListView view, Context context, AttributeSet attrs) {
        super(context, attrs);
        pullToRefreshView=view;
    }
    private boolean footerAdded=false;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            // Ignore IndexOutOfBoundsException thrown while drawing
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Ignore IndexOutOfBoundsException thrown while dispatching; the event is then not handled
        boolean handled = false;
        try {
            handled= super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the owner's interceptEnabled is false, which is its initial value, this returns
        // false, so the list never takes touch streams away from its child rows.
        // setIntercept(true) restores the normal ListView decision.
        if(pullToRefreshView.interceptEnabled){
            return super.onInterceptTouchEvent(ev);
        }else
            return pullToRefreshView.interceptEnabled;
    }
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Add the Footer View at the last possible moment
        FrameLayout footerContainer = pullToRefreshView.footerContainer;
        // Older ListView versions require footers to be added before the adapter, so the footer
        // goes in just before super.setAdapter. The flag stops a later adapter from adding it
        // twice. The container is null, and no footer is added, when the owner's extras are
        // disabled.
        if (null != footerContainer && !footerAdded) {
            addFooterView(footerContainer, null, false);
            footerAdded=true;
        }

        super.setAdapter(adapter);
    }

    @Override
    public void setEmptyView(View emptyView) {
        pullToRefreshView.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

}
