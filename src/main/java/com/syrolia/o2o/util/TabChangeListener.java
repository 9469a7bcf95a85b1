/*
 * Base class with an empty hook that FragmentTabSwitcher calls after each tab switch; subclasses
 * override it.
 */
package com.syrolia.o2o.util;

import android.widget.RadioGroup;

/**
 * FragmentTabSwitcher改变tab时的事件回调
 * 
 * @see FragmentTabSwitcher
 */
public class TabChangeListener {
	public void onTabChanged(RadioGroup group, int checkedId, int checkedIndex) {
	}
}
