/*
 * Abstract base for article detail screens with a pull-to-refresh reply list. Subclasses implement
 * loadData. onRefresh resets to page 1 on a pull-down and advances one page on a pull-up while
 * pageState is 0. The activity also handles the back, reply-refresh and share buttons, and
 * initFlipperView wires the flipper view's retry button to RetryClickListener. onCreate sets the
 * shared layout, so subclasses must call super.onCreate before looking up views.
 */
package com.syrolia.o2o.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.request.ArticleReplyApi;
import com.syrolia.o2o.request.CallbackConfirmRequest;
import com.syrolia.o2o.request.PromoteArticleDetailRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MyFlipperView;

public abstract class PullRefreshDetailActivity extends BaseActivity implements
        View.OnClickListener,
        com.syrolia.o2o.pullrefresh.OnRefreshListener {

    /**
     * 网络数据请求对象
     */
    protected ArticleReplyApi replyRequest;
    /**
     * 适配器
     */
    protected ObjectListAdapter adapter;
    protected View headerView;
    protected View footerView;
    protected String shareUrl;
    protected PullToRefreshListView listView;
    protected LayoutInflater inflater;
    protected PromoteArticleDetailRequest detailRequest;
    protected RelativeLayout rootLayout;
    protected long articleId;
    protected Animation operateAnimation;
    protected MyFlipperView flipperView;
    /**
     * 下拉刷新，上拉加载时候的页数记录
     */
    protected int pageIndex = 0;
    /**
     * 当前每页数据状态 0.正常加载 1.最后一页，已经加载过 2.最后一页，并且没有进行加载
     */
    protected byte pageState;

    protected abstract void loadData();

    @Override
    public void onRefresh(
            com.syrolia.o2o.pullrefresh.PullToRefreshBase pullToRefreshBase) {

        // A pull-down restarts at page 1 and sets pageState back to 0, so later pull-ups may page
        // again.
        if (pullToRefreshBase.getCurrentMode() == Mode.PULL_FROM_START) {
            // 从头开始加载
            pageIndex = 1;
            loadData();
            pageState = 0;
        } else if (pullToRefreshBase.getCurrentMode() == Mode.PULL_FROM_END) {
            // While pages remain, each pull-up raises pageIndex before loading, for example from 1
            // to 2.
            if (pageState == 0) {
                // 加载下一页
                pageIndex++;
                loadData();
            } else {
                handler.postDelayed(new DelayedListRefresh(this), 300);
                if (pageState == 1) {
                    ViewUtils.showToast(getResources().getString(R.string.last_page));
                }
                pageState = 2;
            }

        }
    }

    /**
     * 加载失败视图
     */
    protected void initFlipperView() {
        flipperView = (MyFlipperView) findViewById(R.id.list_layout);

        flipperView.getRetryBtn().setOnClickListener(new RetryClickListener(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mycircle_third_title_back_icon:
                finish();
                break;
            case R.id.reply_refresh_btn:
                // The reply refresh button reloads from page 1 without touching pageState.
                pageIndex = 1;
                loadData();
                break;
            case R.id.mycircle_third_top_title_share_btn:
                // The share button first sends a CallbackConfirmRequest for the loaded article and
                // then opens sharing for shareUrl. detailRequest.article must already be loaded
                // before this button is used.
                new CallbackConfirmRequest(detailRequest.article.getId(),2).execute();
                ViewUtils.shareUrl(this,shareUrl);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass shares this layout, so any view looked up later must exist in it.
        setContentView(R.layout.article_detail_basic_layout);
        inflater = getLayoutInflater();
        rootLayout = (RelativeLayout) findViewById(
                R.id.mycircle_third_root_layout);
        // 返回按钮
        View backIcon = findViewById(R.id.mycircle_third_title_back_icon);
        backIcon.setOnClickListener(this);
    }

}
