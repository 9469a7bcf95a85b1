/*
 * Base for screens built from a layout. The constructor inflates getLayoutId() into rootView with
 * no parent, then calls init(), so subclasses find views with findView and fill them later through
 * bindData. Because init() runs inside the base constructor, a subclass's own field initializers
 * have not yet run, so init() must not depend on them.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePage {
	

	private Activity activity;
	protected ViewGroup rootView;

	public BasePage(Activity activity) {
		this.activity = activity;
		rootView=(ViewGroup) LayoutInflater.from(activity).inflate(getLayoutId(), null);
		init();
	}

	/**
	 * 初始化操作
	 */
	public abstract void init() ;

	protected View findView(int id) {
		return rootView.findViewById(id);
	}

	public abstract void bindData(Object obj);
	
	protected abstract int getLayoutId() ;
	
	public ViewGroup getRootView(){
		return rootView;
	}
	
	public Activity getActivity() {
		return activity;
	}

}
