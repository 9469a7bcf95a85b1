/*
 * Drives ChatActivity against the test server, with a clerk logged in and chat connected before
 * each test. open() builds the activity for one fixed chat partner, MEMBER. The tests send a text
 * with an emoticon, receive messages from that partner and from another sender, press the voice
 * button with no external storage, and scroll to the top to page in older history. Results are
 * read through the message list's adapter and the chat SDK's conversation state, and
 * TestSupport.await polls for them because delivery happens asynchronously.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.easemob.chat.*;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.shop.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Chat id of the conversation every test opens; messages received from this id land in the
     * open chat, and any other id counts as arriving elsewhere.
     */
    static final String MEMBER = "1001_101_1";

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void setUp() {
        // Resets chat state (logout, no conversations, groups reloaded), so message and unread
        // counts in each test start from zero.
        HXMainActivityTest.connect("clerk", "clerk123");
    }

    static ChatActivity open() {
        // The "userId" extra selects the conversation; setup() takes the activity through create,
        // start and resume so its views and message list exist.
        return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", MEMBER)).setup().get();
    }

    @Test
    public void textWithEmojiSentAndShown() {
        ChatActivity activity = open();
        ListView list = activity.getMessageListView();
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("你好");
        // Opening the emoticon panel and tapping grid item 0 appends that emoticon's code to the
        // typed text, which the stored message keeps after the text.
        activity.findViewById(R.id.iv_emoticons_normal).performClick();
        ((GridView) activity.findViewById(R.id.expression_grid)).performItemClick(null, 0, 0);
        activity.findViewById(R.id.btn_send).performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("你好[):]", HXMainActivityTest.text(list, 0, R.id.tv_chatcontent));
        TextView shown = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_chatcontent);
        // The rendered row must show the emoticon code as exactly one ImageSpan rather than as
        // plain characters.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), ImageSpan.class).length);
        assertEquals(EMMessage.Status.SUCCESS, EMChatManager.getInstance().getConversation(MEMBER).getLastMessage().status);
    }

    @Test
    public void messageFromMemberShownOthersCounted() {
        ChatActivity activity = open();
        ListView list = activity.getMessageListView();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        HXMainActivityTest.receive(MEMBER, "在吗");
        // Waiting on a constant true only lets pending main-looper work run once, so a
        // notification, if one were posted, would already be counted.
        TestSupport.await(() -> true);
        assertEquals(0, shadowOf(notifications).size()); // the open chat's message is not notified
        HXMainActivityTest.receive("1001_102_1", "别处");
        TestSupport.await(() -> shadowOf(notifications).size() == 1);
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("在吗", HXMainActivityTest.text(list, 0, R.id.tv_chatcontent));
        // A message read while its chat is open leaves that conversation with no unread messages;
        // the total of 1 is the other sender's message.
        assertEquals(0, EMChatManager.getInstance().getConversation(MEMBER).getUnreadMsgCount());
        assertEquals(1, EMChatManager.getInstance().getUnreadMsgsCount());
    }

    @Test
    public void voiceWithoutStorageIsRefusedWithoutACrash() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        View speak = open().findViewById(R.id.btn_press_to_speak);
        // With storage removed, the press is refused with a toast; the release still goes through
        // and reports a too-short recording instead of crashing.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("发送语音需要SD卡支持", ShadowToast.getTextOfLatestToast());
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderMessagesLoadedAtTheTop() {
        for (int i = 0; i < 25; i++) {
            HXMainActivityTest.receive(MEMBER, "m" + i);
        }
        ChatSessionManager.getInstance().connect();
        ChatActivity activity = open();
        ListView list = activity.getMessageListView();
        // The first load shows only the latest 20 of the 25 messages; selecting position 0 and
        // reporting an idle scroll state (0) loads the remaining 5 above them, so "m0" becomes row
        // 0 and hasMoreData turns false.
        TestSupport.await(() -> list.getAdapter().getCount() == 20);
        list.setSelection(0);
        TestSupport.await(() -> list.getFirstVisiblePosition() == 0);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        TestSupport.await(() -> list.getAdapter().getCount() == 25);
        assertEquals("m0", HXMainActivityTest.text(list, 0, R.id.tv_chatcontent));
        assertFalse(activity.hasMoreData);
    }
}
