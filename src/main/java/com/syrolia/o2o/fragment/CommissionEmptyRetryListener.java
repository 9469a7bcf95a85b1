package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.CommissionListResponse;
import com.syrolia.o2o.view.OnAgainListener;

class CommissionEmptyRetryListener implements OnAgainListener {
    final CommissionFragment parent;
    final CommissionListResponse response;
    
    CommissionEmptyRetryListener(CommissionFragment parent, CommissionListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onAgainClick() {
        parent.loadingView.startLoading();
        response.send(parent.getActivity());
    }
}
