/*
 * Back button handler for DataCenterFragment that finishes the whole host activity.
 */
package com.syrolia.o2o.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final DataCenterFragment fragment;

    FinishClickListener(DataCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
