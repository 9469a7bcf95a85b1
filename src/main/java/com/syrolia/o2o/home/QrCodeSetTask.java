/*
 * Posted by QrCodeLoadTask to the QR image view. It runs on that view's thread and puts the
 * finished bitmap into the holder the load task captured.
 */
package com.syrolia.o2o.home;

import android.graphics.Bitmap;

class QrCodeSetTask implements Runnable {
    final QrCodeLoadTask loadTask;
    final Bitmap bitmap;

    QrCodeSetTask(QrCodeLoadTask loadTask, Bitmap bitmap) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
    }

    @Override
	public void run() {
    	loadTask.holder.qrImage.setImageBitmap(bitmap);
    }
}
