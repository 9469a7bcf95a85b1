/*
 * Fans one setting out to several loading layouts: layouts are registered with addLayout, then
 * setLoadingDrawable passes the same drawable to each one.
 */
package com.syrolia.o2o.pullrefresh;

import android.graphics.drawable.Drawable;

import java.util.HashSet;

/**
 * Applies a change to several loading layouts at once.
 */
public class LoadingLayoutProxy {

    /**
     * A set, so a layout added twice is still updated only once.
     */
    private final HashSet<LoadingLayout> layouts = new HashSet<LoadingLayout>();

    public void addLayout(LoadingLayout layout) {
        layouts.add(layout);
    }

    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }
}
