/*
 * Hides the soft keyboard using the window token of whichever view in the activity has focus.
 */
package com.syrolia.o2o.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
	public static void hideKeyboard(Activity activity){
		        InputMethodManager imm = (InputMethodManager) activity
		                .getSystemService(Context.INPUT_METHOD_SERVICE);
		        // 得到InputMethodManager的实例
		        if (imm.isActive()) {
		            // 如果开启
		            View currentFocus = activity.getCurrentFocus();
		            // With no focused view there is no token to pass, so the keyboard is left
		            // alone.
		            if (currentFocus == null) {
		                return;
		            }
		            // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED open.
		            imm.hideSoftInputFromWindow(currentFocus
		                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		            // 关闭软键盘
		       }
	}
}
