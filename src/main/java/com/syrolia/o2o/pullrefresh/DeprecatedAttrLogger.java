/*
 * Writes one Android log warning, tagged PullToRefresh, that names a deprecated attribute and the
 * attribute to use instead.
 */
package com.syrolia.o2o.pullrefresh;

import android.util.Log;

public class DeprecatedAttrLogger{
	
	public static void logDeprecatedAttr(String oldAttr, String newAttr){
		Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
	}
	
}
