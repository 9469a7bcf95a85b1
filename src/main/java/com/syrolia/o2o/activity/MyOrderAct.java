/*
 * Shows the user's orders in four tabbed lists, opened through start with a status that picks the
 * first tab shown. onCreate builds one OrderListFragment per tab with this activity as its
 * ResultCallback, and flags only the chosen tab to load on its own. It then wires the pager to the
 * tab strip, styles the strip and moves to the chosen page. Fragments report back through onResult
 * with new tab titles, which replace the strip's labels. A tips banner is made visible when the
 * session asks for it.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.fragment.OrderListFragment;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ResultCallback;
import com.syrolia.o2o.util.SessionManager;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;
import com.syrolia.o2o.viewpagerindicator.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAct extends BaseActivity implements ResultCallback {

    private PagerSlidingTabStrip tabStrip;

    private int selectedPage;
    List<Fragment> fragments;
    private int status;

    View tipsLayout;
    private View closeTipsButton;

    private void setupTabs() {
        tabStrip.setShouldExpand(false);
        tabStrip.setDividerColor(getResources().getColor(R.color.grey));

        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, AppController.displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2.5f, AppController.displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, AppController.displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#dd2727"));
        tabStrip.setSelectedTextColor(Color.parseColor("#dd2727"));
        tabStrip.setTabBackground(R.drawable.background_tab);
        tabStrip.updateTabStyles();
    }

    /**
     * onCreate reads the status extra back; values 0 to 3 select a tab.
     */
    public static void start(Activity activity,int status) {
        Intent intent = new Intent();
        intent.setClass(activity, MyOrderAct.class);
        intent.putExtra("status",status);
        ViewUtils.startActivity(intent, activity);
    }

    private void setupTitleBar(String title, final Activity activity) {
        View backBtn = this.findViewById(R.id.tag_title_btn_back);
        TextView tagName = (TextView) this
                .findViewById(R.id.tag_title_title_name);
        tagName.setText(title);
        // In onCreate both arguments are this same activity.
        backBtn.setOnClickListener(new ActivityFinishClickListener(this, activity));
    }

    /**
     * Expects a String[] with one title per tab, in tab order; it logs the count and each title
     * and then passes the array to the strip.
     */
    @Override
    public void onResult(Object object) {
        Log.d("onCall", "-->call" + ((String[]) object).length);
        for (String title : (String[]) object) {
            Log.d("onCall", "-->call" + title);
        }
        tabStrip.updateTabTitles((String[]) object);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.win_orders);

        tipsLayout = findViewById(R.id.layout_tips);
        closeTipsButton = findViewById(R.id.btn_close_tips);
        closeTipsButton.setOnClickListener(new MyOrderHideClickListener(this));
        // When the session says no, the banner keeps the visibility set in the layout.
        if (SessionManager.getInstance().shouldShowTips()) {
            tipsLayout.setVisibility(View.VISIBLE);
        }

        setupTitleBar("我的订单", this);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        fragments = new ArrayList<Fragment>();

        // The second argument runs from 0 to 3 in the same order as the titles below, and this
        // activity receives the onResult calls.
        fragments.add(OrderListFragment.newInstanceWithListener(0, 0, this));
        fragments.add(OrderListFragment.newInstanceWithListener(0, 1, this));
        fragments.add(OrderListFragment.newInstanceWithListener(0, 2, this));
        fragments.add(OrderListFragment.newInstanceWithListener(0, 3, this));

        final Intent intent=getIntent();

        // With no intent or no extra, status stays 0 and the first tab is used.
        if (intent != null){
            status = intent.getIntExtra("status", 0);
        }

        // For example, status 2 sets selectedPage to 2, flags the third fragment to load itself,
        // and the pager opens on it. A value outside 0 to 3 matches no case, so selectedPage stays
        // 0 and no fragment is flagged.
        switch (status){
            case 0:
                selectedPage = 0;
                ((OrderListFragment)fragments.get(0)).setAutoLoad(true);
                break;
            case 1:
                selectedPage = 1;
                ((OrderListFragment)fragments.get(1)).setAutoLoad(true);
                break;
            case 2:
                selectedPage = 2;
                ((OrderListFragment)fragments.get(2)).setAutoLoad(true);
                break;
            case 3:
                selectedPage = 3;
                ((OrderListFragment)fragments.get(3)).setAutoLoad(true);
                break;
        }
        // Titles line up by index with the four fragments above.
        String[] titles=new String[]{"全部", "待付款", "待发货", "已发货"};

        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabStrip.setViewPager(pager);
        setupTabs();

        // Runs after the adapter is set; otherwise the pager would have no pages to select.
        pager.setCurrentItem(selectedPage);
        // The listener is set on the strip rather than on the pager, and it receives this
        // activity.
        tabStrip.setOnPageChangeListener(new MyOrderPageListener(this));
    }
}
