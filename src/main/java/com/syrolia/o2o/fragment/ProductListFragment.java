/*
 * Lists the shop's products for one shelf status in a pull-to-refresh list. load() clears the
 * adapter and asks ProductApi for the first page with its summaries, and binds the loading view's
 * retry action to that same request. loadPage() asks ProductListApi for a numbered page, which
 * ProductPageCallback handles. onRefresh chooses between reloading page 1, fetching the next page,
 * or just closing the indicator. The callback and task classes share state with this fragment
 * through its package-visible fields.
 */
package com.syrolia.o2o.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.activity.ProductManageAct;
import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.adapter.ProductAdapter;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshBase;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.ProductApi;
import com.syrolia.o2o.request.ProductListApi;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;

/**
 * Products tab of the main screen: the shop's products on shelf (status 0) or off shelf (1).
 * The first page comes with its summaries; a pull from the top reloads page 1, a pull from the
 * bottom appends the next page.
 */
public class ProductListFragment extends BaseFragment implements OnRefreshListener<ListView>, View.OnClickListener {

    /**
     * These fields are package-visible so the callback, retry and refresh-complete classes in this
     * package can reach the views and flags.
     */
    PullToRefreshListView listView;
    LoadingView loadingView;
    SummaryView brandSummary;
    SummaryView typeSummary;
    SummaryView sortSummary;
    ObjectListAdapter adapter;
    boolean resetPending;
    boolean noMoreData;
    private TextView titleView;
    /**
     * Read by both load() and loadPage(), so a later page always uses the status of the list
     * currently shown.
     */
    private int status;

    /**
     * Shows this tab with the products of the given status (0 on shelf, 1 off shelf).
     */
    public void loadProducts(Activity activity, int status) {
        this.status = status;
        ((MainActivity) activity).tabController.selectTab(1);
        // Before its views exist the tab loads this status when they are built.
        if (adapter != null) {
            load();
        }
    }

    private void load() {
        // Cancels the requests executed with this fragment before clearing, so an older response
        // does not fill the new list.
        AppController.cancelRequests(this);
        adapter.clear();
        adapter.notifyDataSetChanged();
        noMoreData = false;
        titleView.setText(status == 0 ? R.string.product_on_shelf : R.string.product_off_shelf);
        ProductApi request = new ProductApi(status, -1);
        request.setCallback(new ProductListCallback(this, request));
        // The retry listener gets the same request object, so a retry repeats this status's
        // first-page call.
        loadingView.setOnAgainListener(new ProductRetryListener(this, request));
        loadingView.startLoading();
        request.execute(this);
    }

    private void loadPage(int page) {
        ProductListApi request = new ProductListApi(status, -1, page);
        request.setCallback(new ProductPageCallback(this, request, page));
        request.execute(this);
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findView(R.id.txt_title);
        findView(R.id.btn_product_manage).setOnClickListener(this);
        brandSummary = new SummaryView((TextView) findView(R.id.txt_summary1));
        typeSummary = new SummaryView((TextView) findView(R.id.txt_summary2));
        sortSummary = new SummaryView((TextView) findView(R.id.txt_summary3));
        loadingView = (LoadingView) findView(R.id.view_loading);
        listView = (PullToRefreshListView) findView(R.id.list_view);
        ViewUtils.setupRefreshListView(listView);
        listView.setOnRefreshListener(this);
        adapter = new ProductAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first load happens here, because loadProducts skips load() while adapter is still
        // null.
        load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top clears noMoreData and asks for page 1 again; resetPending is set for
        // the page callback to see.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            noMoreData = false;
            resetPending = true;
            loadPage(1);
        } else if (noMoreData || adapter.getCount() % ProductListApi.PAGE_SIZE != 0) {
            // A short page was the last one: nothing to ask, the indicator closes a second later.
            handler.postDelayed(new ProductRefreshCompleteTask(this), 1000);
            ViewUtils.showToast(getString(R.string.product_no_more));
        } else {
            // Pages are 1-based and the next one is derived from the row count. With a page size
            // of 10, 20 rows leave remainder 0 and ask for page 3, while 25 rows leave remainder 5
            // and end the list instead. An empty list gives 0 % size = 0, so page 1 is asked.
            loadPage(adapter.getCount() / ProductListApi.PAGE_SIZE + 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click opens product management; initViews sets this listener only on
        // btn_product_manage.
        ProductManageAct.start(getActivity());
    }
}
