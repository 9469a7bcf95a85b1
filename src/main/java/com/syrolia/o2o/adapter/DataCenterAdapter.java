/*
 * Lists spread benefit entries in two layouts. Type 2 entries use a complex row with amount and
 * target in separate fields, while all others put both into one field as "amount/target". The
 * ListView recycles rows per view type, so each layout keeps its own holder class. The last row
 * also shows a total: totalIncome when it has been set to a nonzero value, and otherwise the
 * userSpread's income.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.model.SpreadBenifit;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DataCenterAdapter extends ObjectListAdapter {
	/**
	 * Zero means unset, and the total then falls back to the userSpread's income.
	 */
	private float totalIncome;
	private List<SpreadBenifit> benefits = new ArrayList<SpreadBenifit>();
	// getItemViewType returns 0, 1 or 2
	private final int viewTypeCount = 3;
	private ListView listView;
	private UserSpread userSpread;
	/**
	 * Overwritten on each getView call; it only carries the current row's type within that call.
	 */
	private int itemViewType;

	public DataCenterAdapter(Context context,ListView listView,UserSpread userSpread) {
		super(context);
		this.listView = listView;
		this.userSpread = userSpread;

	}

	@Override
	public int getLayoutId() {
		return R.layout.item_data_center_detail;
	}

	/**
	 * Call this before the list redraws; a value of 0 makes the last row show the userSpread's
	 * income instead.
	 */
	public void setTotalIncome(float totalIncome) {
		this.totalIncome = totalIncome;
	}

	@Override 
	public int getItemViewType(int position) {
		// Type "1" uses the simple layout and "2" the complex one. Anything else, including a null
		// type, maps to 0, which is shown in the simple layout.
		SpreadBenifit benefit = (SpreadBenifit)getItem(position);
		String type = benefit.getType();
		if("1".equals(type)) {
			return 1;
		} else if("2".equals(type)) {
			return 2;
		}
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder = null;
		ComplexDetailViewHolder complexHolder = null;
		// Types 0 and 1 take the first branch and type 2 the second. A recycled convertView always
		// comes from the same type, so the tag cast gets the matching holder class.
		itemViewType = getItemViewType(position);
		// Types 0 and 1 are separate view types, so a row from one is never reused for the other,
		// though both are filled the same way.
		if(2 != itemViewType) {
			if (convertView == null) {
				holder = new DetailViewHolder(this);
				// The simple layout has no target fields, so amount and target share one pair of
				// title and content views.
				convertView = inflateResource(R.layout.item_data_center_detail);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.txt_type);
				holder.amountTitleText = (TextView) convertView
						.findViewById(R.id.txt1_title);
				holder.amountContentText = (TextView) convertView
						.findViewById(R.id.txt1_content);
				holder.brokerageTitleText = (TextView) convertView
						.findViewById(R.id.txt3_title);
				holder.brokerageContentText = (TextView) convertView
						.findViewById(R.id.txt3_content);

				holder.totalMoneyText = (TextView) convertView
						.findViewById(R.id.txt_total_money);
				holder.totalMoneyLayout = convertView
						.findViewById(R.id.view_total_money);

				convertView.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
			}
			// The base adapter's items must be SpreadBenifit objects, or this cast throws a
			// ClassCastException.
			SpreadBenifit benefit = (SpreadBenifit) getItem(position);
			ViewUtils.setText(holder.typeText, benefit.getName());
			// For example, an amount of 3 and a target of 10 show as "3/10" under the matching
			// pair of names.
			ViewUtils.setText(holder.amountTitleText, benefit.getAmountName() + "/"
					+ benefit.getTargetName() );
			ViewUtils.setText(holder.amountContentText, benefit.getAmount() + "/"
					+ benefit.getTarget());
			ViewUtils.setText(holder.brokerageTitleText, benefit.getBrokerageName());
			ViewUtils.setText(holder.brokerageContentText, benefit.getBrokerage());

			// Only the last row shows the total. Other rows hide it so a recycled former
			// last row drops it.
			if (getCount() - 1 == position) {
				ViewUtils.setVisible(holder.totalMoneyLayout);
				if (totalIncome != 0) {
					ViewUtils.setText(holder.totalMoneyText, totalIncome);
				}else {
					// Reached while totalIncome is still 0, for example before setTotalIncome has
					// been called.
					ViewUtils.setText(holder.totalMoneyText, userSpread.getIncome());
				}
			} else {
				ViewUtils.setGone(holder.totalMoneyLayout);
			}
		} else if(2 == itemViewType){
			// These are the same steps as in the simple branch, but the complex layout adds the
			// txt2 target views, and each value goes into its own field.
			if (convertView == null) {
				complexHolder = new ComplexDetailViewHolder(this);
				convertView = inflateResource(R.layout.item_data_center_detail_complex);
				complexHolder.typeText = (TextView) convertView
						.findViewById(R.id.txt_type);
				complexHolder.amountTitleText = (TextView) convertView
						.findViewById(R.id.txt1_title);
				complexHolder.amountContentText = (TextView) convertView
						.findViewById(R.id.txt1_content);
				complexHolder.targetTitleText = (TextView) convertView
						.findViewById(R.id.txt2_title);
				complexHolder.targetContentText = (TextView) convertView
						.findViewById(R.id.txt2_content);
				complexHolder.brokerageTitleText = (TextView) convertView
						.findViewById(R.id.txt3_title);
				complexHolder.brokerageContentText = (TextView) convertView
						.findViewById(R.id.txt3_content);

				complexHolder.totalMoneyText = (TextView) convertView
						.findViewById(R.id.txt_total_money);
				complexHolder.totalMoneyLayout = convertView
						.findViewById(R.id.view_total_money);

				convertView.setTag(complexHolder);
			} else {
				complexHolder = (ComplexDetailViewHolder) convertView.getTag();
			}
			SpreadBenifit benefit = (SpreadBenifit) getItem(position);
			ViewUtils.setText(complexHolder.typeText, benefit.getName());
			ViewUtils.setText(complexHolder.amountTitleText, benefit.getAmountName() );
			ViewUtils.setText(complexHolder.amountContentText, benefit.getAmount() );
			ViewUtils.setText(complexHolder.targetTitleText, benefit.getTargetName());
			ViewUtils.setText(complexHolder.targetContentText, benefit.getTarget());
			ViewUtils.setText(complexHolder.brokerageTitleText, benefit.getBrokerageName());
			ViewUtils.setText(complexHolder.brokerageContentText, benefit.getBrokerage());

			// The same total rule as the simple branch: the total is shown only on the last row.
			if (getCount() - 1 == position) {
				ViewUtils.setVisible(complexHolder.totalMoneyLayout);
				if (totalIncome != 0) {
					ViewUtils.setText(complexHolder.totalMoneyText, totalIncome);
				}else {
					ViewUtils.setText(complexHolder.totalMoneyText, userSpread.getIncome());
				}
			} else {
				ViewUtils.setGone(complexHolder.totalMoneyLayout);
			}
		}

		return convertView;
	}
	/**
	 * The ListView sizes its recycler by this count, so it must stay larger than every type index
	 * that getItemViewType returns.
	 */
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}
}
