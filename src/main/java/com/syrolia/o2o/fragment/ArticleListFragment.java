/*
 * List of shop articles of one type, where the type arrives through the fragmentPage argument.
 * loadDataWithArgs stores the type and sets up an ArticleAdapter with no divider. loadData sends
 * an ArticleListRequest for the current pageIndex and type, answered by ArticlePageCallback.
 * Tapping a row opens HotArticleDetailAct with a share URL for types 1 and 2, and
 * NewsArticleDetailAct otherwise; both get the article id.
 */
package com.syrolia.o2o.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syrolia.o2o.activity.HotArticleDetailAct;
import com.syrolia.o2o.activity.NewsArticleDetailAct;
import com.syrolia.o2o.adapter.ArticleAdapter;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.request.ArticleListRequest;
import com.syrolia.o2o.request.RequestCallback;

public class ArticleListFragment extends PullRefreshListFragment {

	ArticleListRequest request;
	boolean loading;
	private int type = 1;
	/**
	 * One callback instance is shared by every page request this fragment sends.
	 */
	protected RequestCallback callback = new ArticlePageCallback(this);

	public static ArticleListFragment newInstance(int type) {
		ArticleListFragment fragment = new ArticleListFragment();
		Bundle args = new Bundle();
		// The same key is read back by loadDataWithArgs.
		args.putInt("fragmentPage", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void loadData() {
		// type stays 1 until loadDataWithArgs reads the argument.
		request = new ArticleListRequest(pageIndex, type);
		request.setCallback(callback);
		request.execute(this);
	}

	@Override
	protected void loadDataWithArgs(Bundle args) {
		type = args.getInt("fragmentPage");
		adapter = new ArticleAdapter(contentView.getContext());
		listView.setDivideHeight(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), NewsArticleDetailAct.class);
		// For example, type 3 keeps the NewsArticleDetailAct intent and sends no shareUrl.
		if (type == 1 || type == 2) {
			intent = new Intent(getActivity(), HotArticleDetailAct.class);
			// Row position 1 reads item 0.
			intent.putExtra("shareUrl", ((ShopArticle) adapter.getItems().get(position - 1)).getShareUrl());
		}
		// positions are shifted by one against the item list
		intent.putExtra("articleId", ((ShopArticle) adapter.getItems().get(position - 1)).getId());
		startActivity(intent);
	}

}
