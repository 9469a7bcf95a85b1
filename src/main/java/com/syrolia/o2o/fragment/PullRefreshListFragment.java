/*
 * Base for paged lists with pull-to-refresh. Subclasses build the adapter in loadDataWithArgs and
 * fetch the page in pageIndex in loadData. Setup creates the list, lets the subclass build the
 * adapter, then attaches it. The first fetch is posted one second after the first onResume. A top
 * pull restarts at page 1, and a bottom pull advances one page until noMoreData is true.
 */
package com.syrolia.o2o.fragment;

import android.os.Bundle;
import android.widget.AdapterView;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshBase;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MyFlipperView;

public abstract class PullRefreshListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,OnRefreshListener {

    /**
     * 1-based page number that loadData fetches; reset to 1 on a top pull.
     */
    protected int pageIndex = 1;

    protected ObjectListAdapter adapter;

    protected MyFlipperView flipperView;

    protected PullToRefreshListView listView;

    /**
     * Makes the delayed first load run on the first resume only.
     */
    protected boolean firstLoad = true;

    protected boolean noMoreData;

    private void initFlipperView(){
        // Built once; later calls keep the same flipper and retry listener.
        if(flipperView == null){
            flipperView = (MyFlipperView) findView(R.id.list_layout);
            flipperView.getRetryBtn().setOnClickListener(new RetryClickListener(this));
        }
    }

    private void initListView(){
        listView = (PullToRefreshListView) findView(R.id.pull_to_refreshlistview);
        ViewUtils.setupRefreshListView(listView);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setIntercept(true);
    }


    protected abstract void loadDataWithArgs(Bundle arg);

    protected abstract void loadData();

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Example: after pages 1 to 3, a top pull sets pageIndex to 1 and clears noMoreData, and a
        // bottom pull sets it to 4 unless noMoreData is true.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            pageIndex = 1;
            noMoreData = false;
            loadData();
        } else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
            if(!noMoreData) {
                pageIndex = pageIndex + 1;
                loadData();
            }else {
                // With no more pages, the refresh indicator is still closed a second later, so the
                // bottom pull does not keep spinning.
                handler.postDelayed(new RefreshCompleteTask(this), 1000);
                ViewUtils.showToast("亲，没有新数据");
            }
        }
    }

    @Override
    protected void initViews(){
        initListView();
        // Null means no arguments. setAdapter comes after this call so the list shows the adapter
        // the subclass created there.
        loadDataWithArgs(null);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initViewsWithArgs(Bundle args) {
        super.initViewsWithArgs(args);
        initListView();
        loadDataWithArgs(args);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_to_refresh_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(firstLoad){
            firstLoad = false;
            initFlipperView();
            // The first fetch is posted through the handler instead of running directly inside
            // onResume.
            handler.postDelayed(new ReloadTask(this), 1000);
        }
    }
}
