/*
 * Built through create, which stores the type in the arguments; initViewsWithArgs reads it before
 * initViews, because load sends it along with the signed-in account's role, user id and shop id.
 * initViews builds a vertical header inside the pull list, hands it to the ModuleDispatcher and
 * starts the first load. Each successful load stores the shop name in AppSession and the title,
 * then dispatches every module entry with its key and value; a failure closes the pull indicator
 * and shows the loading view's failed state.
 */
package com.syrolia.o2o.fragment;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.adapter.PlaceholderAdapter;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshBase;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.HomeRequest;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ModuleDispatcher;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;
import com.syrolia.o2o.view.OnAgainListener;

import java.util.Map;

/**
 * Home tab: loads the shop's cards with HomeRequest and hands each one to the dispatcher, which
 * stacks them in the list header. Pull to refresh and retry load them again.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener<ListView>, OnAgainListener {

    private ModuleDispatcher dispatcher;
    private PullToRefreshListView listView;
    private LoadingView loadingView;
    private int type;

    public static HomeFragment create(int type) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsWithArgs(Bundle arg) {
        // type must be set first, because initViews ends with load, which sends it.
        type = arg.getInt("type");
        initViews();
    }

    @Override
    protected void initViews() {
        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.VERTICAL);
        // A ListView header needs AbsListView.LayoutParams, since the list lays its children out
        // with that type.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        dispatcher = new ModuleDispatcher(header, getActivity());
        listView = (PullToRefreshListView) findView(R.id.list_view);
        ViewUtils.setupRefreshListView(listView);
        // Only a pull-down from the top refreshes; this list does not page.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setIntercept(true);
        listView.addHeaderView(header);
        // A ListView shows its header only once it has an adapter, so a placeholder is set even
        // though all content lives in the header.
        listView.setAdapter(new PlaceholderAdapter(getActivity()));
        listView.setOnRefreshListener(this);

        loadingView = (LoadingView) findView(R.id.view_loading);
        loadingView.startLoading();
        loadingView.setOnAgainListener(this);
        load();
    }

    private void load() {
        // AppSession.account must be set before this tab loads.
        final HomeRequest request = new HomeRequest(type, AppSession.account.getRoleType(), AppSession.account.getUserId(), AppSession.account.getShopId());
        request.setCallback(new RequestCallback() {
            @Override
            public void onFail(int code) {
                // Both outcomes close the pull indicator, since either a pull or the first load
                // may have started the request.
                listView.onRefreshComplete();
                loadingView.onLoadFail();
            }

            @Override
            public void onComplete() {
                // The promotion card's copied link names the shop.
                AppSession.shopName = request.getShopName();
                ViewUtils.setText(findView(R.id.txt_title), AppSession.shopName);
                for (Map.Entry<String, Object> module : request.getModules().entrySet()) {
                    dispatcher.dispatch(module.getKey(), module.getValue());
                }
                listView.onRefreshComplete();
                loadingView.onLoadSuccess();
            }
        });
        request.execute(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull refresh keeps the current content on screen; only onRetry shows the loading view
        // again.
        load();
    }

    @Override
    public void onRetry() {
        loadingView.startLoading();
        load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.win_home;
    }
}
