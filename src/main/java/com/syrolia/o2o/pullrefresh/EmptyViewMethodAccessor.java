/*
 * Lets a wrapper reach a list's own empty-view setter even when that list's public setEmptyView is
 * sent elsewhere.
 */
package com.syrolia.o2o.pullrefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View emptyView);
}
