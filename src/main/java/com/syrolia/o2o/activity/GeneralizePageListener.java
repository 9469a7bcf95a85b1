/*
 * Page listener that keeps GeneralizeTargetSettingAct's current index, post and
 * PostSettingFragment in step with the selected pager page. It also restyles the save button
 * according to whether that post is already saved. Scroll callbacks are ignored.
 */
package com.syrolia.o2o.activity;

import android.support.v4.view.ViewPager;

import com.syrolia.o2o.fragment.PostSettingFragment;
import com.syrolia.o2o.shop.R;

class GeneralizePageListener implements ViewPager.OnPageChangeListener {

    final GeneralizeTargetSettingAct activity;

    GeneralizePageListener(GeneralizeTargetSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        activity.currentIndex = position;
        // The position indexes both postInfos and fragments, which holds because
        // GeneralizeLoadCallback adds one fragment per post in the same order.
        activity.postInfo = activity.postInfos.get(position);

        activity.settingFragment = (PostSettingFragment) activity.fragments
                .get(position);
        // Both branches set the text and the background, because one button serves every page and
        // would otherwise keep the previous page's look.
        if (activity.postInfo.isSave()) {
            activity.saveButton.setText("已经保存");
            activity.saveButton.setBackgroundResource(R.drawable.bnt3_normal);
        } else {
            activity.saveButton.setText("保存指标设置");
            activity.saveButton.setBackgroundResource(R.drawable.btn2_selector);
        }
    }
}
