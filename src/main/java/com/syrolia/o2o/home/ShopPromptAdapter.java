/*
 * Renders ShopPrompt rows as a name plus a parenthesised count, such as "Food (3)". Each row's
 * views are found once on inflation and cached in a PromptViewHolder kept in the row's tag. Every
 * bind also gives the row a click listener for its current item.
 */
package com.syrolia.o2o.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.model.ShopPrompt;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

class ShopPromptAdapter extends ObjectListAdapter {
	final ShopPromptTag tag;

	public ShopPromptAdapter(ShopPromptTag tag, Context context) {
		super(context);
		this.tag = tag;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_prompt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		PromptViewHolder promptViewHolder = null;
		ShopPrompt promptInfo = (ShopPrompt) getItem(position);

		if (view == null) {
			view = this.inflateItem();
			promptViewHolder = new PromptViewHolder(this);
			promptViewHolder.titleView = (TextView) view
					.findViewById(R.id.txt_type_name);
			promptViewHolder.countView = (TextView) view
					.findViewById(R.id.txt_count);
			promptViewHolder.lineView = view.findViewById(R.id.view_line);

			view.setTag(promptViewHolder);
		} else {
			promptViewHolder = (PromptViewHolder) view.getTag();
		}

		// Set on every bind, not only on inflation, because a recycled row must click through to
		// its new item.
		view.setOnClickListener(new ShopPromptClickListener(this, promptInfo));

		// The divider shows only on the first two rows, and only when the list holds more than two
		// items; with three items, positions 0 and 1 show it and position 2 hides it.
		if ((getCount() > 2) && position <= 1) {
			ViewUtils.setVisible(promptViewHolder.lineView);
		} else {
			ViewUtils.setGone(promptViewHolder.lineView);
		}

		ViewUtils.setText(promptViewHolder.titleView, promptInfo.getName());
		ViewUtils.setText(promptViewHolder.countView, " (" + promptInfo.getCount()
				+ ")");
		return view;
	}
}
