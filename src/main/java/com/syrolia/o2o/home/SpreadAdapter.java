/*
 * List adapter for promotion income rows on SpreadInfoPage. getCount returns a count set by the
 * page instead of the item total, which lets the page show only the first rows until "show more".
 * Rows reuse views through SpreadViewHolder. Binding a row can also show or hide the page's job
 * column header.
 */
package com.syrolia.o2o.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

class SpreadAdapter extends ObjectListAdapter
{
	/**
	 * Row count shown; the page must keep it no larger than the number of items added, or getItem
	 * is read past the end.
	 */
	private int count;

	final SpreadInfoPage page;
	
	public SpreadAdapter(SpreadInfoPage page, Context context)
	{
		super(context);
		this.page=page;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.item_spread;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	@Override
	public int getCount()
	{
		return count;
	}

	/**
	 * A new row inflates the layout and stores a holder in its tag. A recycled row reads the
	 * holder back from that tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SpreadViewHolder holder;
		if (convertView == null)
		{
			holder = new SpreadViewHolder(this);
			convertView = inflateItem();
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
			holder.purviewView = (TextView) convertView.findViewById(R.id.txt_purview);
			holder.incomeView = (TextView) convertView.findViewById(R.id.txt_income);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SpreadViewHolder) convertView.getTag();
		}

		UserSpread spread = (UserSpread) getItem(position);
		// The nickname is used when the name is null.
		if (spread.getName() != null)
			ViewUtils.setText(holder.nameView, spread.getName());
		else
			ViewUtils.setText(holder.nameView, spread.getNickname());

		ViewUtils.setText(holder.incomeView, spread.getIncome());
		// Rows with no job id hide their job column and the page's shared job header, so the
		// header's state follows whichever row was bound last.
		if (spread.getJobId() == null)
		{// 无职务，不显示
			ViewUtils.setGone(holder.purviewView);
			ViewUtils.setGone(page.jobText);
		}
		else
		{
			ViewUtils.setText(holder.purviewView, spread.getJob());
			ViewUtils.setVisible(page.jobText);
			ViewUtils.setVisible(holder.purviewView);
		}

		return convertView;
	}
}
