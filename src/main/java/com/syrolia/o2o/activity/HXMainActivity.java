/*
 * Two-tab chat screen, with conversations and contacts, built on the Easemob chat SDK. initViews
 * adds a back button and, when the launching intent says the account was removed, shows a one-time
 * dialog. It then creates both fragments and registers a connection listener. Between onResume and
 * onStop the activity receives new-message, offline-message and conversation-list events, and each
 * one refreshes the unread badge on the UI thread. isConflict and accountRemoved survive
 * recreation through saved state, and while either is set the resume-time refresh is skipped.
 * onDestroy removes the connection listener and dismisses any removal dialog.
 */
package com.syrolia.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.util.EMLog;
import com.syrolia.o2o.adapter.ContactListAdapter;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.ChatNotifierManager;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.fragment.ContactListFragment;
import com.syrolia.o2o.fragment.ConversationListFragment;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

public class HXMainActivity extends BaseTabAct implements EMEventListener{

	private TextView unreadMsgView;
	ConversationListFragment chatListFragment;
	private TextView unreadAddressView;
	private ContactListFragment contactListFragment;
	private InviteMessgeDao inviteDao;
	private android.app.AlertDialog.Builder alertBuilder;
	android.app.AlertDialog.Builder userRemovedBuilder;
	/**
	 * Set at the start of showAccountRemovedDialog, so later account_removed intents to this
	 * instance do not show the dialog again.
	 */
	private boolean removalHandled;
	public boolean isConflict = false;
	/**
	 * Becomes true only once the dialog is actually shown; if showing throws, it stays false while
	 * removalHandled is already true.
	 */
	private boolean accountRemoved = false;
	private ChatConnectionListener connectionListener;
	private android.app.AlertDialog userRemovedDialog;

