/*
 * Tests the hot-article list (PublicArticleAct) and the article detail it opens, as admin.
 * hottest() opens the list and waits for its first page. The tests open a row's detail and check
 * its counts, replies and paging, share from the list and from the detail, and load an unknown
 * article to see the failure page and its retry. articleShares() reads this month's share count
 * from the server, so a share is proven by that count rising.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.fragment.ArticleListFragmentTest;
import com.syrolia.o2o.model.ArticleReply;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.TaskStatisticsRequest;
import com.syrolia.o2o.shop.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotArticleDetailActTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void setUp() {
        TestSupport.logIn("admin", "admin123");
    }

    /** The hottest list as the home card opens it, after its first page came. */
    private static PublicArticleAct hottest() {
        PublicArticleAct act = Robolectric.buildActivity(PublicArticleAct.class, new Intent()).setup().get();
        // Advancing the main looper by one second runs work the list schedules on start, before
        // waiting for more than two rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.await(() -> rows(act).getCount() > 2);
        return act;
    }

    private static ListView rows(PublicArticleAct act) {
        // The pull-to-refresh wrapper holds the real ListView, whose rows the tests click and
        // inspect.
        return (ListView) ((PullToRefreshListView) act.findViewById(R.id.pull_to_refreshlistview)).getRefreshableView();
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** This month's article shares of the logged-in user, as the my-tasks card reads them. */
    private static int articleShares() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so the request key is the year, a dash, and the month plus 1;
        // January is sent as month 1.
        TaskStatisticsRequest request = new TaskStatisticsRequest(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
        TestSupport.Result result = new TestSupport.Result();
        request.setCallback(result);
        request.execute();
        // A result of 0 means the request succeeded; entry 2 of the statistics carries the
        // article-share progress.
        assertEquals(0, result.await());
        return request.getStatistics().get(2).getCurProgress();
    }

    @Test
    public void hottestArticleShowsItsDetailAndRepliesPageByPage() {
        PublicArticleAct list = hottest();
        // Clicking row 1 starts the detail; that started intent is reused to build
        // HotArticleDetailAct so it receives the same extras.
        rows(list).performItemClick(null, 1, 0);
        HotArticleDetailAct act = Robolectric.buildActivity(HotArticleDetailAct.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> act.adapter.getCount() > 0);

        assertEquals("已被浏览121次", text(act, R.id.re_amount));
        assertEquals("全部评论(3)", text(act, R.id.reply_refresh_btn));
        // Only the first five characters, the source prefix, are compared; the rest of the title
        // line is not checked.
        assertEquals("来源：本店", text(act, R.id.article_detail_title).substring(0, 5));
        assertEquals(3, act.adapter.getCount());
        assertEquals("价格很实惠", ((ArticleReply) act.adapter.getItem(0)).getContent());

        // Tapping a reply's avatar opens the image viewer.
        act.adapter.getView(0, null, act.listView).findViewById(R.id.avatar).performClick();
        assertEquals(TouchImageActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // page 2 is empty; the next pull says "last page", and only once
        ArticleListFragmentTest.pull(act.listView, true);
        // pageState becomes 1 once the empty page 2 has arrived, marking the last page.
        TestSupport.await(() -> act.pageState == 1);
        ArticleListFragmentTest.pull(act.listView, true);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        ArticleListFragmentTest.pull(act.listView, true);
        // The third pull must not toast again, and the list keeps its 3 replies.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(3, act.adapter.getCount());
    }

    @Test
    public void sharesFromListAndDetailAreRecordedAndDetailOpensShareSheet() {
        int before = articleShares();
        PublicArticleAct list = hottest();
        ListView rows = rows(list);
        // The share button on row 0 shows the title and share link in a toast and records one
        // share on the server.
        TestSupport.adapterOf(rows).getView(0, null, rows).findViewById(R.id.btn_public).performClick();
        assertEquals("双十二全场耳机八折  http://127.0.0.1:18080/share/article/1", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> articleShares() == before + 1);

        Intent intent = new Intent().putExtra("articleId", 2L).putExtra("shareUrl", "http://s/2");
        HotArticleDetailAct act = Robolectric.buildActivity(HotArticleDetailAct.class, intent).setup().get();
        // The share button is used only after the detail request has its article, so the wait
        // targets that field.
        TestSupport.await(() -> act.detailRequest.article != null);
        act.findViewById(R.id.mycircle_third_top_title_share_btn).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        // The share opens a chooser, and the wrapped intent in EXTRA_INTENT carries the shareUrl
        // extra as its text.
        assertEquals("http://s/2", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        TestSupport.await(() -> articleShares() == before + 2);
    }

    @Test
    public void unknownArticleShowsFailureAndRetriesOnTap() {
        HotArticleDetailAct act = Robolectric.buildActivity(HotArticleDetailAct.class,
                new Intent().putExtra("articleId", 99L)).setup().get();
        // Id 99 is not on the server, so the flipper shows child 2, the failure page; retry
        // switches to child 0 at once, then fails back to 2.
        TestSupport.await(() -> act.flipperView.getDisplayedChild() == 2);
        act.flipperView.getRetryBtn().performClick();
        assertEquals(0, act.flipperView.getDisplayedChild());
        TestSupport.await(() -> act.flipperView.getDisplayedChild() == 2);
    }
}
