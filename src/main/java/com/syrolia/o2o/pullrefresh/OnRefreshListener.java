/*
 * Callback that the pull view calls synchronously from onRefreshing when a refresh starts.
 */
package com.syrolia.o2o.pullrefresh;

import android.view.View;

/**
 * Told when a pull starts a refresh; getCurrentMode() tells which end.
 */
public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}
