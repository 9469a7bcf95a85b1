/*
 * Routes each module id and its payload to a page holder and shows or hides that holder's root
 * view inside one container. dispatch picks the holder by id string, creating it with the activity
 * on first use and reusing it afterwards. bindData decides visibility from the payload and only
 * then passes the payload to the holder. toggleChild attaches a root view to the container the
 * first time it is seen, so views stack in the order their ids are first dispatched. Every
 * dispatch logs how long it took.
 */
package com.syrolia.o2o.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.syrolia.o2o.home.BasePage;
import com.syrolia.o2o.home.MyTaskPage;
import com.syrolia.o2o.home.NewsTabPage;
import com.syrolia.o2o.home.PromotionCard;
import com.syrolia.o2o.home.ShopInfoTag;
import com.syrolia.o2o.home.ShopOperateTag;
import com.syrolia.o2o.home.ShopPromptTag;
import com.syrolia.o2o.home.ShopSettingTag;
import com.syrolia.o2o.home.ShopUserTag;
import com.syrolia.o2o.home.SpreadInfoPage;

import java.util.List;

public class ModuleDispatcher {

	private BasePage shopInfoHolder;
	private BasePage shopSettingHolder;
	private BasePage shopPromotionHolder;
	private BasePage newsTabHolder;
	private BasePage hotListHolder;
	private BasePage adHolder;
	private BasePage myTaskHolder;
	/**
	 * The article and product holders are PromotionCard instances separate from
	 * shopPromotionHolder, so ids 002, 100 and 110 each keep their own view.
	 */
	private BasePage articlePromotionHolder;
	private BasePage productPromotionHolder;
	private BasePage shopPromptHolder;
	private BasePage shopOperateHolder;
	private BasePage spreadInfoHolder;
	private BasePage shopUserHolder;

	/**
	 * container receives every holder's root view, and activity is passed to each holder's
	 * constructor.
	 */
	private ViewGroup container;
	private Activity activity;

	public ModuleDispatcher(ViewGroup container, Activity activity) {
		this.container = container;
		this.activity = activity;
	}

	private void toggleChild(ViewGroup parent, View child, int visibility) {
		if (parent == null || child == null)
			return;
		try {
			// Adding only when the view is absent keeps repeated dispatches for the same id from
			// attaching it twice. A view still attached to another parent makes addView throw, and
			// the catch only logs that.
			if (parent.indexOfChild(child) == -1) {
				Log.d("error", " -->" + parent.indexOfChild(child));
				parent.addView(child);
			}
			child.setVisibility(visibility);
		} catch (Exception e) {
			Log.d("error", " -->" + e.toString());
		}
	}

	/**
	 * Null data or an empty list hides the view without calling the holder's bindData, so the
	 * holder keeps its earlier content. Any other object, lists with items included, shows the
	 * view and is then bound.
	 */
	private void bindData(BasePage holder, Object data) {
		if (holder == null) {
			return;
		}
		if (data != null) {

			if (data instanceof List) {
				if (CollectionUtil.isEmptyList((List<?>) data)) {
					toggleChild(container, holder.getRootView(), View.GONE);
					return;
				}
			}
			// The view is made visible before the data is bound.
			toggleChild(container, holder.getRootView(), View.VISIBLE);
			holder.bindData(data);
		} else {
			toggleChild(container, holder.getRootView(), View.GONE);
		}
	}

	public void dispatch(String moduleId, Object data) {
		long startTime=System.currentTimeMillis();
		// Comparing on the constant means a null moduleId matches no branch and only the elapsed
		// time is logged.
		if ("001".equals(moduleId)) {
			// The holder is built once and then reused, with new data, on later dispatches of the
			// same id.
			if (shopInfoHolder == null) {
				shopInfoHolder = new ShopInfoTag(activity);
			}
			bindData(shopInfoHolder, data);
		} else if ("002".equals(moduleId)) {
			if (shopPromotionHolder == null) {
				shopPromotionHolder = new PromotionCard(activity);
			}
			bindData(shopPromotionHolder, data);
		} else if ("006".equals(moduleId)) {
			if (shopSettingHolder == null) {
				shopSettingHolder = new ShopSettingTag(activity);
			}
			bindData(shopSettingHolder, data);
		} else if ("004".equals(moduleId)) {
			if (newsTabHolder == null) {
				newsTabHolder = new NewsTabPage(activity);
			}
			bindData(newsTabHolder, data);
		} else if ("005".equals(moduleId)) {
			if (adHolder == null) {
				bindData(adHolder, data);
			}
		} else if ("003".equals(moduleId)) {
			if (hotListHolder == null) {
				bindData(hotListHolder, data);
			}
		}  else if ("010".equals(moduleId)) {
			if (shopPromptHolder == null) {
				shopPromptHolder = new ShopPromptTag(activity);
			}
			bindData(shopPromptHolder, data);
		} else if ("011".equals(moduleId)) {
			if (shopOperateHolder == null) {
				shopOperateHolder = new ShopOperateTag(activity);
			}
			bindData(shopOperateHolder, data);
		} else if ("012".equals(moduleId)) {
			if (spreadInfoHolder == null) {
				spreadInfoHolder = new SpreadInfoPage(activity);
			}
			bindData(spreadInfoHolder, data);
		} else if ("013".equals(moduleId)) {
			if (shopUserHolder == null) {
				shopUserHolder = new ShopUserTag(activity);
			}
			bindData(shopUserHolder, data);
		} else if ("007".equals(moduleId)) {
			if (myTaskHolder == null) {
				myTaskHolder = new MyTaskPage(activity);
			}
			bindData(myTaskHolder, data);
		} else if ("100".equals(moduleId)) {
			if (articlePromotionHolder == null) {
				articlePromotionHolder = new PromotionCard(activity);
			}
			bindData(articlePromotionHolder, data);
		} else if ("110".equals(moduleId)) {
			if (productPromotionHolder == null) {
				productPromotionHolder = new PromotionCard(activity);
			}
			bindData(productPromotionHolder, data);
		}
		long endTime=System.currentTimeMillis();
		// Logs the dispatch duration in milliseconds under the tag "wasteTime".
		Log.d("wasteTime",moduleId+" ---> "+(endTime-startTime));
	}

}
