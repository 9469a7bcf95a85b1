/*
 * Binds an image URL to a Volley NetworkImageView through the app's shared image loader, with a
 * default resource.
 */
package com.syrolia.o2o.util;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.application.AppController;

public class ImageViewUtil {
	/**
	 * 把图片url 通过imageLoader绑定到networkImageView上
	 * @param networkImageView
	 * @param picUrl
	 * @param defaultRes
	 * @param hasHolder
	 */
	public static void bindImage(NetworkImageView networkImageView ,String picUrl,int defaultRes , boolean hasHolder){
		
		networkImageView.setDefaultImageResId(defaultRes);
		// A null or empty URL hides the view: INVISIBLE keeps its layout space when hasHolder is
		// true, and GONE removes it otherwise.
		if(picUrl!=null&&!"".equals(picUrl)){
			networkImageView.setVisibility(View.VISIBLE);
			networkImageView.setImageUrl(picUrl, AppController.imageLoader);
		}else if(hasHolder){
			networkImageView.setVisibility(View.INVISIBLE);
		}else{
			networkImageView.setVisibility(View.GONE);
		}
		
	}
}
