/*
 * Adapter for product rows that shows the image, name, promotion flag and discounted price, plus
 * commission text and a share button in view mode 1. getView reuses the tagged ProductHolder when
 * a view is recycled and rebinds the fields on every call. The constructor without a mode uses
 * mode 1; any other mode hides the commission and share views.
 */
package com.syrolia.o2o.adapter;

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
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

public class ProductAdapter extends ObjectListAdapter {
	/**
	 * 1 shows the commission and share controls; any other value hides them.
	 */
	private int viewMode;

	public ProductAdapter(Context context) {
		super(context);
		viewMode = 1;
	}

	public ProductAdapter(Context ctx, int viewMode) {
		super(ctx);
		this.viewMode = viewMode;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_product;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ProductHolder holder;
		if (view == null) {
			view = inflateItem();
			holder = new ProductHolder(this);
			holder.iconView = (NetworkImageView) view
					.findViewById(R.id.img_item_icon);
			holder.flagView = (ImageView) view
					.findViewById(R.id.img_plot_flag);
			holder.nameView = (TextView) view.findViewById(R.id.txt_name);
			holder.priceView = (TextView) view
					.findViewById(R.id.txt_price);
			holder.commissionView = (TextView) view
					.findViewById(R.id.txt_comission);
			holder.oldPriceView = (TextView) view
					.findViewById(R.id.txt_old_price);
			holder.shareButton = (TextView) view
					.findViewById(R.id.btn_tuiguang);
			holder.dividerView = view.findViewById(R.id.line_bottom);
			view.setTag(holder);
		} else {
			holder = (ProductHolder) view.getTag();
		}
		Product product = (Product) getItem(position);
		holder.iconView.setDefaultImageResId(R.drawable.product_def);
		holder.iconView.setImageUrl(product.getHeadUrl(),
				AppController.imageLoader);
		// The displayed price is the list price minus the discount: a price of 20 with a
		// preference of 5 shows 15.
		float price = product.getPrice() - product.getPreference();
		ViewUtils.setText(holder.nameView, product.getName());
		// Type codes 1 and 2 each show a flag with its own drawable; any other code hides the flag
		// so that a recycled row does not keep the previous one.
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
			break;
		}

		// The old price is only shown when there is a discount.
		if (product.getPreference() > 0) {
			ViewUtils.setStrikeThroughPrice(holder.oldPriceView, product.getPrice());
		} else {
			holder.oldPriceView.setText("");
		}
		if (viewMode == 1) {
			SpannableString ss;
			// In the span offsets, the first three characters, the label up to its colon, are
			// grey, and the rest, the currency sign and amount, are red.
			if (product.getComission() > 0) {
				String text = "佣金：￥" + product.getComission();
				ss = new SpannableString(text);
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
						0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#EB3434")),
						3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.shareButton.setText("推广");
			} else {
				ss = new SpannableString("无佣金");
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
						0, "无佣金".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.shareButton.setText("分享");
			}
			holder.commissionView.setText(ss);
			// A new listener on each bind ties the button to the product shown now, replacing the
			// one left from the recycled row.
			holder.shareButton.setOnClickListener(new ShareClickListener(this,
					product));
		} else {
			ViewUtils.setGone(holder.commissionView);
			ViewUtils.setGone(holder.shareButton);
		}
		ViewUtils.setText(holder.priceView, price);
		if(position == getCount()-1){
			ViewUtils.setVisible(holder.dividerView);
		}else{
			ViewUtils.setVisible(holder.dividerView);
		}
		return view;
	}
}
