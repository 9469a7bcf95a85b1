/*
 * Click handler that opens the map screen for a fixed location, passing latitude, longitude and
 * address as intent extras and taking the context and activity from the owning ChatMessageAdapter.
 */
package com.syrolia.o2o.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.util.LatLng;

class LocationClickListener implements View.OnClickListener {
	LatLng location;
	String address;
	final ChatMessageAdapter adapter;
	
	public LocationClickListener(ChatMessageAdapter adapter, LatLng location, String address) {
		this.adapter = adapter;
		this.location = location;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// The intent is built from the adapter's context but started from its activity.
		Intent intent = new Intent(adapter.context, BaiduMapActivity.class);
		intent.putExtra("latitude", location.latitude);
		intent.putExtra("longitude", location.longitude);
		intent.putExtra("address", address);
		adapter.activity.startActivity(intent);
	}

}
