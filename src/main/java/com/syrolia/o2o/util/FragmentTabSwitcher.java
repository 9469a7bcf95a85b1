/*
 * Switches fragments in one container, driven by a RadioGroup whose child at position i selects
 * fragment i. A checked-change event is mapped to that child position. showTab then hides the
 * visible fragment and adds or shows the chosen one, sliding in the direction of travel, and
 * afterwards the optional TabChangeListener is told. currentIndex and previousIndex carry the
 * shown tab across calls, and selectTab drives the same path from code by checking a button.
 */
package com.syrolia.o2o.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syrolia.o2o.shop.R;

import java.util.List;

public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Set once tab 0 has been shown the first time, so only that first display is unanimated.
	 */
	private boolean initialized = false;
	private FragmentActivity activity;
	private List<Fragment> fragments;
	private int currentIndex;
	private int previousIndex;
	private int containerId;
	private RadioGroup tabGroup;
	private TabChangeListener tabListener;

	public FragmentTabSwitcher(FragmentActivity context, List<Fragment> fragments, int containerId, RadioGroup tabGroup) {
		this.fragments = fragments;
		this.activity = context;
		this.containerId = containerId;
		this.tabGroup = tabGroup;

		// Without a group no checked events arrive, and tabs change only through direct showTab
		// calls.
		if (tabGroup != null) {
			this.tabGroup.setOnCheckedChangeListener(this);
		}

	}

	private FragmentTransaction beginTransaction(int index, int animate) {
		FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();

		// 非首次切换时按方向设置切换动画
		if (0 != animate) {
			// Compared before showTab updates currentIndex: moving from tab 0 to tab 2 slides
			// left, and moving from tab 2 to tab 0 slides right.
			if (index > currentIndex) {
				transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
			} else {
				transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);

			}

		}

		return transaction;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void selectTab(int index) {

		if (null != tabGroup) {
			// Checking the button fires onCheckedChanged, which calls showTab; the child index
			// must match the fragment index.
			RadioButton radioButton = (RadioButton) tabGroup.getChildAt(index);
			radioButton.setChecked(true);
		}

	}

	public void setOnTabChangedListener(TabChangeListener listener) {
		this.tabListener = listener;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(currentIndex);
	}

	public void showTab(int index) {

		// The loop only locates the index, so an index outside the list changes nothing.
		for (int i = 0; i < fragments.size(); i++) {
			if (index != i) {
				continue;
			}
			Fragment fragment = fragments.get(i);

			FragmentTransaction ft = null;
			if (!initialized && 0 == index) {
				 ft = beginTransaction(index, 0);
				initialized = true;
			} else {
				ft = beginTransaction(index, 1);

			}
			// On the very first call currentIndex is 0, but that fragment is not yet visible, so
			// nothing is hidden.
			if (getCurrentFragment() != null && getCurrentFragment().isVisible()) {
				getCurrentFragment().onPause();
				ft.hide(getCurrentFragment());
			}
			previousIndex = currentIndex;
			currentIndex = index;
			// A fragment that was already added is resumed and shown again, not added a second
			// time.
			if (fragment.isAdded()) {
				fragment.onResume();
			} else {
				ft.add(containerId, fragment);
			}
			ft.show(fragment);
			// If the commit throws, currentIndex rolls back to previousIndex and the listener in
			// onCheckedChanged is still called.
			try {
				ft.commit();
			} catch (Exception e) {
			    Log.d("commitError", " -->" + e.toString());
				currentIndex = previousIndex;
				return;
			}

			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d("showTab","check :"+checkedId);
		// Maps the checked button id to its child position by scanning, so an id that matches no
		// child shows nothing.
		int childCount = tabGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			int id = tabGroup.getChildAt(i).getId();

			if (id == checkedId) {
				Log.d("showTab"," show : "+i+"  currentTab : "+currentIndex+" childCount="+childCount);
				showTab(i);

				if (tabListener != null) {
					tabListener.onTabChanged(group, checkedId, i);
				}
			}
		}
	}
}
