/*
 * News screen that pairs a ViewPager with a sliding tab strip. init() only finds the views and
 * wires the "more" button. bindData receives the tab list, builds a NewsPagerAdapter over it,
 * attaches the pager to the strip and then applies the strip's styling. The strip is connected to
 * the pager after the adapter is set, and styling comes last.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.syrolia.o2o.activity.NewsArticleAct;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.model.PagerTabItem;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;

import java.util.List;

/**
 * 动态变换的标题Tab。带pagerAdapter
 */
public class NewsTabPage extends BasePage implements View.OnClickListener{
	
	/**
	 * Tab strip bound to pager in bindData; styled by applyTabStyle.
	 */
	protected PagerSlidingTabStrip tabStrip;
	protected ViewPager pager;
	/**
	 * Replaced on each non-null bindData call.
	 */
	private NewsPagerAdapter adapter;
	View moreButton;

	public NewsTabPage(Activity activity) {
		super(activity);
	}

	/**
	 * Sizes are converted from dp or sp to whole pixels using the app's display metrics. For
	 * example, 2.5 dp at density 2 gives 5 px, and the int cast drops any fraction.
	 */
	private void applyTabStyle() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(getActivity().getResources().getColor(R.color.grey));
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				AppController.displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
				AppController.displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				AppController.displayMetrics));

		tabStrip.setIndicatorColor(Color.parseColor("#dd2727"));
		tabStrip.setSelectedTextColor(Color.parseColor("#dd2727"));
		tabStrip.setTabBackground(R.drawable.background_tab);
		// The setters above only store values; this call applies them to the tabs.
		tabStrip.updateTabStyles();
	}

	@Override
	public void init() {
		tabStrip = (PagerSlidingTabStrip) findView(R.id.tabs);
		pager = (ViewPager) findView(R.id.pager1);
		moreButton = findView(R.id.btn_showMore);
		moreButton.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void bindData(Object obj) {
		// A null model is ignored, leaving any earlier adapter in place.
		if(obj!=null)
		{
			List<PagerTabItem> items = (List<PagerTabItem>) obj;
			adapter = new NewsPagerAdapter(this, getActivity(), items);
			pager.setAdapter(adapter);
			// Binding the strip after pager.setAdapter lets it read the page titles from the
			// adapter.
			tabStrip.setViewPager(pager);
			applyTabStyle();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_news;
	}

	/**
	 * Only moreButton registers this listener, so every click opens the full article list.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), NewsArticleAct.class);
		ViewUtils.startActivity(intent, getActivity());
	}
}
