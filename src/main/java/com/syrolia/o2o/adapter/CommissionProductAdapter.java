/*
 * Binds products to rows where a commission can be typed. Each row shows the product image, name,
 * discounted price, a struck-through old price when discounted, and the commission rate. Each
 * bound row gets a fresh CommissionTextWatcher that writes edits back into its product. The
 * watcher also records products with an invalid commission in overPriceProductIds, which callers
 * read through getOverPriceProductIds.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

import java.util.HashSet;
import java.util.Set;

public class CommissionProductAdapter extends ObjectListAdapter {
	/**
	 * Ids of products whose commission box holds a blank, zero, negative or above-price value; the
	 * watchers add and remove ids as the text changes.
	 */
	Set<Long> overPriceProductIds = new HashSet<Long>();

	public CommissionProductAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_custom_set_comission_product;
	}

	public Set<Long> getOverPriceProductIds() {
		return overPriceProductIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommissionViewHolder holder = null;
		// Views are looked up once, when a row is inflated, and kept in its tag, so recycled rows
		// skip the lookups.
		if (convertView == null) {
			convertView = inflateItem();
			holder = new CommissionViewHolder(this);
			holder.productImage = (NetworkImageView) convertView
					.findViewById(R.id.img_item_icon);
			holder.plotFlag = (ImageView) convertView
					.findViewById(R.id.img_plot_flag);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.txt_price);
			holder.oldPriceText = (TextView) convertView
					.findViewById(R.id.txt_old_price);
			holder.scaleText = (TextView) convertView
					.findViewById(R.id.txt_scale);
			holder.commissionEdit = (EditText) convertView
					.findViewById(R.id.edit_comisson);
			holder.bottomLine = convertView.findViewById(R.id.line_bottom);
			convertView.setTag(holder);
		} else {
			holder = (CommissionViewHolder) convertView.getTag();
		}
		Product product = (Product) getItem(position);
		holder.productImage.setDefaultImageResId(R.drawable.product_def);
		holder.productImage.setImageUrl(product.getHeadUrl(),
				AppController.imageLoader);
		// The price shown is the list price minus the preference; for example, 100 with a
		// preference of 20 shows 80.
		float price = product.getPrice() - product.getPreference();
		ViewUtils.setText(holder.nameText, product.getName());
		if (product.getPreference() > 0f) {
			ViewUtils.setStrikeThroughPrice(holder.oldPriceText, product.getPrice().floatValue());
		} else {
			holder.oldPriceText.setText("");
		}
		// This label is overwritten as soon as the setText below fires the new watcher, which
		// recomputes the rate from the commission, or blanks the label if the box is empty.
		holder.scaleText.setText(product.getRate() + "%");
		// The recycled row's watcher comes off so it cannot write into its old product; the new
		// one goes on before the text is set, so it checks this product's entry.
		holder.commissionEdit.removeTextChangedListener(holder.watcher);
		holder.watcher = new CommissionTextWatcher(this, product, holder);
		holder.commissionEdit.addTextChangedListener(holder.watcher);
		// A commission of 0 or less counts as unset and leaves the box empty.
		holder.commissionEdit.setText(product.getComission() > 0f ? product.getComission() + "" : "");
		ViewUtils.setText(holder.priceText, price);
		// Only the last row shows the bottom line; other rows hide it, so a recycled former last
		// row drops it.
		if (position == getCount() - 1) {
			ViewUtils.setVisible(holder.bottomLine);
		} else {
			ViewUtils.setGone(holder.bottomLine);
		}
		
		return convertView;
	}

}
