/*
 * Holds the views of a simple data center row, including the total-money area that only the last
 * row shows. ComplexDetailViewHolder extends it with target views.
 */
package com.syrolia.o2o.adapter;

import android.view.View;
import android.widget.TextView;

class DetailViewHolder {
	TextView typeText;
	TextView amountTitleText;
	TextView amountContentText;
	TextView brokerageTitleText;
	TextView brokerageContentText;
	TextView totalMoneyText;
	View totalMoneyLayout;
	final DataCenterAdapter adapter;

	DetailViewHolder(DataCenterAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
