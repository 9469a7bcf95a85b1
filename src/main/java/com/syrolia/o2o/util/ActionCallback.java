/*
 * Callback with no arguments and no result, run when an action fires.
 */
package com.syrolia.o2o.util;

public interface ActionCallback {
    public void onAction();
}
