/*
 * Callback for CustomSetComissionAct's commission request. On success it finishes the activity,
 * passes its products to the static resultListener and shows a success toast; failures are
 * ignored. resultListener must be set before this callback completes.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

class SetCommissionListener implements RequestCallback {

    final CustomSetComissionAct activity;

    SetCommissionListener(CustomSetComissionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code) {

    }

    @Override
    public void onComplete() {
        activity.finish();
        CustomSetComissionAct.resultListener.onData(activity.products);
        ViewUtils.showToast("设置成功");
    }
}
