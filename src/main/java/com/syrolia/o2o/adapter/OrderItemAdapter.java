/*
 * Adapter for the line items inside one order row, with two row types: a single product row, and a
 * combo row that nests another OrderItemAdapter listing the combo's products. Items are BuyItem
 * objects when passed in from an order, or NewProduct objects when passed into a combo's nested
 * list. getView creates and tags the holder for the row type. bindItem then fills it, and
 * setDividerVisibility hides the divider under the last item.
 */
package com.syrolia.o2o.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.model.BuyItem;
import com.syrolia.o2o.model.NewProduct;
import com.syrolia.o2o.model.OrderInfo;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MListView;

public class OrderItemAdapter extends ObjectListAdapter implements
		View.OnClickListener {
	/**
	 * View type ids must stay below the count returned by getViewTypeCount, which is 2.
	 */
	private final int singleViewType = 0;
	private final int comboViewType = 1;
	private OrderInfo order;
	private Activity activity;

	public OrderItemAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	public void setOrder(OrderInfo order) {
		this.order = order;
	}

	/**
	 * Only a BuyItem of type 3 uses the combo layout; any other item, including a bare NewProduct
	 * in a nested list, uses the single layout.
	 */
	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		if (item instanceof BuyItem) {
			if (((BuyItem) item).getType() == 3) {
				return comboViewType;
			}
		}
		return singleViewType;
	}

	/**
	 * 订单条目数据，具体单件订单，套餐订单显示
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductItemHolder holderSingle = null;
		ComboItemHolder holderCombo = null;
		OrderItemHolder holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			if (type == singleViewType) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_myorder_product, null);
				holderSingle = new ProductItemHolder(this);
				// 产品名称
				holderSingle.nameView = (TextView) convertView
						.findViewById(R.id.txt_productName);
				holderSingle.iconView = (NetworkImageView) convertView
						.findViewById(R.id.img_productIcon);
				// 产品数量
				holderSingle.countView = (TextView) convertView
						.findViewById(R.id.txt_productCount);
				// 产品价格
				holderSingle.priceView = (TextView) convertView
						.findViewById(R.id.txt_price);
				// 产品老价格
				holderSingle.oldPriceView = (TextView) convertView
						.findViewById(R.id.txt_oldPrice);
				// 下划线
				holderSingle.dividerView = convertView
						.findViewById(R.id.line_bot);
				convertView.setTag(holderSingle);
				holder = holderSingle;
			} else {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.item_myorder_combo_product, null);
				holderCombo = new ComboItemHolder(this);
				// 获取订单条目
				holderCombo.productList = (MListView) convertView
						.findViewById(R.id.listView);
				holderCombo.productList.setGetTouchEvent(false);
				holderCombo.productList.setAdapter(new OrderItemAdapter(activity));
				holderCombo.dividerView = convertView
						.findViewById(R.id.line_bot);
				convertView.setTag(holderCombo);
				holder = holderCombo;
			}
		} else {
			// The list recycles views only within the same view type, so the tag always has the
			// holder class that matches type.
			if (type == singleViewType) {
				holderSingle = (ProductItemHolder) convertView.getTag();
			} else {
				holderCombo = (ComboItemHolder) convertView.getTag();
			}
		}
		if (type == singleViewType) {
			holder = holderSingle;
		} else {
			holder = holderCombo;
		}
		setDividerVisibility(holder, position);
		bindItem(convertView, holder, getItem(position));
		return convertView;
	}

	private void bindItem(View convertView, OrderItemHolder holder,
			Object object) {
		if (holder instanceof ProductItemHolder) {
			// 单件商品
			ProductItemHolder holderSingle = (ProductItemHolder) holder;
			NewProduct product = null;

			if (object instanceof BuyItem) {
				// A BuyItem row shows only its first product, with the count taken from the
				// BuyItem; a bare NewProduct carries its own count.
				product = (NewProduct) ((BuyItem) object).getProducts().get(0);
				ViewUtils.setText(holderSingle.countView, "x"
						+ ((BuyItem) object).getPcs());
			} else {
				product = (NewProduct) object;
				ViewUtils.setText(holderSingle.countView, "x" + product.getPcs());
			}
			ViewUtils.setText(holderSingle.nameView, product.getName());
			ViewUtils.setText(holderSingle.priceView, Float.valueOf(product.getPrice()));
			holderSingle.iconView.setDefaultImageResId(R.drawable.product_def);
			holderSingle.iconView.setImageUrl(product.getHeadUrl(),
					AppController.imageLoader);
		} else {
			ComboItemHolder holderCombo = (ComboItemHolder) holder;
			MListView list = holderCombo.productList;
			((OrderItemAdapter) list.getAdapter()).setOrder(order);
			((ObjectListAdapter) list.getAdapter()).clear();
			// Each product in the combo has the combo's count copied into it, so the nested single
			// rows show, for example, x2 for a combo bought twice.
			for (NewProduct product : ((BuyItem) object).getProducts()) {
				product.setPcs(((BuyItem) object).getPcs());
			}
			((ObjectListAdapter) list.getAdapter()).addItems(
					((BuyItem) object).getProducts(), true);
		}
	}

	/**
	 * The divider shows on every row but the last: with 3 items, positions 0 and 1 show it and
	 * position 2 hides it. It is reset to visible first because a recycled view may have been the
	 * last row before.
	 */
	private void setDividerVisibility(OrderItemHolder holder, int position) {
		holder.dividerView.setVisibility(View.VISIBLE);
		if (position == getCount() - 1) {
			holder.dividerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * One type for single rows and one for combo rows, matching the ids returned by
	 * getItemViewType.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
