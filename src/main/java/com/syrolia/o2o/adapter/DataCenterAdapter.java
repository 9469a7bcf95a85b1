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

/**
 * Lists SpreadBenifit rows in one of two layouts chosen by type. The last row also shows the total
 * income.
 */
public class DataCenterAdapter extends ObjectListAdapter {
	private float totalIncome;
	private List<SpreadBenifit> benefits = new ArrayList<SpreadBenifit>();
	// getItemViewType returns 0, 1 or 2
	private final int viewTypeCount = 3;
	private ListView listView;
	private UserSpread userSpread;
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
		DetailViewHolder holder1 = null;
		ComplexDetailViewHolder holder2 = null;
		// Types 0 and 1 take the first branch and type 2 the second. A recycled convertView always
		// comes from the same type, so the tag cast gets the matching holder class.
		itemViewType = getItemViewType(position);
		if(2 != itemViewType) {
			if (convertView == null) {
				holder1 = new DetailViewHolder(this);
				// This is the same layout that getLayoutId names.
				convertView = inflateResource(R.layout.item_data_center_detail);
				holder1.typeText = (TextView) convertView
						.findViewById(R.id.txt_type);
				holder1.title1Text = (TextView) convertView
						.findViewById(R.id.txt1_title);
				holder1.content1Text = (TextView) convertView
						.findViewById(R.id.txt1_content);
				holder1.title3Text = (TextView) convertView
						.findViewById(R.id.txt3_title);
				holder1.content3Text = (TextView) convertView
						.findViewById(R.id.txt3_content);

				holder1.totalMoneyText = (TextView) convertView
						.findViewById(R.id.txt_total_money);
				holder1.totalMoneyLayout = convertView
						.findViewById(R.id.view_total_money);

				convertView.setTag(holder1);
			} else {
				holder1 = (DetailViewHolder) convertView.getTag();
			}
			SpreadBenifit me = (SpreadBenifit) getItem(position);
			ViewUtils.setText(holder1.typeText, me.getName());
			// Type 1 joins amount and target into one cell, e.g. "5/10". Type 2 shows them in
			// separate cells.
			ViewUtils.setText(holder1.title1Text, me.getAmountName() + "/"
					+ me.getTargetName() );
			ViewUtils.setText(holder1.content1Text, me.getAmount() + "/"
					+ me.getTarget());
			ViewUtils.setText(holder1.title3Text, me.getBrokerageName());
			ViewUtils.setText(holder1.content3Text, me.getBrokerage());

			// Only the last row shows the total. Other rows call collapseView so a recycled former
			// last row drops it.
			if (getCount() - 1 == position) {
				ViewUtils.setVisible(holder1.totalMoneyLayout);
				// A totalIncome of 0 means setTotalIncome gave nothing usable, so userSpread's
				// income is shown. A real total of exactly 0 also falls back.
				if (totalIncome != 0) {
					ViewUtils.setText(holder1.totalMoneyText, totalIncome);
				}else {
					ViewUtils.setText(holder1.totalMoneyText, userSpread.getIncome());
				}
			} else {
				ViewUtils.setGone(holder1.totalMoneyLayout);
			}
		} else if(2 == itemViewType){
			if (convertView == null) {
				holder2 = new ComplexDetailViewHolder(this);
				// The complex layout adds separate target title and value cells.
				convertView = inflateResource(R.layout.item_data_center_detail_complex);
				holder2.typeText = (TextView) convertView
						.findViewById(R.id.txt_type);
				holder2.title1Text = (TextView) convertView
						.findViewById(R.id.txt1_title);
				holder2.content1Text = (TextView) convertView
						.findViewById(R.id.txt1_content);
				holder2.targetTitleText = (TextView) convertView
						.findViewById(R.id.txt2_title);
				holder2.targetContentText = (TextView) convertView
						.findViewById(R.id.txt2_content);
				holder2.title3Text = (TextView) convertView
						.findViewById(R.id.txt3_title);
				holder2.content3Text = (TextView) convertView
						.findViewById(R.id.txt3_content);

				holder2.totalMoneyText = (TextView) convertView
						.findViewById(R.id.txt_total_money);
				holder2.totalMoneyLayout = convertView
						.findViewById(R.id.view_total_money);

				convertView.setTag(holder2);
			} else {
				holder2 = (ComplexDetailViewHolder) convertView.getTag();
			}
			SpreadBenifit me = (SpreadBenifit) getItem(position);
			ViewUtils.setText(holder2.typeText, me.getName());
			ViewUtils.setText(holder2.title1Text, me.getAmountName() );
			ViewUtils.setText(holder2.content1Text, me.getAmount() );
			ViewUtils.setText(holder2.targetTitleText, me.getTargetName());
			ViewUtils.setText(holder2.targetContentText, me.getTarget());
			ViewUtils.setText(holder2.title3Text, me.getBrokerageName());
			ViewUtils.setText(holder2.content3Text, me.getBrokerage());

			// The last-row total works the same way as in the type 1 branch.
			if (getCount() - 1 == position) {
				ViewUtils.setVisible(holder2.totalMoneyLayout);
				if (totalIncome != 0) {
					ViewUtils.setText(holder2.totalMoneyText, totalIncome);
				}else {
					ViewUtils.setText(holder2.totalMoneyText, userSpread.getIncome());
				}
			} else {
				ViewUtils.setGone(holder2.totalMoneyLayout);
			}
		}

		return convertView;
	}
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}
}
