/*
 * Binds products to rows of the shop commission list. getView inflates a row only when no recycled
 * view is given, caches its child views in a ScaleProductViewHolder tag, and then fills image,
 * name, prices, commission text and separator from the Product at that position, reading the
 * activity's scaleRate.
 */
package com.syrolia.o2o.activity;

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

/**
 * 微店佣金设置-产品列表适配器
 */
public class ScaleProductAdapter extends ObjectListAdapter {

	final ScaleSetComissionAct activity;

	public ScaleProductAdapter(ScaleSetComissionAct act, Context context) {
		super(context);

		activity = act;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_scale_set_comission_product;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScaleProductViewHolder holder = null;

		View view = convertView;
		// A recycled view already carries its holder, so findViewById runs only once per inflated
		// row.
		if (view == null) {
			view = inflateItem();

			holder = new ScaleProductViewHolder(this);

			holder.icon = (NetworkImageView) view.findViewById(R.id.img_item_icon);
			holder.plotFlag = (ImageView) view.findViewById(R.id.img_plot_flag);
			holder.name = (TextView) view.findViewById(R.id.txt_name);
			holder.price = (TextView) view.findViewById(R.id.txt_price);
			holder.commission = (TextView) view.findViewById(R.id.txt_comission);
			holder.oldPrice = (TextView) view.findViewById(R.id.txt_old_price);
			holder.scale = (TextView) view.findViewById(R.id.txt_scale);
			holder.bottomLine = view.findViewById(R.id.line_bottom);

			view.setTag(holder);
		} else {
			holder = (ScaleProductViewHolder) view.getTag();
		}

		Product item = (Product) this.getItem(position);

		// product_def is shown until the image from the URL is loaded.
		holder.icon.setDefaultImageResId(R.drawable.product_def);
		holder.icon.setImageUrl(item.getHeadUrl(), AppController.imageLoader);

		// The shown price is the list price minus the discount: a price of 120 with preference 20
		// shows 100.
		float salePrice = item.getPrice() - item.getPreference();

		ViewUtils.setText(holder.name, item.getName());

		// The struck-through list price appears only for a positive discount; otherwise the field
		// is blanked so a recycled row shows no old value.
		if (item.getPreference() > 0) {
			ViewUtils.setStrikeThroughPrice(holder.oldPrice, item.getPrice());
		} else {
			holder.oldPrice.setText("");
		}

		String commissionText = "";

		// A positive shop-wide scaleRate takes precedence over each product's own commission:
		// price 200 at rate 10 gives 200 * 10 / 100 = 20 and a scale of 10%.
		if (activity.scaleRate > 0) {
			commissionText = "佣金：￥" + item.getPrice() * activity.scaleRate / 100;

			ViewUtils.setText(holder.scale, activity.scaleRate + "%");

			SpannableString styledText = new SpannableString(commissionText);

			// The first three characters are the label "佣金：" in one color; the currency sign and
			// amount after it get the other.
			styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#EB3434")), 3, commissionText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.commission.setText(styledText);
		} else if (item.getComission() > 0) {
			commissionText = "佣金：￥" + item.getComission();

			ViewUtils.setText(holder.scale, item.getRate() + "%");

			SpannableString styledText = new SpannableString(commissionText);

			styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#EB3434")), 3, commissionText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.commission.setText(styledText);
		} else {
			// No rate and no commission give the no-commission text wholly in the label color and
			// an empty scale field.
			commissionText = "无佣金";

			ViewUtils.setText(holder.scale, "");

			SpannableString styledText = new SpannableString(commissionText);

			styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, commissionText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			holder.commission.setText(styledText);
		}

		ViewUtils.setPrice(holder.price, salePrice);

		// The separator line is hidden under the last row only.
		if (position == this.getCount() - 1) {
			ViewUtils.setGone(holder.bottomLine);
		} else {
			ViewUtils.setVisible(holder.bottomLine);
		}

		return view;
	}

}
