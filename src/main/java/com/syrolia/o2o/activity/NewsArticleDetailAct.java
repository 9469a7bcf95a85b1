/*
 * Shows one article in a web view. onCreate sets the layout, finds the share button, and installs
 * a custom action bar title with a back button. It then reads the article id from the intent,
 * configures the web view, and starts a ShopArticleDetailRequest whose callback receives this
 * activity.
 */
package com.syrolia.o2o.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrolia.o2o.request.ShopArticleDetailRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.view.MyWebView;

public class NewsArticleDetailAct extends BaseActivity{

    private ImageView  shareButton;

    MyWebView webView;



   ShopArticleDetailRequest loader;

    /**
     * Set to -1 when the intent has no articleId extra.
     */
    private long articleId;

    private void loadArticle(){
        // Each call builds a new request and replaces the one held in loader.
        loader=new ShopArticleDetailRequest(articleId);
        loader.setCallback(new NewsArticleDetailLoadCallback(this));
        loader.execute(this);
    }

    private void setupActionBar(ActionBar actionBar){
        // With no action bar, neither the title nor the back handler is set.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.tag_title);
            TextView tagName = (TextView) actionBar.getCustomView()
                    .findViewById(R.id.tag_title_title_name);
            tagName.setText("行业新闻");
            View backButton = this
                    .findViewById(R.id.tag_title_btn_back);
            backButton.setOnClickListener(new NewsArticleDetailFinishClickListener(this));
        }
    }

    private void initWebView(){
        // shareButton must already be found, which onCreate does before calling this method.
        shareButton.setOnClickListener(new NewsArticleShareClickListener(this));
        webView=(MyWebView)findViewById(R.id.article_detail_maimcontent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport combined with overview mode fits the page to the screen width, and zoom
        // with the built-in controls lets the user enlarge it.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_article_detail_layout);
        shareButton=(ImageView)findViewById(R.id.article_share);
        setupActionBar(getActionBar());
        Intent intent=getIntent();
        articleId=intent.getLongExtra("articleId",-1);
        // Runs before loadArticle so the web view is ready before the request starts.
        initWebView();
        loadArticle();
    }



}
