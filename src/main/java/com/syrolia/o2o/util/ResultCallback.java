/*
 * Callback handed one result object, typed only as Object.
 */
package com.syrolia.o2o.util;

public interface ResultCallback {
    public void onResult(Object result);
}
