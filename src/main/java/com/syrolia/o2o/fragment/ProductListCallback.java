package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.request.ProgressCallback;
import com.syrolia.o2o.util.ViewUtils;

/**
 * First-load callback for ProductListFragment's summaries and list.
 */
class ProductListCallback implements ProgressCallback {
    final ProductListFragment parent;
    final ProductApi response;
    
    ProductListCallback(ProductListFragment parent, ProductApi response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onProgress(int progress) {
        // A failure hides the list entirely and shows the fail view.
        ViewUtils.setGone(parent.listView);
        parent.loadingView.onLoadFail();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onComplete() {
        ViewUtils.setVisible(parent.listView);
    	
        parent.brandSummary.setData(response.getFirstSummary());
        parent.typeSummary.setData(response.getSecondSummary());
        parent.sortSummary.setData(response.getThirdSummary());
        
        // Rows go straight to the adapter. Summaries are filled even when the list is empty.
        if (!response.getDataList().isEmpty()) {
        	parent.adapter.addItems(response.getDataList());
        	parent.adapter.notifyDataSetChanged();
            parent.loadingView.onLoadSuccess();
        } else {
            parent.loadingView.onDataEmpty();
        }
    }
}
