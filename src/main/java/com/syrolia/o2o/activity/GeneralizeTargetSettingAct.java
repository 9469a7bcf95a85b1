/*
 * Screen for setting promotion targets per post, shown as tabs over a pager. On create it wires
 * four buttons and a tab page listener, then loads the post list with a PostInfoTask. The same
 * task object is handed to both its load callback and the loading view's retry listener. Reset and
 * save act on the current postInfo and settingFragment, which must be set before either button is
 * pressed, and their isSave flag decides which of the two may run.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.fragment.PostSettingFragment;
import com.syrolia.o2o.model.PostInfo;
import com.syrolia.o2o.request.PostInfoTask;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.FixedViewPager;
import com.syrolia.o2o.view.LoadingView;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class GeneralizeTargetSettingAct extends BaseActivity implements  View.OnClickListener {
    private View backButton;
    TextView saveButton;
    private TextView resetButton;
    private TextView historyButton;
    protected FixedViewPager viewPager;
    protected PagerSlidingTabStrip tabStrip;
    LoadingView loadingView;
    View contentLayout;
    List<PostInfo> postInfos;
    PostInfo postInfo;
    PostSettingFragment settingFragment;
    /**
     * Starts at 0, the first page.
     */
    int currentIndex=0;
    /**
     * Starts empty; nothing is added in this class itself.
     */
    protected List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_target_setting);

        viewPager = (FixedViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        historyButton=(TextView) findViewById(R.id.btn_history_data);
        resetButton=(TextView)findViewById(R.id.btn_reset_set);
        saveButton=(TextView)findViewById(R.id.btn_save_set);
        backButton=findViewById(R.id.btn_back);
        contentLayout=findViewById(R.id.content_layout);
        loadingView=(LoadingView)findViewById(R.id.view_loading);
        historyButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The page listener goes on the tab strip rather than directly on the pager.
        tabStrip.setOnPageChangeListener(new GeneralizePageListener(this));
        loadData();

    }
    private void loadData() {
        PostInfoTask postInfoTask=new PostInfoTask();
        postInfoTask.setCallback(new GeneralizeLoadCallback(this,postInfoTask));
        // Retry gets the very task instance that is about to run, not a fresh one.
        loadingView.setOnAgainListener(new GeneralizeRetryListener(this,postInfoTask));
        // Loading is shown before execute so the indicator is visible for the whole request.
        loadingView.startLoading();
        postInfoTask.execute(this);
    }
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, GeneralizeTargetSettingAct.class);
        ViewUtils.startActivity(intent,context);
    }


    @Override
    public void onClick(View v) {
        if (resetButton == v) {
            // Reset is allowed only after a save. It puts the save button back to its unsaved
            // label and background. postInfo and settingFragment must be non-null by the time
            // either button is clicked.
            if (postInfo.isSave()) {
                settingFragment.reset();
                saveButton.setText("保存指标设置");
                saveButton.setBackgroundResource(R.drawable.btn2_selector);
            }
        } else if (saveButton == v) {
            // Save runs only while the current post is unsaved, so a second tap after saving does
            // nothing.
            if (!postInfo.isSave()) {
                settingFragment.save();
            }
        } else if (backButton == v) {
            finish();
        } else if (historyButton == v) {
            // History opens the month-by-month statistics screen.
            HistoryStatisticsAct.start(this);
        }

    }
}
