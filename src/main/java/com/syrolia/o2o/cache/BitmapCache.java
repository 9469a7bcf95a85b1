/*
 * Supplies Volley's ImageLoader with an image cache that keeps bitmaps by key in an LRU cache. Its
 * capacity is an eighth of the maximum heap. getBitmap and putBitmap pass straight through to that
 * cache.
 */
package com.syrolia.o2o.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapCache implements ImageCache {

	private static BitmapCache instance;
	private LruCache<String, Bitmap> lruCache;

	public BitmapCache() {
		// an eighth of the maximum heap is reserved for bitmaps
		int maxSize = (int)Runtime.getRuntime().maxMemory() / 8 ;
		// The cast binds before the division. For example, a maxMemory of 268435456 gives a
		// maxSize of 33554432.
		lruCache = new BitmapLruCache(this, maxSize);
	}
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards; the
	 * public constructor still allows separate instances.
	 */
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}
	@Override
	public Bitmap getBitmap(String key) {
		return lruCache.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap value) {
		lruCache.put(key, value);
	}

}
