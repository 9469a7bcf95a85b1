/*
 * Applies one ProductListApi page result to CommissionFragment's list, using the fragment's shared
 * products list as the running store of loaded rows. Page 1 starts that store over, and later
 * pages append to it. An empty later page sets noMoreData and shows a toast.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.ProductListApi;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

class CommissionPageCallback implements RequestCallback {
    final CommissionFragment parent;
    final ProductListApi request;
    /**
     * The page this request asks for, fixed when the callback is built.
     */
    final int page;

    CommissionPageCallback(CommissionFragment parent, ProductListApi request, int page) {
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
        // The adapter is cleared on every result and refilled from parent.products, which holds
        // every page loaded so far.
        parent.adapter.clear();
        if (page == 1) {
            parent.products.clear();
            // A pending reset swaps in page 1's rows and returns early, leaving the loading view
            // untouched.
            if (parent.resetPending) {
                parent.resetPending = false;
                parent.products.addAll(request.getDataList());
                parent.adapter.addItems(parent.products.toArray(), true);
                return;
            }
            
            if (empty) {
                parent.loadingView.onDataEmpty("无未设置佣金的商品");
            } else {
                parent.loadingView.onLoadSuccess(); //显示列表，关闭整个动画
            }
        }
        // Page 1 falls through to here as well: an empty page 1 appends nothing, and otherwise its
        // rows are added to the store that was cleared above.
        if (page > 1 && empty) {    //非第一页且没有数据，已经到了最后一页
        	parent.noMoreData = true;
            ViewUtils.showToast("亲! 没有更多了");
		} else {
			parent.products.addAll(request.getDataList());
		}
		parent.adapter.addItems(parent.products.toArray(), true);
    }
}
