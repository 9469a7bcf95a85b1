/*
 * Tests the data-center tab of the main screen. It covers order counts and operating figures in
 * cards, prompt cells that open orders or a chat, month navigation, and promotion-earnings lists
 * with their detail screen. open() logs in and overrides the session's user id, which decides
 * whether the load succeeds or fails. It then clicks tab 2 and waits until loading ends either
 * way. text() flattens views into "|"-prefixed text for matching, and the tall screen lets every
 * card lay out.
 */
package com.syrolia.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.activity.ChatActivity;
import com.syrolia.o2o.activity.DataCenterDetailAct;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.activity.MyOrderAct;
import com.syrolia.o2o.adapter.DataCenterAdapter;
import com.syrolia.o2o.model.SpreadBenifit;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DataCenterFragmentTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private MainActivity main;

    /** Logs in, opens tab 2 of the main screen and waits for its cards (or its failure). */
    private DataCenterFragment open(String user, String password, long userId) {
        TestSupport.logIn(user, password);
        AppSession.account.setUserId(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabRadioGroup.getChildAt(2).performClick();
        DataCenterFragment f = (DataCenterFragment) main.fragments.get(2);
        // loadingView is checked for null first because it stays unset until the fragment's view
        // is built. The wait ends when the view is hidden or shows the retry text.
        TestSupport.await(() -> f.loadingView != null && f.loadingView.getVisibility() == View.GONE
                || f.loadingView != null && text(f.loadingView).equals("|加载失败，点击重试"));
        return f;
    }

    static String text(View v) {
        if (v instanceof TextView) {
            return "|" + ((TextView) v).getText();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Picks the month before this one (the seed's other month) in the card's month picker. */
    private static void pickLastMonth(View card) {
        card.findViewById(R.id.btn_select_month).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The previous month is computed from the current one. In January this gives 0, so the
        // picker first steps back a year and month becomes 12. In March it gives 2, which is grid
        // index 1.
        int month = FormatUtils.getCurrentMonth() - 1;
        if (month == 0) {
            dialog.findViewById(R.id.btn_before_year).performClick();
            month = 12;
        }
        GridView months = (GridView) dialog.findViewById(R.id.grid_view);
        // Grid cells are indexed month minus one. The cell is built through the adapter and
        // clicked, so its own click handler makes the choice.
        months.getAdapter().getView(month - 1, null, months).performClick();
    }

    @Test
    public void tabShowsTheServersCardsAndAPromptOpensItsOrders() {
        DataCenterFragment f = open("manager", "manager123", 2);
        String t = text(f.getView());
        assertTrue(t, t.contains("|待处理订单| (3)|待付款订单| (1)|待发货订单| (2)|已发货订单| (2)|经营数据"));
        assertTrue(t, t.contains("|" + FormatUtils.getCurrentMonth() + "月|选择月份|下个月|3|APP安装量|2|APP注册量|2535"));
        assertTrue(t, t.contains("|店长推广|店员推广|会员推广|"));

        GridView prompts = (GridView) f.getView().findViewById(R.id.grid_view);
        // The third prompt cell opens MyOrderAct with status 2.
        prompts.getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderAct.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("status", -1));

        // An unread message of a prompt's chat account counts in its cell, which opens that chat.
        EMChatManager.getInstance().logout(null);
        ChatSessionManager.getInstance().connect();
        EMChatManager.getInstance().deleteAllConversation();
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setFrom("yam_news_user");
        msg.addBody(new TextMessageBody("news"));
        EMChatManager.getInstance().onMessageReceived(msg);
        f.getView().findViewById(R.id.btn_message_prompt).performClick();
        TestSupport.await(() -> text(prompts).startsWith("|示例资讯| (1)"));
        prompts.getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yam_news_user", next.getStringExtra("userId"));
    }

    @Test
    public void operationFiguresOfAnotherMonthAndNoFutureMonth() {
        DataCenterFragment f = open("manager", "manager123", 2);
        f.getView().findViewById(R.id.btn_next_month).performClick();
        // Moving past the current month is refused with a toast.
        assertEquals("月份不能大于当前月", ShadowToast.getTextOfLatestToast());

        pickLastMonth(f.getView());
        // The previous month's figures differ from the current month's, which shows that the
        // picker's choice reloaded the card.
        TestSupport.await(() -> text(f.getView()).contains("|2|APP安装量|2|APP注册量|427|商品成交额|820|商铺访客数"));
    }

    @Test
    public void failedLoadRetriesThenARowOpensThePersonsDetail() {
        // User id 999 makes the load fail. Switching to id 1 and clicking the retry view then
        // succeeds.
        DataCenterFragment f = open("admin", "admin123", 999);
        assertEquals("|加载失败，点击重试", text(f.loadingView));
        AppSession.account.setUserId(1);
        f.loadingView.performClick();
        TestSupport.await(() -> f.loadingView.getVisibility() == View.GONE);

        RadioGroup tabs = f.getView().findViewById(R.id.rg_shop_spread);
        // The third radio button switches the list to the shop's staff earnings.
        tabs.getChildAt(2).performClick(); // staff see the shop's staff list too
        assertTrue(text(f.getView()), text(f.getView()).contains("|当月店员推广收益统计：|124.80|王店长|店长|88.00|"));
        tabs.getChildAt(0).performClick();
        // The before-month button reloads the personal earnings for the previous month.
        f.getView().findViewById(R.id.btn_before_month).performClick();
        TestSupport.await(() -> text(f.getView()).contains("|当月我的推广收益统计：|150.00|王店长|店长|150.00"));
        // The list is looked up from the radio group's parent. findViewById on the whole fragment
        // view returns the first view with that id, which need not be this list.
        ListView rows = (ListView) ((View) f.getView().findViewById(R.id.rg_shop_spread).getParent()).findViewById(R.id.list_view);
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();

        DataCenterDetailAct detail = Robolectric.buildActivity(DataCenterDetailAct.class, next).setup().get();
        TestSupport.await(() -> detail.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        String t = text(detail.findViewById(R.id.list_view));
        assertTrue(t, t.contains("|APP推广|转发量/月指标|90次/200次|"));
        assertTrue(t, t.contains("|商品推广|转发量/月指标|70次/150次|应得佣金|￥150.0"));
        assertTrue(t, t.contains("|文章推广|转发量/月指标|40篇/80次|") && t.endsWith("|150.00"));

        // A benefit with only a name set is appended. Its row must still render, starting with
        // that name.
        ListView list = detail.findViewById(R.id.list_view); // a benefit of no known type takes the simple row
        DataCenterAdapter benefits = (DataCenterAdapter) list.getAdapter();
        SpreadBenifit other = new SpreadBenifit();
        other.setName("其他奖励");
        benefits.addItem(other, true);
        assertTrue(text(benefits.getView(benefits.getCount() - 1, null, list)).startsWith("|其他奖励|"));
    }
}
