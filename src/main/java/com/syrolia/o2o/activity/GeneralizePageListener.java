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
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {

        activity.currentIndex = arg0;
        activity.postInfo = activity.postInfos.get(arg0);

        activity.settingPresenter = (PostSettingFragment) activity.fragments
                .get(arg0);
        if (activity.postInfo.isSave()) {
            activity.saveButton.setText("已经保存");
            activity.saveButton.setBackgroundResource(R.drawable.bnt3_normal);
        } else {
            activity.saveButton.setText("保存指标设置");
            activity.saveButton.setBackgroundResource(R.drawable.btn2_selector);
        }
    }
}