	private void initTabStrip() {
		// Sizes are given in dp and converted with the app's display metrics. At density 2.0, the
		// 48dp height becomes 96px and each 80dp side margin becomes 160px.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,AppController.displayMetrics));
		layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,AppController.displayMetrics),0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,AppController.displayMetrics),0);
		tabStrip.setLayoutParams(layoutParams);
		tabStrip.setIsShowDivider(false);
		this.setDividerColor(R.color.transparent);
		this.setTabBackground(R.color.transparent);
	}
	private void addBackButton() {
		ImageView returnImageView=new ImageView(this);
		returnImageView.setImageResource(R.drawable.button_back_selector);
		returnImageView.setScaleType(ImageView.ScaleType.CENTER);
		returnImageView.setOnClickListener(new HXMainFinishListener(this));
		// The image is laid over the existing content at 45dp by 48dp, not inserted into the tab
		// layout.
		this.addContentView(returnImageView,new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,AppController.displayMetrics), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,AppController.displayMetrics)));
	}
	private void refreshUnread() {
		// Posted to the UI thread so the badge view is touched there whichever thread raised the
		// event.
		runOnUiThread(new HXMainRefreshTask(this));
	}
	private void showAccountRemovedDialog() {
		removalHandled = true;
		// Logout happens even when the activity is finishing and no dialog can be shown.
		ChatSessionManager.getInstance().logout(null);
		String title = getResources().getString(R.string.Remove_the_notification);
		if (!isFinishing()) {
			try {
				// The builder is created once and reused on later calls.
				if (userRemovedBuilder == null) {
					userRemovedBuilder = new android.app.AlertDialog.Builder(this);
				}
				userRemovedBuilder.setTitle(title);
				userRemovedBuilder.setMessage(R.string.em_user_remove);
				// The only button is positive and the dialog is not cancelable, so the user can
				// leave it only through that button.
				userRemovedBuilder.setPositiveButton(R.string.ok, new HXMainExitDialogListener(this));
				userRemovedBuilder.setCancelable(false);
				userRemovedDialog = userRemovedBuilder.create();
				userRemovedDialog.show();
				accountRemoved = true;
			} catch (Exception e) {
				EMLog.e("HXMainActivity", "---------color userRemovedBuilder error" + e.getMessage());
			}
		}
	}

	@Override
	public void initViews() {
		addBackButton();
		unreadMsgView = (TextView) findViewById(R.id.unread_msg_number);
		unreadAddressView = (TextView) findViewById(R.id.unread_address_number);

		// Only the launching intent is checked here; onNewIntent repeats the same check for later
		// intents.
		if (getIntent().getBooleanExtra("account_removed", false)) {
			if (removalHandled) {
			} else {
				showAccountRemovedDialog();
			}
		}
		inviteDao = new InviteMessgeDao(this);
		chatListFragment = new ConversationListFragment();
		contactListFragment = new ContactListFragment();

		ContactListAdapter contactListAdapter=new ContactListAdapter();
		contactListFragment.setAdapter(contactListAdapter);

		initTabStrip();
		// Order matters: the conversation list is the first tab and contacts the second, matching
		// getTabTitles.
		fragments.add(chatListFragment);
		fragments.add(contactListFragment);

		connectionListener = new ChatConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		EMChat.getInstance().setAppInited();
	}
	@Override
	protected String[] getTabTitles() {
		return new String[]{"消息", "联系人"};
	}

	public boolean isAccountRemoved() {
		return accountRemoved;
	}
	public void refreshUnreadCount() {
		int count = getUnreadCount();
		unreadMsgView.setText(String.valueOf(count));
		// The badge is hidden at zero, so a negative count would still show.
		unreadMsgView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public void onResumeReady() {}

	// Unread messages over all conversations, chat rooms excluded
	public int getUnreadCount() {
		int chatroomUnreadMsgCount = 0;
		int unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
			}
		}
		// With 10 unread in total and chat rooms holding 3 and 2, the badge shows 5.
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flags written in onSaveInstanceState come back before the views are built.
		if (savedInstanceState != null) {
			// Both default to false when the key is absent.
			isConflict = savedInstanceState.getBoolean("isConflict", false);
			accountRemoved = savedInstanceState.getBoolean("account_removed", false);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addConnectionListener in initViews.
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		if (alertBuilder != null) {
			alertBuilder.create().dismiss();
			alertBuilder = null;
		}
		if (userRemovedDialog != null) {
			// Dismisses the removal dialog if it was ever created, so the window is not left
			// attached after destroy.
			userRemovedDialog.dismiss();
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// These three cases match the events registered in onResume; anything else is ignored.
		switch (event.getEvent()) {
			case EventNewMessage:
				EMMessage message = (EMMessage) event.getData();
				// A new message is also passed to the notifier before the badge refresh.
				ChatNotifierManager.getInstance().getNotifier().onNewMsg(message);
				refreshUnread();
				break;
			case EventOfflineMessage:
				refreshUnread();
				break;
			case EventConversationListChanged:
				refreshUnread();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The removal flag is checked first, so an intent carrying it never reaches the
		// contact-refresh branches.
		if (intent.getBooleanExtra("account_removed", false)) {
			if (removalHandled) {
			} else {
				showAccountRemovedDialog();
			}
		} else if (intent.getBooleanExtra("account_update", false)) {
			// Both update flags refresh the contact list; they differ only in the toast text.
			contactListFragment.refresh();
            ViewUtils.showToast("联系人已更新");
        } else if (intent.getBooleanExtra("account_remarkname_update", false)) {
			contactListFragment.refresh();
            ViewUtils.showToast("备注名称已更新");
		}
	}

	@Override
	protected void onResume() {
		// Badge refresh and the SDK resume call are skipped after a conflict or removal, but
		// listener registration below still runs.
		if (!isConflict && !accountRemoved) {
            refreshUnreadCount();
			onResumeReady();
            EMChatManager.getInstance().activityResumed();

		}
		ChatNotifierManager.getInstance().register(this);

		// Registered on every resume and unregistered in onStop, so events arrive only while the
		// activity is started.
		EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[] {
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged });
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The conflict and removal flags are written to saved state under these keys, and onCreate
		// reads them back.
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed", accountRemoved);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		// Undoes both registrations made in onResume.
		EMChatManager.getInstance().unregisterEventListener(this);
        ChatNotifierManager.getInstance().unregister(this);
        super.onStop();
	}
}
