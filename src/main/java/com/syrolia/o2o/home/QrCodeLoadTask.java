/*
 * Runs on a background thread started by ShopPromotionAdapter. It renders the url as a square QR
 * bitmap 140 dp wide, converted to pixels, and then posts QrCodeSetTask to the image view so the
 * bitmap is set on the UI thread.
 */
package com.syrolia.o2o.home;

import android.graphics.Bitmap;

import com.syrolia.o2o.util.BitmapUtils;
import com.syrolia.o2o.util.DensityUtil;

class QrCodeLoadTask implements Runnable {
    final ShopPromotionAdapter adapter;
    
	final String url;
	final QrViewHolder holder;

    QrCodeLoadTask(ShopPromotionAdapter adapter, String url, QrViewHolder holder) {
		this.adapter = adapter;
		this.url = url;
        this.holder = holder;
    }

    @Override
	public void run() {
    	int size = DensityUtil.dip2px(adapter.card.getActivity(), 140.0F);
        Bitmap bitmap = BitmapUtils.createQrCode(url, size, size);
        holder.qrImage.post(new QrCodeSetTask(this, bitmap));
    }
}
