/*
 * Shows one article as a pull-to-refresh list: the header holds the article's title line, view
 * count and web page, and the later pages of the list hold replies. onCreate reads the article id
 * and share link from the intent, builds the list with its header and footer through setupView,
 * and then calls loadData; start builds the matching intent. loadData and the paging logic in
 * PullRefreshDetailActivity share pageIndex, and both requests report to loadCallback.
 * fillArticleDetail reads detailRequest.article, so it can only run after the page-0 request has
 * returned.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.syrolia.o2o.adapter.ParentListAdapter;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.pullrefresh.OnRefreshListener;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.ArticleReplyApi;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.PromoteArticleDetailRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MyWebView;

/**
 * 热文／活动详情页面
 *
 */
public class HotArticleDetailAct extends PullRefreshDetailActivity implements View.OnClickListener, OnRefreshListener {

    @Override
    protected void loadData() {
        // Page 0 loads the article itself, and every later page loads replies. Both requests
        // report to the same callback, loadCallback.
        if (pageIndex == 0) {
            detailRequest = new PromoteArticleDetailRequest(articleId);
            detailRequest.setCallback(loadCallback);
            detailRequest.execute(this);
        } else {
            replyRequest = new ArticleReplyApi(pageIndex, articleId);
            replyRequest.setCallback(loadCallback);
            replyRequest.execute(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pull-to-refresh layout goes into rootLayout before setupView, because setupView
        // looks up the list view that this layout supplies.
        inflater.inflate(R.layout.pull_to_refresh_layout, rootLayout);
        // The article id from the intent, or -1 if the extra is missing.
        // Both requests are built from it.
        articleId = getIntent().getLongExtra("articleId", -1L);
        // shareUrl stays null when the extra is absent; nothing here reads it.
        shareUrl = getIntent().getStringExtra("shareUrl");
        setupView();
        // The flipper is set up before the first load because fillArticleDetail switches its
        // displayed child.
        initFlipperView();
        loadData();
    }

    /**
     * Fills the header from detailRequest.article, so it must not run before the page-0 request
     * has succeeded. It shows flipper child 3, then formats the title line from the article's
     * source and relative creation time, writes the view count, and loads the article URL.
     */
    final void fillArticleDetail() {
        flipperView.setDisplayedChild(3);
        TextView textView = (TextView) headerView.findViewById(R.id.article_detail_title);
        // Html.fromHtml renders markup carried by the formatting string resource into styled text.
        textView.setText(Html.fromHtml(String.format(AppController.getInstance().getResources().getString(R.string.article_detail_title_text),
                        detailRequest.article.getArticleFrom(),
                        FormatUtils.getTimeAgo(detailRequest.article.getCreateTime()))
        ));
        ((TextView) headerView.findViewById(R.id.re_amount)).setText(new StringBuffer("已被浏览").append(detailRequest.article.getRead_amount()).append("次"));
        // Clicks on the reply refresh button go to this activity's onClick, alongside the footer
        // and share button.
        headerView.findViewById(R.id.reply_refresh_btn).setOnClickListener(this);
        MyWebView webView = (MyWebView) headerView.findViewById(R.id.article_detail_maimcontent);
        // 设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //设置WebView可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置WebView可以显示缩放工具按钮
        webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport together with overview mode makes the page open scaled to the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 加载需要显示的网页
        webView.loadUrl(detailRequest.article.getUrl());
    }

    private void initListView() {
        operateAnimation = AnimationUtils.loadAnimation(this, R.anim.text_operate_anim);
        listView = (PullToRefreshListView) findViewById(R.id.pull_to_refreshlistview);
        headerView = getLayoutInflater().inflate(R.layout.article_detail_include, null);
        footerView = getLayoutInflater().inflate(R.layout.article_detail_foot_view, null);
        // headerView becomes the list header and footerView the footer. Both are inflated without
        // a parent.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        footerView.setOnClickListener(this);
        ViewUtils.setupRefreshListView(listView);
        listView.setOnRefreshListener(this);
        listView.setIntercept(true);
    }

    private void setupView() {
        // initListView must run before the adapter is built, because the adapter takes
        // operateAnimation, which initListView loads.
        initListView();
        adapter = new ParentListAdapter(this, operateAnimation, handler);
        listView.setAdapter(adapter);
        findViewById(R.id.mycircle_third_article_detail_top_title).setVisibility(View.VISIBLE);
        findViewById(R.id.mycircle_third_top_title_share_btn).setOnClickListener(this);
    }

    /**
     * Builds the intent that onCreate reads: articleId as a long and shareUrl as a string.
     */
    public static void start(Activity activity, String shareUrl, long articleId) {
        Intent intent = new Intent(activity, HotArticleDetailAct.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    /**
     * Only while pageIndex is 1, the first reply page, does this change the footer's no-review
     * notice; on any other page the call does nothing.
     */
    void setNoReviewVisibility(int visibility) {
        if (pageIndex == 1) {
            footerView.findViewById(R.id.no_review).setVisibility(visibility);
        }
    }

    /**
     * Created when the activity is constructed and handed this activity, so both the detail
     * request and the reply request report to the same object.
     */
    RequestCallback loadCallback = new HotArticleLoadCallback(this);
}
