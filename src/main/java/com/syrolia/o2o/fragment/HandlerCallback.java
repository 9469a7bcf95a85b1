/*
 * Sends every message of BaseFragment's handler to onHandleMessage and returns true, so the
 * Handler's own handleMessage never runs.
 */
package com.syrolia.o2o.fragment;

import android.os.Handler;
import android.os.Message;

class HandlerCallback  implements Handler.Callback {

    final BaseFragment fragment;

    HandlerCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        fragment.onHandleMessage(msg);
        return true;
    }
}
