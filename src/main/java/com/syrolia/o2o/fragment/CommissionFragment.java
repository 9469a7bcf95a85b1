/*
 * Each tab gets its first page from ProductApi with a CommissionListCallback and later pages from
 * ProductListApi with a CommissionPageCallback, both filtered by the commission flag. products
 * holds the loaded rows and selectedProducts the chosen ones, and the select methods change the
 * selection and redraw the adapter. Pulling down asks for page 1 again with resetPending set;
 * pulling up asks for the next page, computed from how many products are loaded.
 */
package com.syrolia.o2o.fragment;

import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshBase;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.request.ProductListApi;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the commission screen: the shop's products with a commission (1) or without (0),
 * paged, with a selection that the screen's actions work on.
 */
public class CommissionFragment extends BaseFragment implements OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    LoadingView loadingView;
    SummaryView brandSummary;
    SummaryView typeSummary;
    SummaryView sortSummary;
    CommissionProductAdapter adapter;
    /**
     * Cleared when load starts; reload does nothing while it is false.
     */
    boolean loaded;
    /**
     * Set by a pull-down just before page 1 is requested again.
     */
    boolean resetPending;
    /**
     * While true, pull-up paging stops until load or a pull-down resets it.
     */
    boolean noMoreData;
    /** Every product loaded so far, in list order. */
    public List<Product> products = new ArrayList<Product>();
    public List<Product> selectedProducts = new ArrayList<Product>();
    private final int commission;

    public CommissionFragment(int commission) {
        this.commission = commission;
    }

    public boolean isAllSelected() {
        // An empty list is never all selected, even though containsAll on an empty list would
        // return true.
        return !products.isEmpty() && selectedProducts.containsAll(products);
    }

    public void selectAll() {
        selectedProducts.clear();
        // Copies the products loaded now; rows loaded later are not selected.
        selectedProducts.addAll(products);
        adapter.notifyDataSetChanged();
    }

    public void unselectAll() {
        selectedProducts.clear();
        adapter.notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedProducts.size();
    }

    /**
     * Loads the list again from its first page. A tab whose first load has not come back yet is
     * left to it (or to its retry).
     */
    public void reload() {
        if (loaded) {
            load();
        }
    }

    private void load() {
        // Paging state and rows are reset before the request, so a reload never mixes old and new
        // products.
        loaded = false;
        noMoreData = false;
        products.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
        ProductApi request = new ProductApi(-1, commission);
        request.setCallback(new CommissionListCallback(this, request));
        // The retry listener gets this same request so it can run it again after a failure.
        loadingView.setOnAgainListener(new CommissionEmptyRetryListener(this, request));
        loadingView.startLoading();
        request.execute(this);
    }

    private void loadPage(int page) {
        ProductListApi request = new ProductListApi(-1, commission, page);
        request.setCallback(new CommissionPageCallback(this, request, page));
        request.execute(this);
    }

    @Override
    protected void initViews() {
        brandSummary = new SummaryView((TextView) findView(R.id.txt_summary1));
        typeSummary = new SummaryView((TextView) findView(R.id.txt_summary2));
        sortSummary = new SummaryView((TextView) findView(R.id.txt_summary3));
        loadingView = (LoadingView) findView(R.id.view_loading);
        listView = (PullToRefreshListView) findView(R.id.list_view);
        ViewUtils.setupRefreshListView(listView);
        listView.setOnRefreshListener(this);
        adapter = new CommissionProductAdapter(this, getActivity());
        listView.setAdapter(adapter);
        load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_list_body;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            noMoreData = false;
            resetPending = true;
            // resetPending and noMoreData are set before page 1 is requested.
            loadPage(1);
        } else if (noMoreData || products.size() % ProductListApi.PAGE_SIZE != 0) {
            // A short page was the last one: nothing to ask, the indicator closes a second later.
            handler.postDelayed(new CommissionRefreshCompleteTask(this), 1000);
            ViewUtils.showToast(getString(R.string.product_no_more));
        } else {
            // The next page comes from the count: if PAGE_SIZE were 20, 40 loaded products would
            // ask for page 3, while 35 would have stopped in the branch above as a short page;
            // zero products ask for page 1.
            loadPage(products.size() / ProductListApi.PAGE_SIZE + 1);
        }
    }
}
