/*
 * Shows the chat conversation list with search, tap-to-open and long-press delete.
 * loadConversations takes the SDK's conversations, drops those without messages and orders the
 * rest newest first by last message time. refreshConversations copies that result into the list
 * the adapter was built on. Setup happens in onActivityCreated, which skips all wiring when the
 * saved state marks a conflict. The list is refreshed when the fragment is shown again and on
 * resume unless hidden or in conflict. The host must be HXMainActivity, since several methods cast
 * to it.
 */
package com.syrolia.o2o.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.syrolia.o2o.activity.HXMainActivity;
import com.syrolia.o2o.adapter.ChatHistoryAdapter;
import com.syrolia.o2o.shop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 会话列表
 */
public class ConversationListFragment extends Fragment {
	/**
	 * Shared with the adapter, so it is cleared and refilled in place rather than replaced, and
	 * the adapter keeps seeing the same object.
	 */
	private List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ListView listView;
	ChatHistoryAdapter adapter;
	public RelativeLayout errorItemLayout;
	public TextView errorMessageView;

    EditText searchEditText;
    ImageButton searchClearButton;
	/**
	 * Tracks onHiddenChanged so that onResume skips refreshing while the fragment is hidden.
	 */
	private boolean hidden;
	private InputMethodManager inputMethodManager;

	/**
	 * Each pair holds a last-message time and its conversation; ConversationTimeComparator puts
	 * larger times first.
	 */
	private void sortConversations(List<Pair<Long, EMConversation>> conversations) {
		Collections.sort(conversations, new ConversationTimeComparator(this));
	}

	private List<EMConversation> loadConversations(){
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		// 先记下每个会话最后一条消息的时间，再按该时间排序
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// Locks the SDK's Hashtable during the loop so its synchronized methods cannot change it
		// mid-iteration.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Conversations with no messages are left out, since they have no last message
				// time to sort by.
				if (conversation.getAllMessages().size() != 0) {
					// The time is read once here, so the sort compares fixed keys. Example: times
					// 100, 300 and 200 come out as 300, 200, 100.
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// A failed sort is only logged, and the list keeps whatever order it had.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	void hideSoftKeyboard() {
		// Acts only when the window's soft input mode is not the hidden state and some view has
		// focus, because the window token comes from the focused view.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

    /**
     * 刷新页面
     */
	public void refreshConversations() {
        // Reloads from the SDK each time. The adapter is still null before onActivityCreated wires
        // it, or after that method returned early on a conflict.
        conversations.clear();
        conversations.addAll(loadConversations());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a conflict restart nothing below runs, so listView, adapter and the search views
        // stay null.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        errorItemLayout = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
        errorMessageView = (TextView) errorItemLayout.findViewById(R.id.tv_connect_errormsg);
        conversations.addAll(loadConversations());
        listView = (ListView) getView().findViewById(R.id.list);
        // Given the backing list itself, so later changes to conversations appear after
        // notifyDataSetChanged.
        adapter = new ChatHistoryAdapter(getActivity(), 1,conversations) ;
        // 设置adapter
        listView.setAdapter(adapter);

		final String cantChatWithYourself = getResources().getString(R.string.Cant_chat_with_yourself);
        listView.setOnItemClickListener(new ConversationItemClickListener(this, cantChatWithYourself));
        // Long-pressing a row opens the menu inflated in onCreateContextMenu and handled in
        // onContextItemSelected.
        registerForContextMenu(listView);
        // Touching the list hides the keyboard. The listener returns false, so scrolling and taps
        // still reach the list.
        listView.setOnTouchListener(new HideKeyboardTouchListener(this));
        // 搜索框
		searchEditText = (EditText) getView().findViewById(R.id.query);
		String strSearch = getResources().getString(R.string.search);
		searchEditText.setHint(strSearch);
		searchClearButton =(ImageButton) getView().findViewById(R.id.search_clear);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		searchClearButton.setOnClickListener(new ClearSearchClickListener(this));

	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// delete_message sets isDelete to true and delete_conversation sets it to false; the flag
		// becomes deleteConversation's third argument. Any other item goes to the superclass
		// untouched.
		boolean isDelete = false;
		boolean handled = false;
		if(item.getItemId() == R.id.delete_message){
			isDelete = true;
			handled = true;
		}else if (item.getItemId() == R.id.delete_conversation) {
			isDelete = false;
			handled = true;
		}
		if (!handled) {
			return super.onContextItemSelected(item);
		}
		// The context menu's position indexes the adapter, matching the row that was long-pressed.
		EMConversation tobeDeleteCons = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(), isDelete);
		// The invite message store is cleared for the same user name as the deleted conversation.
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
		inviteMessgeDao.deleteMessage(tobeDeleteCons.getUserName());
		// The row is dropped from the adapter directly instead of reloading the whole list from
		// the SDK.
		adapter.remove(tobeDeleteCons);
		adapter.notifyDataSetChanged();

		// 更新消息未读数
		((HXMainActivity) getActivity()).refreshUnreadCount();

		// Reached only for the two delete items, so handled is true here and true is returned.
		return handled ? true : super.onContextItemSelected(item);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_conversation_history, container, false);
		return view;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again reloads the list, so conversations changed while it was
		// hidden appear.
		this.hidden = hidden;
		if (!hidden) {
			refreshConversations();
		}
	}
    @Override
    public void onResume() {
        super.onResume();
        // Both flags are checked so a hidden or conflicted screen does not reload.
        if (!hidden && !((HXMainActivity)getActivity()).isConflict) {
            refreshConversations();
       }
    }
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// At most one flag is stored, and a conflict takes priority over account removal.
		// onActivityCreated reads isConflict to skip setup when the fragment is recreated.
		if (((HXMainActivity)getActivity()).isConflict) {
			outState.putBoolean("isConflict", true);
		}else if(((HXMainActivity)getActivity()).isAccountRemoved()){
			outState.putBoolean("account_removed", true);
		}
	
	}
}
