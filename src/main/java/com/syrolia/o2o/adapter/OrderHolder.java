/*
 * View references and the currently bound order for one order row; subclasses add fields for the
 * pending and delivered layouts, and order is compared on rebind to detect a change.
 */
package com.syrolia.o2o.adapter;

import android.view.ViewStub;
import android.widget.TextView;

import com.syrolia.o2o.model.OrderInfo;
import com.syrolia.o2o.view.MListView;

class OrderHolder {
	final OrderAdapter adapter;
	TextView priceView;
	ViewStub viewStub;
	TextView orderNumberView;
	TextView phoneView;
	TextView orderTimeView;
	MListView listView;
	OrderInfo order;
	
	OrderHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
