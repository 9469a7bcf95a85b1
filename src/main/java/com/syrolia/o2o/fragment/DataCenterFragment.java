/*
 * Dashboard screen. initViews builds the title bar, a vertical header that ModuleDispatcher fills,
 * a pull-to-refresh list and a loading view, then starts the first load. The first load, pull-down
 * refresh and the loading view's retry all fetch through loadStats. DataCenterCallback finishes
 * each fetch by dispatching the results and resetting both indicators.
 */
package com.syrolia.o2o.fragment;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.adapter.PlaceholderAdapter;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.ShopDashboardRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FragmentTabSwitcher;
import com.syrolia.o2o.util.ModuleDispatcher;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;

/**
 * Dashboard stats are drawn by dispatcher into a list header; the list body uses a placeholder
 * adapter.
 */
public class DataCenterFragment extends BaseFragment {

    /**
     * Wraps the list header built in initViews; DataCenterCallback pushes each result section into
     * it.
     */
    ModuleDispatcher dispatcher;
    PullToRefreshListView listView;
    LoadingView loadingView;
    private BaseAdapter adapter;
    private FragmentTabSwitcher tabController;

    /**
     * Builds a new request on each call from the account's role, user and shop ids, and passes the
     * request to its callback so the callback can read the results.
     */
    final void loadStats() {
        // Needs a logged-in user, since AppSession.account is set to null on logout.
        final ShopDashboardRequest request = new ShopDashboardRequest(AppSession.account.getRoleType(), AppSession.account.getUserId(), AppSession.account.getShopId());
        request.setCallback(new DataCenterCallback(this, request));
        request.execute(getActivity());
    }

    private void initTitleBar() {
        ViewUtils.setupBackButton(findView(R.id.btn_back));
        ViewUtils.setText(findView(R.id.txt_title), "数据中心");
        // The back button finishes the host activity rather than popping this fragment.
        findView(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void initViews() {
        initTitleBar();
        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.VERTICAL);
        // Uses AbsListView layout params because the header is added to the list with
        // addHeaderView, which expects that type.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        dispatcher = new ModuleDispatcher(header, getActivity());
        listView = (PullToRefreshListView) findView(R.id.list_view);
        ViewUtils.setupRefreshListView(listView);
        // Only the top pull is enabled, since the dashboard is loaded as a whole rather than page
        // by page.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setIntercept(true);
        listView.addHeaderView(header);
        adapter = new PlaceholderAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new DataCenterRefreshListener(this));

        loadingView = (LoadingView) findView(R.id.view_loading);
        // The loading state lasts until the callback reports success or failure.
        loadingView.startLoading();
        loadingView.setOnAgainListener(new LoadingRetryListener(this));

        loadStats();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.win_data_center;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be MainActivity; its tab controller is read again on every resume.
        tabController = ((MainActivity) getActivity()).tabController;
        if (2 == tabController.getCurrentIndex()) {
        }
    }
}
