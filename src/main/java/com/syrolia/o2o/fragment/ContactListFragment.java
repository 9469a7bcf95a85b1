/*
 * The adapter can be supplied through setAdapter before the view is created; otherwise
 * onCreateView makes one. refresh and onResume redraw it from ChatSessionManager's current groups.
 * Tapping a member opens IMUserDetailAct with the member's id and blacklist state.
 */
package com.syrolia.o2o.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.easemob.chatuidemo.model.UserGroupDTO;
import com.syrolia.o2o.activity.IMUserDetailAct;
import com.syrolia.o2o.adapter.ContactListAdapter;
import com.syrolia.o2o.application.ChatSessionManager;

/**
 * 联系人: the shop's members by group, as ChatSessionManager holds them. A member opens their
 * detail screen.
 */
public class ContactListFragment extends Fragment implements ExpandableListView.OnChildClickListener {
	private ContactListAdapter adapter;

	/**
	 * Set before onCreateView to use this adapter instead of a new one; refresh does nothing while
	 * none is set.
	 */
	public void setAdapter(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	/** Shows the groups as ChatSessionManager holds them now. */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (adapter == null) {
			adapter = new ContactListAdapter();
		}
		ExpandableListView listView = new ExpandableListView(getActivity());
		// Null hides the default expand arrow.
		listView.setGroupIndicator(null);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(this);
		return listView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		UserGroupDTO user = (UserGroupDTO) adapter.getChild(groupPosition, childPosition);
		Intent intent = new Intent(getActivity(), IMUserDetailAct.class);
		intent.putExtra("userId", user.getUserId());
		// The blacklist is checked with the id as a string at tap time, so the detail screen
		// starts with the current state.
		intent.putExtra("is_black_list", ChatSessionManager.getInstance().isBlacklisted(String.valueOf(user.getUserId())));
		intent.putExtra("fromElse", false);
		startActivity(intent);
		// Returning true marks the click as handled.
		return true;
	}
}
