/*
 * Converts density-independent pixels to pixels using the density of the context's screen.
 */
package com.syrolia.o2o.util;

import android.content.Context;

public class DensityUtil {

	/**
	 * dp to pixels at the context's density, rounded: 10dp at density 1.5 gives 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values; the cast alone would truncate.
		return (int) (dpValue * scale + 0.5f);
	}
}
