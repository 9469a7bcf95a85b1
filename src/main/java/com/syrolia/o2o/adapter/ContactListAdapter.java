/*
 * Feeds an expandable contact list directly from the ChatSessionManager singleton. groupNames
 * gives one header per group, and groupLists gives the UserGroupDTO members of the group at the
 * same index. Nothing is copied, so the two lists must stay aligned, and changes appear on the
 * next refresh of the view. Group headers show the name, an expand arrow and the member count.
 * Child rows show a name, login time and avatar, and the rows of one group are displayed
 * differently from all others.
 */
package com.syrolia.o2o.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.easemob.chatuidemo.model.UserGroupDTO;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.DateFormatter;

import java.util.List;

public class ContactListAdapter extends BaseExpandableListAdapter {

    /**
     * Built from the static ChatSessionManager context when the adapter is constructed, so that
     * context must already be set by then.
     */
    private LayoutInflater inflater = LayoutInflater.from(ChatSessionManager.context);

    // 组列表
    public List<List<UserGroupDTO>> getGroups() {
        // Returns the manager's own list directly rather than a copy.
        return ChatSessionManager.getInstance().groupLists;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when groups or members are reordered, so they are
        // reported as not stable.
        return false;
    }


    /**
     * Uses the same reset-then-load steps as the chat history adapter. The old URL is cleared
     * before a new one is set, and an empty URL keeps the default image visible when
     * showDefaultImage is true.
     */
    private void loadAvatar(NetworkImageView iconView, String url, int defaultImage, boolean showDefaultImage) {
        iconView.setImageUrl(null, null);
        iconView.setDefaultImageResId(defaultImage);
        if (url != null && !"".equals(url)) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(url, AppController.imageLoader);
        } else if (showDefaultImage) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indices must be in range for the manager's lists, or the get calls throw.
        return ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            // Rows are inflated without a parent, and the holder is stored in the tag so recycled
            // rows reuse their lookups.
            convertView = RelativeLayout.inflate(ChatSessionManager.context, R.layout.contact_row, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
            holder.loginTimeView = (TextView) convertView.findViewById(R.id.last_logintime);
            holder.photoView = (NetworkImageView) convertView.findViewById(R.id.user_photo);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        Log.e("child========" + groupPosition, "position=======" + childPosition);

        // Rows in the group with this exact name show the phone IMEI and the formatted last login
        // time. Members of every other group show the remark name, or the plain name when the
        // remark is empty, and a blank time.
        if (ChatSessionManager.getInstance().groupNames.get(groupPosition).equals("\u672a\u6ce8\u518c\u4f1a\u5458")) {
            holder.nameView.setText(ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition).getPhoneImei());
            holder.loginTimeView.setText(DateFormatter.formatDateTime(ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition).getLastLoginTime()));
        } else {
            holder.nameView.setText(ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition).getRemarkName().isEmpty()
                    ? ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition).getName() :
                    ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition).getRemarkName());
            // The time is cleared because a recycled row may come from the specially displayed
            // group and still carry a login time.
            holder.loginTimeView.setText("");
        }
        loadAvatar(holder.photoView, ChatSessionManager.getInstance().groupLists.get(groupPosition).get(childPosition).getThumHeadUrl(), R.drawable.head_photo_default, true);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null member list counts as an empty group instead of failing.
        return (ChatSessionManager.getInstance().groupLists.get(groupPosition) == null)
                ? 0 : ChatSessionManager.getInstance().groupLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns an empty string when there are no group names; otherwise the index must be in
        // range.
        return (ChatSessionManager.getInstance().groupNames.size() == 0) ? "" : ChatSessionManager.getInstance().groupNames.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return ChatSessionManager.getInstance().groupNames.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            convertView = LinearLayout.inflate(ChatSessionManager.context, R.layout.group_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.topGroup);
            holder.memberCountView = (TextView) convertView.findViewById(R.id.member_count);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (isExpanded) {
            // The arrow drawable left of the title follows the expanded state and is reset on
            // every bind, so recycled headers show the right one.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_normal, 0, 0, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toright_normal, 0, 0, 0);
        }
        // The count comes from getChildrenCount, so a group with a null member list shows 0.
        holder.memberCountView.setText(String.valueOf(getChildrenCount(groupPosition)));
        holder.titleView.setText(ChatSessionManager.getInstance().groupNames.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
