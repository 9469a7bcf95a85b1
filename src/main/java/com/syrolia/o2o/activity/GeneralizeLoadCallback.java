/*
 * Request callback that builds GeneralizeTargetSettingAct's tab pages from a PostInfoTask result.
 * On success it stores the post list on the activity and creates one PostSettingFragment per post.
 * It then makes the first post current, attaches a TabPagerAdapter with the task's titles and
 * binds the tab strip to the pager. An empty list shows an empty-data message instead, and a
 * failure shows a failure message on the loading view.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.PostSettingFragment;
import com.syrolia.o2o.request.PostInfoTask;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.viewpagerindicator.TabPagerAdapter;

class GeneralizeLoadCallback implements RequestCallback {

    final GeneralizeTargetSettingAct activity;
    final PostInfoTask request;

    GeneralizeLoadCallback(GeneralizeTargetSettingAct activity, PostInfoTask request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFail(int code) {
        activity.loadingView.showFailMessage("加载失败，稍后在试", true);
    }

    @Override
    public void onComplete() {
        activity.postInfos = request.getPostInfos();
        if (!activity.postInfos.isEmpty()) {
            ViewUtils.setVisible(activity.contentLayout);
            activity.loadingView.onLoadSuccess();
            // 获取当前岗位数

            int postNumber = activity.postInfos.size();

            for (int i = 0; i < postNumber; i++) {
                PostSettingFragment fragment = new PostSettingFragment(
                        activity.postInfos.get(i));

                // The first page is the one the pager shows initially, so its fragment and post
                // become the activity's current ones here. GeneralizePageListener updates them
                // when the selected page changes.
                if (i == 0) {
                    activity.settingFragment = fragment;
                    activity.postInfo = activity.postInfos.get(i);
                    // Only the saved look is applied here. An unsaved first post leaves the button
                    // with the text and background it already had.
                    if (activity.postInfo.isSave()) {
                        activity.saveButton.setText("已经保存");
                        activity.saveButton
                                .setBackgroundResource(R.drawable.bnt3_normal);
                    }
                }

                activity.fragments.add(fragment);
            }
            // The fragments are added in post order, so page index i matches postInfos.get(i).
            // GeneralizePageListener relies on this mapping.
            activity.viewPager.setAdapter(new TabPagerAdapter(
                    activity.getSupportFragmentManager(), activity.fragments,
                    request.getTitles()));

            activity.tabStrip.setViewPager(activity.viewPager);
            ViewUtils.setupTabStrip(activity.tabStrip);
        } else {
            activity.loadingView.onDataEmpty("您还没有设置岗位，请去后台设置！");
        }

    }
}
