/*
 * On failure it hides the list and shows the failure state. On completion it shows the list, fills
 * the brand, type and sort summaries from the same ProductApi response, and then appends the rows
 * or shows the empty state.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

/**
 * First-load callback for ProductListFragment's summaries and list.
 */
class ProductListCallback implements RequestCallback {
    final ProductListFragment parent;
    final ProductApi request;
    
    ProductListCallback(ProductListFragment parent, ProductApi request) {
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
        ViewUtils.setVisible(parent.listView);
    	
        parent.brandSummary.setData(request.getBrands());
        parent.typeSummary.setData(request.getTypes());
        parent.sortSummary.setData(request.getSorts());
        
        // Unlike CommissionListCallback, this sets no loaded flag and keeps no separate copy of
        // the rows; they go straight into the adapter.
        if (!request.getDataList().isEmpty()) {
        	parent.adapter.addItems(request.getDataList());
        	parent.adapter.notifyDataSetChanged();
            parent.loadingView.onLoadSuccess();
        } else {
            parent.loadingView.onDataEmpty();
        }
    }
}
