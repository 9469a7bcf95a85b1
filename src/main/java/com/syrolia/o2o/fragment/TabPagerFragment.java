/*
 * Base for tabbed screens. Subclasses supply the page fragments and titles, and createAdapter puts
 * them into a TabPagerAdapter on the activity's fragment manager. initViews gives that adapter to
 * the pager before binding the tab strip to the pager.
 */
package com.syrolia.o2o.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.FixedViewPager;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;
import com.syrolia.o2o.viewpagerindicator.TabPagerAdapter;

import java.util.List;

public abstract class TabPagerFragment extends BaseFragment {

    protected PagerSlidingTabStrip tabStrip;
    protected FixedViewPager viewPager;

    @Override
    protected void initViews() {
        viewPager = (FixedViewPager) findView(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findView(R.id.tabs);
        viewPager.setAdapter(createAdapter());
        // The pager gets its adapter before the strip is linked, because the strip builds its tabs
        // from the pager's adapter.
        tabStrip.setViewPager(viewPager);
        ViewUtils.setupTabStrip(tabStrip);
    }

    protected abstract List<Fragment> getFragments();

    protected abstract String[] getTitles();

    protected FragmentPagerAdapter createAdapter(){
        // Uses the activity's fragment manager, not this fragment's child manager.
        return new TabPagerAdapter(getActivity().getSupportFragmentManager(), getFragments(), getTitles());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.viewpage_container;
    }
}
