/*
 * Applies one ProductListApi page result to ProductListFragment's adapter, with the page fixed at
 * construction. Page 1 clears the adapter and sets the loading view to empty or success. A later
 * empty page sets noMoreData and shows a toast, and any other result is appended.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductListApi;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

class ProductPageCallback implements RequestCallback {
    final ProductListFragment parent;
    final ProductListApi request;
    final int page;

    ProductPageCallback(ProductListFragment parent, ProductListApi request, int page) {
        this.parent = parent;
        this.request = request;
        this.page = page;
    }

    @Override
    public void onFail(int progress) {
        // Only the refresh indicator stops on failure; rows and the loading view stay as they
        // were.
        parent.listView.onRefreshComplete();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onComplete() {
        boolean empty = request.getDataList().isEmpty();
        parent.listView.onRefreshComplete();   //关闭下拉列表
        if (page == 1) {
            // A pending reset replaces the rows with page 1 and returns before the loading view
            // and noMoreData handling.
            if (parent.resetPending) {
                parent.resetPending = false;
                parent.adapter.clear();
                parent.adapter.addItems(request.getDataList());
                parent.adapter.notifyDataSetChanged();
                return;
            }
            parent.adapter.clear();
            if (empty) {
                parent.loadingView.onDataEmpty();
            } else {
                parent.loadingView.onLoadSuccess();
            }
        }
        // An empty page 1 reaches the else branch and appends nothing, leaving noMoreData
        // unchanged.
        if (page > 1 && empty) {
            parent.noMoreData = true;
            ViewUtils.showToast("亲! 没有更多了");
        } else {
        	parent.adapter.addItems(request.getDataList());
        	parent.adapter.notifyDataSetChanged();
        }
    }
}
