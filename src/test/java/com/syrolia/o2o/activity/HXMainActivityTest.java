/*
 * Exercises the chat hub HXMainActivity: its conversation list, unread badge, search filter,
 * context-menu delete, contacts page, and its reaction to chat disconnects. It also holds helpers
 * the other chat tests share. connect() leaves the app logged in and connected, with no
 * conversations and groups loaded. receive() injects an incoming text message into the chat SDK,
 * text() reads a TextView from an adapter row, and menu() simulates picking a context-menu item on
 * a list position.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.easemob.EMError;
import com.easemob.chat.*;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.GroupListRequest;
import com.syrolia.o2o.shop.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HXMainActivityTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void setUp() {
        connect("clerk", "clerk123");
    }

    /** Logged in, chat connected as the app does, no conversations, groups loaded as MainActivity does. */
    static void connect(String user, String password) {
        ChatSessionManager chat = ChatSessionManager.getInstance();
        // Logging out and clearing cached groups first makes the call repeatable between tests,
        // whoever was logged in before.
        EMChatManager.getInstance().logout(null);
        chat.groupLists.clear();
        chat.groupNames.clear();
        TestSupport.logIn(user, password);
        chat.connect();
        // Conversations are deleted after connecting, so none left by earlier tests remain.
        EMChatManager.getInstance().deleteAllConversation();
        GroupListRequest groups = new GroupListRequest();
        // The group callback fills ChatSessionManager's groupNames and groupLists; here no
        // activity is passed, and the wait ends once at least one group name is present.
        groups.setCallback(new MainGroupLoadCallback(null, groups));
        groups.execute();
        TestSupport.await(() -> !chat.groupNames.isEmpty());
    }

    static void receive(String from, String text) {
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        msg.setFrom(from);
        msg.addBody(new TextMessageBody(text));
        long now = System.currentTimeMillis();
        // Spins until the clock has moved past the current millisecond, so messages received back
        // to back do not share a time and keep their receive order.
        TestSupport.await(() -> System.currentTimeMillis() > now);
        EMChatManager.getInstance().onMessageReceived(msg);
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static void menu(HXMainActivity activity, int id, int position) {
        // The menu info carries the list position as both position and id; the activity reads it
        // through getMenuInfo to learn which row the menu was opened on.
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(id) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
    }

    @Test
    public void theGroupsEntryKeepsItsFixedName() {
        receive("item_groups", "大家好");
        HXMainActivity activity = Robolectric.buildActivity(HXMainActivity.class, new Intent()).setup().get();
        // A message from the "item_groups" sender is still listed under the fixed group-chat name,
        // not the sender id.
        assertEquals("群聊", text((ListView) activity.findViewById(R.id.list), 0, R.id.name));
    }

    @Test
    public void conversationsAndContacts() {
        receive("1001_101_1", "你好");
        receive("1001_102_1", "在吗");
        HXMainActivity activity = Robolectric.buildActivity(HXMainActivity.class, new Intent()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        TextView unread = (TextView) activity.findViewById(R.id.unread_msg_number);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("老顾客", text(list, 0, R.id.name));

        receive("1001_103_1", "新消息");
        TestSupport.await(() -> list.getAdapter().getCount() == 3);
        // The badge counts unread messages across all conversations: three senders with one
        // message each gives "3".
        assertEquals("3", unread.getText().toString());

        EditText query = (EditText) activity.findViewById(R.id.query);
        // The query matches on the chat id: "1001_101" keeps one conversation, and the shorter
        // "1001_10" matches all three again.
        query.setText("1001_101");
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        query.setText("1001_10");
        TestSupport.await(() -> list.getAdapter().getCount() == 3);

        // Row 0 is the newest conversation, the one just received from 1001_103_1, whose chat is
        // started with that id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("1001_103_1", shadowOf(activity).getNextStartedActivity().getStringExtra("userId"));

        menu(activity, R.id.list, 1); // not a delete item
        assertEquals(3, EMChatManager.getInstance().getAllConversations().size());
        // With rows newest first (103, 102, 101), position 1 is 1001_102_1; deleting it also drops
        // its unread message, so the badge goes from 3 to 2.
        menu(activity, R.id.delete_message, 1);
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("1001_102_1"));
        assertEquals("2", unread.getText().toString());

        activity.viewPager.setCurrentItem(1, false);
        TestSupport.await(() -> true);
        // The contacts page is fragment 1, and its root's first child is the expandable list.
        ExpandableListView contacts = (ExpandableListView) ((ViewGroup) activity.fragments.get(1).getView()).getChildAt(0);
        ExpandableListAdapter groups = contacts.getExpandableListAdapter();
        assertEquals(5, groups.getGroupCount());
        assertEquals("我的会员", groups.getGroup(1));
        assertEquals(2, groups.getChildrenCount(1));
        contacts.expandGroup(1);
        // With group 0 collapsed, group 1's header sits at flat position 1 and its first child at
        // 2, whose click starts the detail with userId 101 as a long.
        contacts.performItemClick(null, 2, 0);
        assertEquals(101L, shadowOf(activity).getNextStartedActivity().getLongExtra("userId", 0));
    }

    @Test
    public void disconnectsShowTheErrorBarOrOpenTheirDialogs() {
        ActivityController<HXMainActivity> closed = Robolectric.buildActivity(HXMainActivity.class, new Intent()).setup();
        View closedBar = closed.get().findViewById(R.id.rl_error_item);
        // This hub is fully destroyed; its error bar staying GONE later shows that a destroyed hub
        // no longer reacts to disconnects.
        closed.pause().stop().destroy();
        ActivityController<HXMainActivity> hub = Robolectric.buildActivity(HXMainActivity.class, new Intent()).setup();
        HXMainActivity activity = hub.get();
        View bar = activity.findViewById(R.id.rl_error_item);
        TextView message = activity.findViewById(R.id.tv_connect_errormsg);
        // With no active network, a disconnect with code 0 shows the network-unavailable message
        // in the error bar.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EMChatManager.getInstance().onDisconnected(0);
        TestSupport.await(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("当前网络不可用，请检查网络设置", message.getText().toString());
        assertEquals(View.GONE, closedBar.getVisibility());

        // A removed user starts an intent flagged account_removed, which the hub later receives
        // back as a new intent.
        EMChatManager.getInstance().onDisconnected(EMError.USER_REMOVED);
        TestSupport.await(() -> true);
        Intent removed = shadowOf(activity).getNextStartedActivity();
        assertTrue(removed.getBooleanExtra("account_removed", false));
        // A login conflict sends the user to MainActivity with the conflict flag set.
        EMChatManager.getInstance().onDisconnected(EMError.CONNECTION_CONFLICT);
        TestSupport.await(() -> true);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("conflict", false));

        // The hub already runs, so the removal reaches it as a new intent; a recreated hub keeps knowing it.
        hub.newIntent(removed);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        activity.viewPager.setCurrentItem(1, false); // support-v4 r7 can't save a hidden page without state
        // The removed-account flag must survive recreation of the activity.
        assertTrue(hub.recreate().get().isAccountRemoved());
    }
}
