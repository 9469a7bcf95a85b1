/*
 * Backs ShopUserTag's expandable list. Each user is one group row showing account number, status
 * and time, with exactly one child row showing brand, model and IMEI. The number of groups comes
 * from setGroupCount, not from the list size, which lets ShopUserTag show only the first users;
 * setUsers swaps the list. Row views are inflated only when no recycled view is given and are
 * refilled through UserViewHolder.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syrolia.o2o.model.MyUser;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

import java.util.ArrayList;

class UserExpandAdapter extends BaseExpandableListAdapter {
	final ShopUserTag tag;

	/**
	 * Starts as an empty list so the field is non-null before setUsers is called.
	 */
	private ArrayList<MyUser> users = new ArrayList<MyUser>();
	private Activity activity;
	/**
	 * Starts at zero, so no groups show until setGroupCount is called. It must not exceed the size
	 * of users, because group and child views index users directly by group position.
	 */
	private int groupCount;

	public UserExpandAdapter(ShopUserTag tag, Activity activity) {
		super();
		this.tag = tag;
		this.activity = activity;
	}

	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}

	public void setUsers(ArrayList<MyUser> users) {
		// Stores the caller's list itself. ShopUserTag keeps the same list in its own field.
		this.users = users;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// childPosition is ignored, because each group's single child is the same user as the
		// group.
		return users.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		UserViewHolder holder = null;
		if (convertView == null) {
			holder = new UserViewHolder(this);
			LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.item_my_user_child, null);
			holder.brand = (TextView) convertView.findViewById(R.id.txt_brand);
			holder.pattern = (TextView) convertView.findViewById(R.id.txt_pattern);
			holder.imei = (TextView) convertView.findViewById(R.id.txt_imei);

			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		// A child row fills only brand, pattern and imei; a group row fills the other three fields
		// of the shared holder type.
		MyUser user = users.get(groupPosition);
		ViewUtils.setText(holder.brand, "品牌：" + user.getBrand());
		ViewUtils.setText(holder.pattern, "机型：" + user.getPattern());
		ViewUtils.setText(holder.imei, "IMEI：" + user.getImei());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return users.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupCount;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		UserViewHolder holder = null;
		if (convertView == null) {
			holder = new UserViewHolder(this);
			LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.item_my_user_parent, null);
			holder.account = (TextView) convertView.findViewById(R.id.txt_account);
			holder.status = (TextView) convertView.findViewById(R.id.txt_status);
			holder.time = (TextView) convertView.findViewById(R.id.txt_time);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		MyUser user = users.get(groupPosition);
		ViewUtils.setText(holder.account, user.getNumber());
		// Status and time are boxed to Integer before they reach setText.
		ViewUtils.setText(holder.status, Integer.valueOf(user.getStatus()));
		ViewUtils.setText(holder.time, Integer.valueOf(user.getTime()));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which change with the list, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list deliver clicks on child rows.
		return true;
	}
}
