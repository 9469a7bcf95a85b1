/*
 * Keeps one promotion row's QR image, its two buttons, and the url last passed to loadQrCode for
 * that row.
 */
package com.syrolia.o2o.home;

import android.view.View;
import android.widget.ImageView;

class QrViewHolder {
    final ShopPromotionAdapter adapter;
	
	ImageView qrImage;
    View qrButton;
    View urlButton;
    String url;

    QrViewHolder(ShopPromotionAdapter adapter) {
		this.adapter = adapter;
    }
}
