/*
 * Callback that is handed one data object, typed only as Object.
 */
package com.syrolia.o2o.util;

public interface DataReceiver {
    public void onData(Object data);
}
