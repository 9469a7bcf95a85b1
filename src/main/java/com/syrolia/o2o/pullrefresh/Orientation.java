/*
 * Names the two axes along which a pull view can be pulled.
 */
package com.syrolia.o2o.pullrefresh;

/**
 * The axis a PullToRefreshBase is pulled along.
 */
public enum Orientation {
    VERTICAL, HORIZONTAL
}
