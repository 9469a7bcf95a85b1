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

	/**
	 * One holder per module id, created on its first dispatch and reused afterwards.
	 */
	private BasePage bannerHolder;
	private BasePage topicHolder;
	private BasePage recommendHolder;
	private BasePage categoryHolder;
	private BasePage hotListHolder;
	private BasePage adHolder;
	private BasePage rankHolder;
	private BasePage promoHolder;
	private BasePage couponHolder;
	private BasePage flashSaleHolder;
	private BasePage brandHolder;
	private BasePage gridHolder;
	private BasePage footerHolder;

	private ViewGroup container;
	private Activity activity;

	public ModuleDispatcher(ViewGroup container, Activity activity) {
		this.container = container;
		this.activity = activity;
	}

	/**
	 * A child that is missing is appended at the end, so the on-screen order follows the order of
	 * first dispatch. Exceptions from addView are logged and not rethrown.
	 */
	private void toggleChild(ViewGroup parent, View child, int visibility) {
		if (parent == null || child == null)
			return;
		try {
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
	 * A null holder is ignored. Null data or an empty list hides the root view but still attaches
	 * it. Any other data shows the view and binds it.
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
			toggleChild(container, holder.getRootView(), View.VISIBLE);
			holder.bindData(data);
		} else {
			toggleChild(container, holder.getRootView(), View.GONE);
		}
	}

	/**
	 * Unknown ids bind nothing; only the elapsed time is logged.
	 */
	public void dispatch(String moduleId, Object data) {
		long startTime=System.currentTimeMillis();
		if ("001".equals(moduleId)) {
			if (bannerHolder == null) {
				bannerHolder = new ShopInfoTag(activity);
			}
			bindData(bannerHolder, data);
		} else if ("002".equals(moduleId)) {
			if (recommendHolder == null) {
				recommendHolder = new PromotionCard(activity);
			}
			bindData(recommendHolder, data);
		} else if ("006".equals(moduleId)) {
			if (topicHolder == null) {
				topicHolder = new ShopSettingTag(activity);
			}
			bindData(topicHolder, data);
		} else if ("004".equals(moduleId)) {
			if (categoryHolder == null) {
				categoryHolder = new NewsTabPage(activity);
			}
			bindData(categoryHolder, data);
		} else if ("005".equals(moduleId)) {
			if (adHolder == null) {
				bindData(adHolder, data);
			}
		} else if ("003".equals(moduleId)) {
			if (hotListHolder == null) {
				bindData(hotListHolder, data);
			}
		}  else if ("010".equals(moduleId)) {
			if (flashSaleHolder == null) {
				flashSaleHolder = new ShopPromptTag(activity);
			}
			bindData(flashSaleHolder, data);
		} else if ("011".equals(moduleId)) {
			if (brandHolder == null) {
				brandHolder = new ShopOperateTag(activity);
			}
			bindData(brandHolder, data);
		} else if ("012".equals(moduleId)) {
			if (gridHolder == null) {
				gridHolder = new SpreadInfoPage(activity);
			}
			bindData(gridHolder, data);
		} else if ("013".equals(moduleId)) {
			if (footerHolder == null) {
				footerHolder = new ShopUserTag(activity);
			}
			bindData(footerHolder, data);
		} else if ("007".equals(moduleId)) {
			if (rankHolder == null) {
				rankHolder = new MyTaskPage(activity);
			}
			bindData(rankHolder, data);
		} else if ("100".equals(moduleId)) {
			// "002", "100" and "110" each keep their own PromotionCard instance, so they never
			// share a view.
			if (promoHolder == null) {
				promoHolder = new PromotionCard(activity);
			}
			bindData(promoHolder, data);
		} else if ("110".equals(moduleId)) {
			if (couponHolder == null) {
				couponHolder = new PromotionCard(activity);
			}
			bindData(couponHolder, data);
		}
		long endTime=System.currentTimeMillis();
		Log.d("wasteTime",moduleId+" ---> "+(endTime-startTime));
	}

}
