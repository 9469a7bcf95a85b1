/*
 * Tests the article lists of NewsArticleAct, driven by touch pulls. It covers paging forward, the
 * end of paging, reloading and opening a news item's detail. setUp idles the main looper for a
 * second because the first page is requested that long after the first resume. tab() looks up a
 * pager fragment by the tag FragmentPagerAdapter gives it.
 */
package com.syrolia.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.activity.NewsArticleAct;
import com.syrolia.o2o.activity.NewsArticleDetailAct;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.shop.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private NewsArticleAct act;

    @Before
    public void setUp() {
        TestSupport.logIn("admin", "admin123");
        act = Robolectric.buildActivity(NewsArticleAct.class, new Intent()).setup().get();
        // the first page is asked one second after the first resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls a list by touch: from its end for the next page, or from its start to reload. */
    public static void pull(PullToRefreshListView view, boolean fromEnd) {
        ListView list = (ListView) view.getRefreshableView();
        // Lets main-thread work queued within the next half second run before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Scrolls by a whole list height at a time, at most 20 times, until the list can scroll no
        // further that way. The pull then begins from the very end or the very start.
        for (int i = 0; i < 20 && list.canScrollVertically(fromEnd ? 1 : -1); i++) {
            list.scrollListBy(fromEnd ? list.getHeight() : -list.getHeight());
        }
        // The drag starts at mid-height and moves 300 px up to reach the next page, or down to
        // reload. For example, a height of 800 gives y = 400, ending at 100 or 700.
        int y = view.getHeight() / 2, to = fromEnd ? y - 300 : y + 300;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, to, 0));
    }

    private ArticleListFragment tab(int position) {
        return (ArticleListFragment) act.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static String title(ArticleListFragment f, int i) {
        return ((ShopArticle) f.adapter.getItem(i)).getTitle();
    }

    @Test
    public void trainingListPagesOnPullUpAndReloadsOnPullDown() {
        ArticleListFragment training = tab(1);
        // The first page holds ten training articles.
        TestSupport.await(() -> training.adapter.getCount() == 10);
        assertEquals("会员维护培训第一课", title(training, 0));
        ListView list = (ListView) training.listView.getRefreshableView(); // an article without replies shares nothing
        // A row is built for the first article and then rebound to an appended article with
        // replyAmount -1. Its public button must hide. Removing the extra item afterwards restores
        // the count to ten before paging.
        View row = training.adapter.getView(0, null, list);
        training.adapter.addItem(new Gson().fromJson("{\"title\":\"通知\",\"replyAmount\":-1}", ShopArticle.class), false);
        training.adapter.getView(10, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_public).getVisibility());
        training.adapter.getItems().remove(10);

        pull(training.listView, true);
        // Page two adds one article, giving 11.
        TestSupport.await(() -> training.adapter.getCount() == 11);
        assertEquals("店员培训第10期", title(training, 10));

        // The third page comes back empty and sets noMoreData. The next pull shows the toast
        // instead, and the count stays at 11.
        pull(training.listView, true); // page 3 is empty: paging ends
        TestSupport.await(() -> training.noMoreData);
        pull(training.listView, true);
        TestSupport.await(() -> "亲，没有新数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, training.adapter.getCount());

        // Pulling from the start reloads only the first page, so the count drops back to 10.
        pull(training.listView, false);
        TestSupport.await(() -> training.adapter.getCount() == 10);
        assertEquals("会员维护培训第一课", title(training, 0));

        // The reload also clears the end of paging, so page two loads again and the count is 11.
        pull(training.listView, true); // a reload lets the later pages load again
        TestSupport.await(() -> training.adapter.getCount() == 11);
    }

    @Test
    public void newsItemOpensNewsDetailWithItsPage() {
        ArticleListFragment news = tab(0);
        TestSupport.await(() -> news.adapter.getCount() == 2);
        ((ListView) news.listView.getRefreshableView()).performItemClick(null, 1, 0);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(NewsArticleDetailAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(4L, intent.getLongExtra("articleId", 0));

        NewsArticleDetailAct detail = Robolectric.buildActivity(NewsArticleDetailAct.class, intent).setup().get();
        TextView source = detail.findViewById(R.id.article_detail_title);
        TestSupport.await(() -> source.getText().length() > 0);
        assertTrue(source.getText().toString().startsWith("来源：行业资讯"));
        // The detail page loads that article's share URL from the local test server into its
        // WebView.
        assertEquals("http://127.0.0.1:18080/share/article/4",
                shadowOf((WebView) detail.findViewById(R.id.article_detail_maimcontent)).getLastLoadedUrl());
    }
}
