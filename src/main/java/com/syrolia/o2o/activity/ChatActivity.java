/*
 * Runs one conversation through the chat SDK. onCreate wires the input bar, emoji grid, voice
 * recorder and message list, then reads the chat type and id from the intent. A chat room (type 3)
 * is joined first; for other types the conversation and list open at once. send only adds messages
 * to the conversation, and ChatMessageAdapter sends them when it draws them. While resumed, the
 * screen listens for new and offline messages: it refreshes the list for this chat and passes
 * other chats to the notifier. Panels, voice mode and the keyboard are switched only through view
 * visibility.
 */
package com.syrolia.o2o.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatuidemo.adapter.ExpressionAdapter;
import com.easemob.util.VoiceRecorder;
import com.syrolia.o2o.adapter.ChatMessageAdapter;
import com.syrolia.o2o.application.VoicePlayClickListener;
import com.syrolia.o2o.application.ChatNotifierManager;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.KeyboardUtil;
import com.syrolia.o2o.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面: extras "userId" for a member, or "groupId" with "chatType" (2 group, 3 chat room).
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

    /**
     * Shows frames[msg.what] as set by MicImageHandler while recording.
     */
    ImageView micImage;
    /** Microphone level frames, 0 to 13, shown while recording. */
    Drawable[] frames;
    /**
     * showPanel makes this visible with either emojiContainer or buttonContainer inside it; the
     * emoji-hide button, btn_more and btn_blacklist close it.
     */
    View morePanel;
    View emojiShowButton;
    View emojiHideButton;
    View emojiContainer;
    View buttonContainer;
    View inputBar;
    /** The keyboard-mode button, shown in voice mode: emoji go in only while it is hidden. */
    View keyboardModeButton;
    private View voiceButton;
    private View speakButton;
    EditText editText;
    private ListView listView;
    View loadMoreProgress;
    View recordingContainer;
    TextView recordingHint;
    /**
     * Reports through MicImageHandler, whose message what indexes frames and so must stay within 0
     * to 13.
     */
    VoiceRecorder voiceRecorder;
    /**
     * SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed while held; onPause releases it if it is
     * held.
     */
    PowerManager.WakeLock wakeLock;
    /** 1 single chat, 2 group, 3 chat room. */
    int chatType;
    String chatId;
    EMChatRoom chatRoom;
    /**
     * For a chat room, onCreate leaves this and messageAdapter null; they are set only when
     * initConversation and initMessageList run.
     */
    EMConversation conversation;
    ChatMessageAdapter messageAdapter;
    boolean isLoading;
    boolean hasMoreData = true;
    /**
     * Kept so onDestroy can remove the same listener object; it is set only for chat rooms.
     */
    private ChatRoomChangeListener roomListener;
    /**
     * Kept in a field because onClick calls it directly when switching between voice and keyboard
     * mode.
     */
    private HidePanelsTouchListener hidePanels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_chat);
        ViewUtils.setupBackButton(findViewById(R.id.btn_back));
        listView = (ListView) findViewById(R.id.list);
        loadMoreProgress = findViewById(R.id.pb_load_more);
        recordingContainer = findViewById(R.id.recording_container);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        micImage = (ImageView) findViewById(R.id.mic_image);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        inputBar = findViewById(R.id.edittext_layout);
        morePanel = findViewById(R.id.more);
        emojiShowButton = findViewById(R.id.iv_emoticons_normal);
        emojiHideButton = findViewById(R.id.iv_emoticons_checked);
        emojiContainer = findViewById(R.id.ll_face_container);
        buttonContainer = findViewById(R.id.ll_btn_container);
        voiceButton = findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        speakButton = findViewById(R.id.btn_press_to_speak);
        // All these buttons share this activity's onClick, which tells them apart by id.
        for (int id : new int[] { R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.iv_emoticons_normal,
                R.id.iv_emoticons_checked, R.id.btn_more, R.id.btn_send, R.id.btn_blacklist }) {
            findViewById(id).setOnClickListener(this);
        }
        editText.setOnClickListener(new InputBarClickListener(this));
        editText.setOnFocusChangeListener(new InputBarFocusListener(this));
        speakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        listView.setOnTouchListener(hidePanels = new HidePanelsTouchListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        // The grid lists ee_1 through ee_35 and then the delete entry, 36 items in grid order, so
        // a grid position maps straight to one name.
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= 35; i++) {
            names.add("ee_" + i);
        }
        names.add("delete_expression");
        ExpressionAdapter expressions = new ExpressionAdapter(this, 0, names);
        GridView grid = (GridView) findViewById(R.id.expression_grid);
        grid.setAdapter(expressions);
        grid.setOnItemClickListener(new ExpressionClickListener(this, expressions));

        // There are 14 frames, one per microphone level index from 0 to 13.
        frames = new Drawable[14];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.red_dd2727)),
                    Gravity.BOTTOM, ClipDrawable.VERTICAL);
            // ClipDrawable levels run from 0 to 10000, so frame i shows (i+1)/14 of the height
            // from the bottom. For example, frame 0 gets 10000/14 = 714 in integer division, and
            // frame 13 gets the full 10000.
            frames[i].setLevel((i + 1) * 10000 / frames.length);
        }
        // The handler is created on the UI thread, so frame changes from the recorder reach the
        // ImageView on that thread.
        voiceRecorder = new VoiceRecorder(new MicImageHandler(this));
        // The lock is only created here.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "o2o:chat");

        // With no extra the type defaults to 1, a single chat. A single chat reads its id from
        // "userId", and the other types read it from "groupId".
        chatType = getIntent().getIntExtra("chatType", 1);
        chatId = getIntent().getStringExtra(chatType == 1 ? "userId" : "groupId");
        String title = chatId;
        if (chatType == 1) {
            // A member's chat id is shopId_userId_suffix
            String[] parts = chatId.split("_");
            // The remark name is looked up only for a three-part id with a numeric middle part;
            // for example, 12_345_x looks up 345. For any other id, or an empty name, the raw chat
            // id stays as the title.
            String name = parts.length == 3 && parts[1].matches("\\d+") ? ChatSessionManager.getInstance().getRemarkNameById(parts[1]) : "";
            if (!name.isEmpty()) {
                title = name;
            }
        } else {
            // Only single chats get the more button.
            findViewById(R.id.btn_more).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.name)).setText(title);
        // A room must be joined before its conversation is read, so opening the conversation is
        // left to the join path. The progress dialog goes to JoinRoomCallback.
        if (chatType == 3) {
            roomListener = new ChatRoomChangeListener(this);
            EMChatManager.getInstance().addChatRoomChangeListener(roomListener);
            ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.chat_joining_room));
            EMChatManager.getInstance().joinChatRoom(chatId, new JoinRoomCallback(this, dialog));
        } else {
            initConversation();
            initMessageList();
        }
    }

    void initConversation() {
        // EMConversationType is indexed by chatType - 1, so types 1, 2 and 3 take its first three
        // declared values; any other chatType fails the array access.
        conversation = EMChatManager.getInstance().getConversationByType(chatId,
                EMConversation.EMConversationType.values()[chatType - 1]);
        // Opening the chat clears its unread count.
        conversation.resetUnreadMsgCount();
    }

    void initMessageList() {
        messageAdapter = new ChatMessageAdapter(this, conversation);
        listView.setAdapter(messageAdapter);
        messageAdapter.refreshSelectLast();
    }

    public ListView getMessageListView() {
        return listView;
    }

    void hideKeyboard() {
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * The keyboard is hidden before the panel opens. emoji true shows the emoji grid and swaps the
     * emoji buttons so the checked one is visible; false shows the button container and the normal
     * emoji button.
     */
    private void showPanel(boolean emoji) {
        hideKeyboard();
        morePanel.setVisibility(View.VISIBLE);
        emojiContainer.setVisibility(emoji ? View.VISIBLE : View.GONE);
        buttonContainer.setVisibility(emoji ? View.GONE : View.VISIBLE);
        emojiShowButton.setVisibility(emoji ? View.INVISIBLE : View.VISIBLE);
        emojiHideButton.setVisibility(emoji ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // An empty text is not sent, and the field is cleared only after a send.
                String content = editText.getText().toString();
                if (content.length() > 0) {
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    message.addBody(new TextMessageBody(content));
                    send(message);
                    editText.setText("");
                }
                break;
            case R.id.btn_set_mode_voice:
            case R.id.btn_set_mode_keyboard:
                // Both mode buttons come here, and the clicked view decides the mode.
                boolean voice = v == voiceButton;
                // The list's touch listener is called with a null event, so its onTouch must cope
                // with event being null on this path.
                hidePanels.onTouch(v, null);
                // Voice mode hides the text bar and the voice button and shows the keyboard button
                // and the press-to-speak button; keyboard mode does the reverse.
                inputBar.setVisibility(voice ? View.GONE : View.VISIBLE);
                voiceButton.setVisibility(voice ? View.GONE : View.VISIBLE);
                keyboardModeButton.setVisibility(voice ? View.VISIBLE : View.GONE);
                speakButton.setVisibility(voice ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_emoticons_normal:
                showPanel(true);
                break;
            case R.id.iv_emoticons_checked:
                morePanel.setVisibility(View.GONE);
                emojiShowButton.setVisibility(View.VISIBLE);
                emojiHideButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_more:
                // The panel closes only when it is open on the button container; if it is open on
                // the emoji grid, the click switches it to the buttons.
                if (morePanel.getVisibility() == View.VISIBLE && buttonContainer.getVisibility() == View.VISIBLE) {
                    morePanel.setVisibility(View.GONE);
                } else {
                    showPanel(false);
                }
                break;
            case R.id.btn_blacklist:
                morePanel.setVisibility(View.GONE);
                ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.chat_blacklist_adding));
                // The blacklist call runs on a new thread; BlacklistAddTask gets the dialog along
                // with the chat id.
                new Thread(new BlacklistAddTask(this, chatId, dialog)).start();
                break;
        }
    }

    /** Puts the message in the conversation; the adapter sends it when it shows it. */
    private void send(EMMessage message) {
        // Single chats keep the message's default chat type. Types 2 and 3 index
        // EMMessage.ChatType by chatType - 1.
        if (chatType != 1) {
            message.setChatType(EMMessage.ChatType.values()[chatType - 1]);
        }
        // The receiver is always this screen's chat id, whether a user, group or room.
        message.setReceipt(chatId);
        // A new message still has status CREATE, so the adapter sends it when this refresh draws
        // it.
        conversation.addMessage(message);
        messageAdapter.refreshSelectLast();
    }

    /**
     * Nothing is sent if no file exists at filePath. length must be a decimal integer string,
     * because Integer.parseInt throws on anything else.
     */
    public void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        File file = new File(filePath);
        if (file.exists()) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            message.addBody(new VoiceMessageBody(file, Integer.parseInt(length)));
            send(message);
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            EMMessage message = (EMMessage) event.getData();
            // For single chats the message belongs to its sender's conversation; for group and
            // room messages the recipient is the group or room id.
            String from = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            if (from.equals(chatId)) {
                runOnUiThread(new RefreshMessagesTask(this));
            } else {
                // Messages for other conversations are passed to the notifier and not shown here.
                ChatNotifierManager.getInstance().getNotifier().onNewMsg(message);
            }
        } else {
            // Only new and offline messages are registered, so this branch handles offline
            // messages. runOnUiThread moves the list update onto the UI thread whatever thread
            // delivers the event.
            runOnUiThread(new LoadMessagesTask(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ContextMenu sends back the position it was given; 0 is used here if the extra is
        // missing.
        if (requestCode == 3 && data != null) { // MessageLongClickListener's menu
            EMMessage message = messageAdapter.getItem(data.getIntExtra("position", 0));
            if (resultCode == ContextMenu.RESULT_COPY) {
                // ContextMenu offers copy only for text messages, so this cast holds for its
                // results.
                ViewUtils.copyToClipboard(this, ((TextMessageBody) message.getBody()).getMessage());
            } else if (resultCode == ContextMenu.RESULT_DELETE) {
                conversation.removeMessage(message.getMsgId());
                messageAdapter.refresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is still null if the chat-room path has not reached initMessageList.
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
        // Registering here and unregistering in onPause limit events to the time this screen is in
        // front.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage });
        EMChat.getInstance().setAppInited();
        // while in front, this screen shows or notifies new messages itself
        ChatNotifierManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
        ChatNotifierManager.getInstance().unregister(this);
        // Stops a voice message still playing when the screen leaves the front.
        if (VoicePlayClickListener.isPlaying) {
            VoicePlayClickListener.currentPlayer.stopPlaying();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only chat rooms register this listener.
        if (roomListener != null) {
            EMChatManager.getInstance().removeChatRoomChangeListener(roomListener);
        }
    }
}
