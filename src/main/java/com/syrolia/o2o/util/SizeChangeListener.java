package com.syrolia.o2o.util;

/**
 * Receives the new width w and height h after a size change.
 */
public interface SizeChangeListener {
    public void onSizeChanged(int w, int h);
}
