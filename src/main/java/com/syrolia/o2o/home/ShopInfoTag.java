/*
 * Shows the shop's summary statistics in a grid backed by ShopCountAdapter. The more button
 * switches the main activity to tab 2. init must run before bindData, which replaces all grid
 * items with the bound list.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.model.ShopStatistic;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.view.MGridView;

import java.util.List;

public class ShopInfoTag extends BasePage implements View.OnClickListener {
	ObjectListAdapter adapter;
	View moreButton;

	public ShopInfoTag(Activity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_shop_info;
	}

	@Override
	public void init() {
		MGridView gridView = (MGridView) findView(R.id.gridview);
		adapter = new ShopCountAdapter(this, getActivity());
		gridView.setAdapter(adapter);

		moreButton = findView(R.id.btn_more);
		moreButton.setOnClickListener(this);
	}

	@Override
	public void bindData(Object data) {
		@SuppressWarnings("unchecked")
		List<ShopStatistic> statistics = (List<ShopStatistic>) data;
		adapter.clear();
		Log.d("tagShop", "-->" + statistics.size());
		adapter.addItems(statistics, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The cast requires MainActivity as the host activity.
			case R.id.btn_more:
				((MainActivity) getActivity()).tabController.selectTab(2);
				break;
		}
	}
}
