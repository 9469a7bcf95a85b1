/*
 * Handles a ProductApi result for CommissionFragment. On failure it hides the list and shows the
 * load-failure state. On completion it marks the fragment loaded, fills the brand, type and sort
 * summaries from the same response, and then either appends the rows or shows the empty state.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

class CommissionListCallback implements RequestCallback {
    final CommissionFragment parent;
    final ProductApi request;
    
    CommissionListCallback(CommissionFragment parent, ProductApi request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onFail(int progress) {
        ViewUtils.setGone(parent.listView);
        parent.loadingView.onLoadFail();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onComplete() {
        // Set before the empty check, so a completed request with no rows still counts as loaded.
        parent.loaded = true;
        ViewUtils.setVisible(parent.listView);
        
        parent.brandSummary.setData(request.getBrands());
        parent.typeSummary.setData(request.getTypes());
        parent.sortSummary.setData(request.getSorts());
        
        if (!request.getDataList().isEmpty()) {
            // Rows are added to parent.products first, and the adapter then gets the whole
            // accumulated array.
            parent.products.addAll(request.getDataList());
            parent.adapter.addItems(parent.products.toArray(), true);
            parent.loadingView.onLoadSuccess();
        } else {
            parent.loadingView.onDataEmpty();
        }
    }
}
