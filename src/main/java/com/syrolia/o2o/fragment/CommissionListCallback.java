package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.request.ProgressCallback;
import com.syrolia.o2o.util.ViewUtils;

class CommissionListCallback implements ProgressCallback {
    final CommissionFragment parent;
    final ProductApi response;
    
    CommissionListCallback(CommissionFragment parent, ProductApi response) {
        this.parent = parent;
        this.response = response;
    }

    /**
     * A failure hides the list entirely and shows the fail view.
     */
    @Override
    public void onProgress(int progress) {
        ViewUtils.setGone(parent.listView);
        parent.loadingView.onLoadFail();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onComplete() {
        // Summaries are filled whether or not the list is empty.
        parent.loaded = true;
        ViewUtils.setVisible(parent.listView);
        
        parent.brandSummary.setData(response.getFirstSummary());
        parent.typeSummary.setData(response.getSecondSummary());
        parent.sortSummary.setData(response.getThirdSummary());
        
        if (!response.getDataList().isEmpty()) {
            // Rows are added to parent.products first, and the adapter then gets the whole
            // accumulated array.
            parent.products.addAll(response.getDataList());
            parent.adapter.addItems(parent.products.toArray(), true);
            parent.loadingView.onLoadSuccess();
        } else {
            parent.loadingView.onDataEmpty();
        }
    }
}
