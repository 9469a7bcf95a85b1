/*
 * Row view holder for ShopPromptAdapter, holding one row's count, title and line views.
 */
package com.syrolia.o2o.home;

import android.view.View;
import android.widget.TextView;

class PromptViewHolder {
	TextView countView,titleView;
	View lineView;
	final ShopPromptAdapter adapter;

	PromptViewHolder(ShopPromptAdapter adapter) {
		this.adapter = adapter;
	}
}
