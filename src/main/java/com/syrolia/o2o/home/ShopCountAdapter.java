/*
 * Fills ShopInfoTag's grid with ShopStatistic cells, each showing a name and a count.
 * CountViewHolder is stored in each cell view's tag so a recycled view is refilled without new
 * lookups.
 */
package com.syrolia.o2o.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.model.ShopStatistic;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

class ShopCountAdapter extends ObjectListAdapter {
	final ShopInfoTag tag;

	public ShopCountAdapter(ShopInfoTag tag, Context context) {
		super(context);
		this.tag = tag;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_count_info;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountViewHolder holder;
		// Every item must be a ShopStatistic, because the cast here is unchecked against the list
		// contents.
		ShopStatistic stat = (ShopStatistic) getItem(position);
		if (convertView == null) {
			convertView = inflateItem();
			holder = new CountViewHolder(this);
			holder.typeName = (TextView) convertView.findViewById(R.id.txt_type_name);
			holder.count = (TextView) convertView.findViewById(R.id.txt_count);
			convertView.setTag(holder);
		} else {
			holder = (CountViewHolder) convertView.getTag();
		}

		ViewUtils.setText(holder.typeName, stat.getName());
		// A name containing 成交额 (turnover) gets its count passed to setText as getCount returns
		// it. Any other count goes through Integer.valueOf first.
		if (stat.getName().indexOf("成交额") != -1) {
			ViewUtils.setText(holder.count, stat.getCount());
		} else {
			ViewUtils.setText(holder.count, Integer.valueOf(stat.getCount()));
		}

		return convertView;
	}
}
