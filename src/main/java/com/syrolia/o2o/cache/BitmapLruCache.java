/*
 * Limits the cached bitmaps by the memory their pixels take.
 */
package com.syrolia.o2o.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The LRU store of a BitmapCache; maxSize and every entry are counted in bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	BitmapLruCache(BitmapCache owner, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Bytes per row times the number of rows: a 100x100 ARGB_8888 bitmap counts 400 * 100 =
		// 40000 bytes against maxSize.
		return value.getRowBytes() * value.getHeight();
	}
}
