/*
 * Shows one image in a TouchImageView and closes when it is tapped. The intent's file_path extra
 * names the image, and file_is_local, false when missing, picks local decoding over a network
 * load.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.BitmapLoader;
import com.syrolia.o2o.util.ImageViewUtil;
import com.syrolia.o2o.zoomView.TouchImageView;

/**
 * 缩放图片呈现
 */
public class TouchImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touch_image_view);

		TouchImageView photo = (TouchImageView) findViewById(R.id.touch_image_view_sample_image);
		photo.setOnClickListener(new TouchImageCloseListener(this));

		Intent intent = getIntent();
		String filePath = intent.getStringExtra("file_path");
		boolean local = intent.getBooleanExtra("file_is_local", false);

		// Local files are decoded by BitmapLoader and shown directly; the early return skips the
		// network bind.
		if (local) {
			Bitmap bitmap = BitmapLoader.loadBitmap(this, filePath);
			photo.setLocalImageBitmap(bitmap);
			return;
		}

		// Remote paths go through ImageViewUtil.bindImage with default_image passed as its default
		// drawable.
		ImageViewUtil.bindImage(photo, filePath, R.drawable.default_image, true);
	}

}
