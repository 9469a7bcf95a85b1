/*
 * Robolectric test of the tab strip on PublicArticleAct, run as "admin" against the TestSupport
 * server. It finds the two tab views inside the strip and clicks the second. The pager must then
 * show page 1, and the selected mark must move from the first tab to the second.
 */
package com.syrolia.o2o.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.activity.PublicArticleAct;
import com.syrolia.o2o.shop.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Test
    public void tabClickShowsItsPage() {
        TestSupport.logIn("admin", "admin123");
        PublicArticleAct act = Robolectric.buildActivity(PublicArticleAct.class).setup().get();
        ViewPager pager = (ViewPager) act.findViewById(R.id.pager);
        // The strip holds a single container whose children are the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) act.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        // Before any click the first tab is the selected one.
        assertTrue(tabs.getChildAt(0).isSelected());

        tabs.getChildAt(1).performClick();
        TestSupport.await(() -> true);
        // The click has to change both the pager's page and the selected tab.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }
}
