/*
 * Pager adapter for the news tabs, with one page per PagerTabItem. Each page is a freshly inflated
 * list backed by its own ArticleAdapter filled from that item's content. This adapter is the click
 * listener for every page's list. Because onItemClick reads the articles from the clicked list's
 * own adapter, each tap opens an article from the page it came from.
 */
package com.syrolia.o2o.home;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrolia.o2o.activity.NewsArticleDetailAct;
import com.syrolia.o2o.adapter.ArticleAdapter;
import com.syrolia.o2o.model.PagerTabItem;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.AppLog;
import com.syrolia.o2o.util.ViewUtils;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Owning tab page; supplies the activity for adapters and for starting the article screen.
	 */
	final NewsTabPage page;
	
	/**
	 * Raw list from the constructor, read by position; getCount and getPageTitle depend on its
	 * size and order.
	 */
	private List<PagerTabItem> items;
	private Context context;

	public NewsPagerAdapter(NewsTabPage page, Context context,
			List items) {
		this.page=page;
		this.context = context;
		this.items = items;
	}

	/**
	 * Removes the page view that instantiateItem returned as the key object.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return items.get(position).getTitle();
	}

	/**
	 * A page's list and adapter are built again every time the pager instantiates that position;
	 * nothing is cached.
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_mlistview, null);
		ListView listView = (ListView) itemView.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		ArticleAdapter articleAdapter = new ArticleAdapter(page.getActivity());
		listView.setAdapter(articleAdapter);
		// Adding at index 0 places the new page first among the pager's child views; the pager
		// positions pages itself.
		articleAdapter.addItems(
				items.get(position)
						.getContent(), true);
		((ViewPager) container).addView(itemView, 0);

		return itemView;
	}

	/**
	 * Identity comparison works because instantiateItem returns the page view itself as its key.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * No state is saved, so restoreState has nothing to restore.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// parent is the list that was tapped, so its adapter holds that page's articles and
		// position indexes them directly.
		ArticleAdapter articleAdapter = (ArticleAdapter) parent.getAdapter();
		// The article id and share URL are sent as the "articleId" and "shareUrl" extras.
		Intent intent = new Intent(page.getActivity(), NewsArticleDetailAct.class);
		intent.putExtra("articleId", ((ShopArticle) articleAdapter.getItems().get(position))
				.getId());
		intent.putExtra("shareUrl", ((ShopArticle) articleAdapter.getItems().get(position))
				.getShareUrl());
		AppLog.logDebug("articleId", "-->"
				+ ((ShopArticle) articleAdapter.getItems().get(position)).getId());

		ViewUtils.startActivity(intent, page.getActivity());

	}

}
