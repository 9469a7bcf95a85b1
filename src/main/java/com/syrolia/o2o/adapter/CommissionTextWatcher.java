/*
 * Keeps one product's commission and rate in step with a row's commission box as its text changes.
 * When the value is invalid, it marks the box red and adds the product to the adapter's
 * overPriceProductIds.
 */
package com.syrolia.o2o.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.shop.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class CommissionTextWatcher implements TextWatcher {
	final CommissionProductAdapter adapter;
	final Product product;
	final CommissionViewHolder holder;

	CommissionTextWatcher(CommissionProductAdapter adapter, Product product,
			CommissionViewHolder holder) {
		super();
		this.adapter = adapter;
		this.product = product;
		this.holder = holder;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			try {
				float comission = Float.valueOf(s.toString()).floatValue();
				DecimalFormat df = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
				// The rate is commission over price as a percentage, rounded to one decimal
				// through a US-locale format so the parse always sees a dot; for example, 5 on a
				// price of 40 gives 12.5.
				float rate = Float.valueOf(df.format(comission/product.getPrice().floatValue()*100)).floatValue();
				product.setComission(comission);
				product.setRate(rate);
				holder.scaleText.setText(rate+"%");
				// Valid means above 0 and not above the price, so a commission equal to the price
				// passes.
				if (comission > product.getPrice()
						|| comission <= 0.0f) {
					holder.commissionEdit
							.setBackgroundResource(R.drawable.red_edit_gb);
					adapter.overPriceProductIds.add(product
							.getId());
				} else {
					holder.commissionEdit
							.setBackgroundResource(R.drawable.edit_gb);
					adapter.overPriceProductIds.remove(product.getId());
				}
			} catch (NumberFormatException e) {
				// do nothing
			}
		} else {
			// Empty text sets the commission and rate to 0 and blanks the rate label; like 0, it is
			// invalid.
			product.setRate(0.0f);
			holder.scaleText.setText("");
			product.setComission(0f);
			holder.commissionEdit.setBackgroundResource(R.drawable.red_edit_gb);
			adapter.overPriceProductIds.add(product.getId());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
