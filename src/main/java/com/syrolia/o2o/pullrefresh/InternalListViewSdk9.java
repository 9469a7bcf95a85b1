/*
 * Used on API 9 and above, this list adds overscroll handling. Each overScrollBy call runs the
 * normal ListView logic first, then passes the deltas and scroll positions to OverscrollHelper,
 * and returns the ListView result unchanged.
 */
package com.syrolia.o2o.pullrefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class InternalListViewSdk9 extends InternalListView {

	public InternalListViewSdk9(PullToRefreshListView view, Context context, AttributeSet attrs) {
		super(view, context, attrs);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY,
			int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Let the pull-to-refresh view react to the overscroll
		OverscrollHelper.overScrollBy(pullToRefreshView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

		return returnValue;
	}
	
}
