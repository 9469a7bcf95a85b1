/*
 * Renders ShopStatistic rows as a name and a count, caching the two TextViews in a
 * StatisticViewHolder kept in each row's tag. The number of rows drawn is whatever was last passed
 * to setCount, set apart from the item data itself.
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

class ShopStatisticAdapter extends ObjectListAdapter {
    /**
     * Row count reported to the list view; it stays 0 until setCount is called, so no rows are
     * drawn before then.
     */
    private int count;
    final ShopOperateTag tag;

    public ShopStatisticAdapter(ShopOperateTag tag, Context context) {
        super(context);
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_count_info;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Overrides the inherited count so the value given to setCount decides how many positions are
     * bound.
     */
    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        StatisticViewHolder statisticViewHolder = null;
        // Every position below count is fetched here, so count must not exceed the number of items
        // held.
        ShopStatistic statistic = (ShopStatistic) getItem(position);

        if (view == null) {
            view = this.inflateItem();
            statisticViewHolder = new StatisticViewHolder(this);
            statisticViewHolder.nameView = (TextView) view.findViewById(R.id.txt_type_name);
            statisticViewHolder.countView = (TextView) view.findViewById(R.id.txt_count);

            view.setTag(statisticViewHolder);
        } else {
            statisticViewHolder = (StatisticViewHolder) view.getTag();
        }

        ViewUtils.setText(statisticViewHolder.nameView, statistic.getName());
        // The third row (position 2) is set from the int itself; every other row goes through
        // Integer.valueOf first.
        if (2 == position) {
            ViewUtils.setText(statisticViewHolder.countView, statistic.getCount());
        } else {
            ViewUtils.setText(statisticViewHolder.countView, Integer.valueOf(statistic.getCount()));
        }

        return view;
    }
}
