package com.syrolia.o2o.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chatuidemo.activity.BaiduMapActivity;
import com.easemob.util.LatLng;

/**
 * Opens BaiduMapActivity with the stored coordinates and address. location must be non-null or
 * onClick throws.
 */
class LocationClickListener implements View.OnClickListener {
	LatLng location;
	String address;
	final ChatMessageAdapter owner;
	
	public LocationClickListener(ChatMessageAdapter chatFragment, LatLng location, String address) {
		this.owner = chatFragment;
		this.location = location;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, BaiduMapActivity.class);
		intent.putExtra("latitude", location.latitude);
		intent.putExtra("longitude", location.longitude);
		intent.putExtra("address", address);
		owner.activity.startActivity(intent);
	}

}
