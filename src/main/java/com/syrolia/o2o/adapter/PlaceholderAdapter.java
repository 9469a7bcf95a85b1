/*
 * Adapter that always reports exactly one row and renders it as an empty View, creating a new one
 * only when no recycled view is passed in.
 */
package com.syrolia.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class PlaceholderAdapter extends ObjectListAdapter {
	private Activity activity;
	public PlaceholderAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	public int getCount() {
		return 1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return view == null ? new View(activity) : view;
	}

}
