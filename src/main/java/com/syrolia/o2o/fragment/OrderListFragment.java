/*
 * Shows one order list in pages. loadPage builds a new OrderInfoApi for the status, page and type,
 * then runs it with this fragment as the callback. onComplete appends the rows, moves page on to
 * the next one to fetch, and passes rebuilt tab titles out when statistics and a tab listener are
 * present. onFail shows the failure state only when nothing is listed. The pull and retry
 * listeners drive loadPage from outside.
 */
package com.syrolia.o2o.fragment;

import android.os.Bundle;
import android.util.Log;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.adapter.OrderAdapter;
import com.syrolia.o2o.model.OrderStatistics;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.OrderInfoApi;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.CollectionUtil;
import com.syrolia.o2o.util.DensityUtil;
import com.syrolia.o2o.util.ResultCallback;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;

/**
 * Paged order list for one status and type. It receives OrderInfoApi results itself as their
 * RequestCallback.
 */
@SuppressWarnings("unchecked,rawtypes")
public class OrderListFragment extends BaseFragment implements RequestCallback {

	private PullToRefreshListView listView;

	OrderInfoApi request;

	LoadingView loadingView;// 加载动画View

	/**
	 * Page of the latest request; after a non-empty result it becomes the next page to fetch.
	 */
	int page;

	private int status = -1;

	private int type;

	private ObjectListAdapter adapter;

	private ResultCallback tabListener;

	/**
	 * When true, initViewsWithArgs loads page 1 on first setup, so it must be set before the views
	 * are built.
	 */
	private boolean autoLoad = false;

	public static OrderListFragment newInstance(int type, int status) {
		OrderListFragment f = new OrderListFragment();
		Bundle args = new Bundle();
		args.putInt("status", status);
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}

	public static OrderListFragment newInstanceWithListener(int type, int status, ResultCallback tabListener) {
		OrderListFragment f = new OrderListFragment();
		f.setTabListener(tabListener);
		Bundle args = new Bundle();
		args.putInt("status", status);
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}

	/**
	 * Builds four titles in tab order, with counts only when non-zero; for example, 3 orders to
	 * pay gives 待付款(3).
	 */
	private String[] buildTabTitles(OrderStatistics orderStatistics) {
		int toPayCount = orderStatistics.getToPayCount();
		int toSendCount = orderStatistics.getToSendCount();
		String allTitle = "全部";
		String toPayTitle = "待付款";
		if (toPayCount != 0) {
			toPayTitle = toPayTitle + "(" + toPayCount + ")";
		}
		String toSendTitle = "待发货";
		if (toSendCount != 0) {
			toSendTitle = toSendTitle + "(" + toSendCount + ")";
		}
		return new String[]{allTitle, toPayTitle, toSendTitle, "已发货"};
	}

	@Override
	public void onFail(int progress) {
		// The failure view appears only when the list is empty, so a failed next page keeps the
		// rows already shown.
		if (CollectionUtil.isEmptyList(adapter.getItems())) {
			loadingView.onLoadFail();
		}
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	public void setTabListener(ResultCallback tabListener) {
		this.tabListener = tabListener;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	@Override
	public void onComplete() {
		if (CollectionUtil.isEmptyList(request.getDataList())) {
			// An empty later page changes nothing and leaves page as it is, so pulling from the
			// end asks for the same page again.
			if (page == 1) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				loadingView.onDataEmpty();
			}
		} else {
			if (request.getOrderStatistics() != null) {
				if (tabListener != null) {
					tabListener.onResult(buildTabTitles(request.getOrderStatistics()));
				}
			}
			if (page == 1) {
				adapter.clear();
			}
			adapter.addItems(request.getDataList(), true);
			page += 1;
			loadingView.onLoadSuccess();
		}
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initViewsWithArgs(Bundle args) {
		loadingView = (LoadingView) findView(R.id.view_loading11);

		listView = (PullToRefreshListView) findView(R.id.win_activity_goods_list);
		listView.setDivideHeight(DensityUtil.dip2px(getActivity(), 10.0F));
		listView.setIntercept(true);
		ViewUtils.setupRefreshListView(listView);

		listView.setOnRefreshListener(new ListRefreshListener(this));

		loadingView.setOnAgainListener(new LoadingAgainListener(this));

		// The adapter outlives view re-creation, so the arguments are read, the adapter built and
		// auto-load run only the first time; the list is rebound to the adapter every time.
		if (adapter == null) {
			Bundle bundle = getArguments();
			status = bundle.getInt("status");
			type = bundle.getInt("type");
			Log.d("tagShop", "status :" + status + "  type :" + type + "  init: " + autoLoad);
			adapter = new OrderAdapter(getActivity());
			((OrderAdapter) adapter).setViewType(type);
			if (autoLoad) {
				loadPage(1);
			}
		}
		listView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_listview;
	}

	public void loadPage(int page) {
		this.page = page;
		// The loading animation covers only a load with nothing listed; otherwise the pull
		// indicator shows progress.
		if (CollectionUtil.isEmptyList(adapter.getItems())) {
			loadingView.startLoading();
		}
		// Each call replaces request, so onComplete always reads the latest request's results.
		request = new OrderInfoApi(status, page, type);
		request.setCallback(this);
		request.execute(getActivity());
	}

	public void refresh() {
		// Does nothing until initViewsWithArgs has created the adapter.
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
			loadPage(1);
		}

	}

}
