/*
 * Adds the separate target title and content views used by the complex data center row layout.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

class ComplexDetailViewHolder extends DetailViewHolder {
	TextView targetTitleText;
	TextView targetContentText;
	ComplexDetailViewHolder(DataCenterAdapter adapter) {
		super(adapter);
	}

}
