package com.syrolia.o2o.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.easemob.chat.*;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.shop.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    static final String MEMBER = "1001_101_1";

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void setUp() {
        HXMainActivityTest.connect("clerk", "clerk123");
    }

    static ChatActivity open() {
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", MEMBER)).setup().get();
    }

    @Test
    public void textWithEmojiSentAndShown() {
        ChatActivity activity = open();
        ListView list = activity.getMessageListView();
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("你好");
        activity.findViewById(R.id.iv_emoticons_normal).performClick();
        ((GridView) activity.findViewById(R.id.expression_grid)).performItemClick(null, 0, 0);
        activity.findViewById(R.id.btn_send).performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("你好[):]", HXMainActivityTest.text(list, 0, R.id.tv_chatcontent));
        assertEquals(EMMessage.Status.SUCCESS, EMChatManager.getInstance().getConversation(MEMBER).getLastMessage().status);
    }

    @Test
    public void messageFromMemberShownOthersCounted() {
        ChatActivity activity = open();
        ListView list = activity.getMessageListView();
        HXMainActivityTest.receive(MEMBER, "在吗");
        HXMainActivityTest.receive("1001_102_1", "别处");
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("在吗", HXMainActivityTest.text(list, 0, R.id.tv_chatcontent));
        assertEquals(0, EMChatManager.getInstance().getConversation(MEMBER).getUnreadMsgCount());
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
    }

    @Test
    public void olderMessagesLoadedAtTheTop() {
        for (int i = 0; i < 25; i++) {
            HXMainActivityTest.receive(MEMBER, "m" + i);
        }
        ChatSessionManager.getInstance().connect();
        ChatActivity activity = open();
        ListView list = activity.getMessageListView();
        TestSupport.await(() -> list.getAdapter().getCount() == 20);
        list.setSelection(0);
        TestSupport.await(() -> list.getFirstVisiblePosition() == 0);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        TestSupport.await(() -> list.getAdapter().getCount() == 25);
        assertEquals("m0", HXMainActivityTest.text(list, 0, R.id.tv_chatcontent));
        assertFalse(activity.hasMoreData);
    }
}
