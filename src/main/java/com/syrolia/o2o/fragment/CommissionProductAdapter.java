/*
 * List adapter for CommissionFragment's product rows. Each row view is inflated once, its child
 * views are cached in a ProductViewHolder kept as the view's tag, and the row is rebound on every
 * getView call. The selected state is read from the fragment's selectedProducts, and a
 * ProductItemClickListener toggles that state when the row is tapped.
 */
package com.syrolia.o2o.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

class CommissionProductAdapter extends ObjectListAdapter {
	final CommissionFragment parent;

	public CommissionProductAdapter(CommissionFragment parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_comission_product;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ProductViewHolder holder;
		// Recycled views reuse the holder from their tag; only a newly inflated view looks up its
		// children.
		if (convertView == null) {
			convertView = inflateItem();
			// 创建一个ViewHolder
			holder = new ProductViewHolder(this);
			holder.icon = (NetworkImageView) convertView
					.findViewById(R.id.img_item_icon); // 商品图片
			holder.flagView = (ImageView) convertView
					.findViewById(R.id.img_plot_flag); // 商品标签
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name); // 商品标题
			holder.priceView = (TextView) convertView
					.findViewById(R.id.txt_price); // 商品现价
			holder.commissionView = (TextView) convertView
					.findViewById(R.id.txt_comission); // 商品佣金
			holder.oldPriceView = (TextView) convertView
					.findViewById(R.id.txt_old_price); // 商品原价
			holder.scaleView = (TextView) convertView
					.findViewById(R.id.txt_scale); // 商品佣金比例
			holder.selectedView = convertView.findViewById(R.id.check_sel); // 商品选定状态
			holder.bottomLine = convertView.findViewById(R.id.line_bottom); // 商品分隔线
			// 绑定数据和视图
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		final Product product = (Product) getItem(position); // 获取对应的列表项
		// Both branches set the state, because a recycled view may still carry the previous row's
		// selection.
		if (parent.selectedProducts.contains(product)) {
			holder.selectedView.setSelected(true);
		}else{
			holder.selectedView.setSelected(false);
		}
		// Type code 1 shows the qianggou flag and 2 the youhui flag; any other code hides the
		// flag, so a recycled row never keeps one.
		switch (product.getTypeCode()) {
		case 1:
			ViewUtils.setVisible(holder.flagView);
			holder.flagView.setBackgroundResource(R.drawable.qianggou);
			break;
		case 2:
			holder.flagView.setBackgroundResource(R.drawable.youhui);
			ViewUtils.setVisible(holder.flagView);
			break;
		default:
			ViewUtils.setGone(holder.flagView);
		}
		holder.icon.setDefaultImageResId(R.drawable.product_def);
		holder.icon
				.setImageUrl(product.getHeadUrl(), AppController.imageLoader);

		// The displayed price is the list price minus the preference; for example, price 50 with
		// preference 8 shows 42.
		float price = product.getPrice() - product.getPreference();
		ViewUtils.setText(holder.nameView, product.getName());
		if (product.getPreference() > 0) {
			ViewUtils.setStrikeThroughPrice(holder.oldPriceView, product.getPrice()); // 设置原价，并在中间添加删除线
		} else {
			holder.oldPriceView.setText("");
		}
		// A positive commission also shows the rate as a percentage; otherwise the rate text is
		// cleared and the label reads 无佣金, all in grey.
		if (product.getComission() > 0) {
			String comission = "佣金：￥" + product.getComission();
			ViewUtils.setText(holder.scaleView, product.getRate() + "%");
			SpannableString span = new SpannableString(comission);
			// The first three characters, the label and its colon, are grey; everything from the ￥
			// sign to the end is red.
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#EB3434")), 3,
					comission.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.commissionView.setText(span);
		} else {
			String comissionString = "无佣金";
			SpannableString span = new SpannableString(comissionString);
			ViewUtils.setText(holder.scaleView, "");
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0,
					comissionString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.commissionView.setText(span);
		}
		ViewUtils.setPrice(holder.priceView, price);
		// Only the last row shows its bottom line; the other rows use invisible rather than gone,
		// so they keep the line's space.
		if (position == getCount() - 1) {
			ViewUtils.setVisible(holder.bottomLine);
		} else {
			ViewUtils.setInvisible(holder.bottomLine);
		}
		// A new listener is attached on each bind, so a recycled view always toggles the product
		// it now shows.
		convertView.setOnClickListener(new ProductItemClickListener(this, product));
		return convertView;
	}
}
