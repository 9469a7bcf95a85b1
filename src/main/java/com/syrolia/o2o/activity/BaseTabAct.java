/*
 * Hosts a set of fragment pages in a swipeable pager under a sliding tab strip, and styles that
 * strip. onCreate inflates the layout, finds the pager and the strip through the overridable id
 * methods, and then calls initViews so a subclass can fill fragments. Only after that does it
 * build the adapter, which gets fragments and getTabTitles so that index i of each names one page.
 * The style fields are pushed to the strip on every onResume, so setter calls made during
 * initViews show on first display.
 */
package com.syrolia.o2o.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Menu;
import android.view.Window;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.view.FixedViewPager;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;
import com.syrolia.o2o.viewpagerindicator.TabPagerAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabAct extends BaseActivity{
    /**
     * tab
     */
    protected PagerSlidingTabStrip tabStrip;

    protected FixedViewPager viewPager;

    /**
     * Filled by subclasses in initViews, one entry per title returned by getTabTitles, in the same
     * order.
     */
    protected List<Fragment> fragments=new ArrayList<Fragment>();

    protected abstract void initViews();

    protected abstract String[]getTabTitles();

    private boolean shouldExpand=true;
    /**
     * Holds a color resource id, not a color value; applyTabStyle resolves it through
     * getResources().getColor.
     */
    private int dividerColor= R.color.grey;
    /**
     * The two heights are in dp and the text size below is in sp; applyTabStyle converts each to
     * pixels.
     */
    private int underlineHeight=1;
    private float indicatorHeight=2.5f;
    private int textSize=16;
    private String selectedTextColor="#dd2727";
    private String indicatorColor="#dd2727";
    private int tabBackground=R.drawable.background_tab;

    /**
     * Works only after onCreate has assigned viewPager.
     */
    protected void setCurrentPage(int position){
        viewPager.setCurrentItem(position);
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTabBackground(int tabBackground) {
        this.tabBackground = tabBackground;
    }
    protected  int getPagerId(){
        return R.id.pager;
    }
    protected  int getTabsId(){
        return R.id.tabs;
    }
    protected int getLayoutId(){
        return R.layout.viewpage_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewPager = (FixedViewPager) findViewById(getPagerId());
        tabStrip = (PagerSlidingTabStrip)findViewById(getTabsId());
        // Must come before the adapter is built, because the adapter takes fragments and the
        // titles as they stand at that moment.
        initViews();
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, getTabTitles()));
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Make menu item icons visible in the action bar overflow menu
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Reflection runs only for a class named MenuBuilder; any exception is printed and the
            // super call below still runs.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied on each resume, so values passed to the setters show after the next resume.
        applyTabStyle();
    }

    private void applyTabStyle(){
        tabStrip.setShouldExpand(shouldExpand);
        tabStrip.setDividerColor(getResources().getColor(dividerColor));

        // For example, at density 3, 1dp becomes 3px and 2.5dp becomes 7.5, which the cast
        // truncates to 7px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underlineHeight, AppController.displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, AppController.displayMetrics));
        // Uses the scaled density, so a 16sp label follows the user's font size setting.
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, AppController.displayMetrics));
        // parseColor reads a #RRGGBB string as a fully opaque color.
        tabStrip.setIndicatorColor(Color.parseColor(indicatorColor));
        tabStrip.setSelectedTextColor(Color.parseColor(selectedTextColor));
        tabStrip.setTabBackground(tabBackground);
        tabStrip.updateTabStyles();
    }

}
