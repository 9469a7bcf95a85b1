/*
 * Shows delivery lists in two tabs, reusing the orders layout. onCreate sets the title bar and
 * builds two OrderListFragment pages, flagging only the first to load on its own. It then connects
 * the pager to the tab strip, styles the strip, and registers ShippingPageListener on it. No page
 * is selected explicitly, so the screen opens on the first tab.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.fragment.OrderListFragment;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;
import com.syrolia.o2o.viewpagerindicator.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShippingListAct extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    List<Fragment> fragments;

    /**
     * Same values as the orders screen except that tabs expand. Sizes are converted with the
     * display metrics, so 16sp at a scaled density of 2 gives 32px.
     */
    private void setupTabs() {
        tabStrip.setShouldExpand(true);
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

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ShippingListAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    private void setupTitleBar(String title, final Activity activity) {
        View backBtn = this.findViewById(R.id.tag_title_btn_back);
        TextView tagName = (TextView) this
                .findViewById(R.id.tag_title_title_name);
        tagName.setText(title);
        // In onCreate both arguments are this same activity.
        backBtn.setOnClickListener(new ShippingFinishClickListener(this, activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; the title bar is then taken from the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.win_orders);
        setupTitleBar("送货清单", this);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        fragments = new ArrayList<Fragment>();

        // Each tab passes the same value for both arguments: 1 for the first tab and 2 for the
        // second.
        fragments.add(OrderListFragment.newInstance(1,1));
        fragments.add(OrderListFragment.newInstance(2,2));
        ((OrderListFragment) fragments.get(0)).setAutoLoad(true);

        // Titles pair by index with the two fragments above.
        String[] titles=new String[]{"送货中","已送货"};
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments,titles ));
        tabStrip.setViewPager(pager);
        setupTabs();

        // Registered on the strip, and the listener receives this activity.
        tabStrip.setOnPageChangeListener(new ShippingPageListener(this));
    }


}
