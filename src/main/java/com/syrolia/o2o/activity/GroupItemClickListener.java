/*
 * Click handler for one row of GroupListAdapter. It moves the check mark to the clicked group and
 * builds a MoveToGroupRequest with the activity's user, that group's id and name, and the
 * activity's handler.
 */
package com.syrolia.o2o.activity;

import android.view.View;

import com.syrolia.o2o.request.MoveToGroupRequest;
import com.syrolia.o2o.shop.R;

class GroupItemClickListener implements View.OnClickListener {

    final GroupListAdapter adapter;
    final int position;

    GroupItemClickListener(GroupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old selection is cleared through selectedIndex before selectedIndex is updated, so
        // exactly one group stays selected. selectedIndex must be a valid index into groups, or
        // this line throws.
        adapter.activity.groups.get(adapter.activity.selectedIndex).selected = false;
        adapter.activity.groups.get(position).selected = true;
        adapter.notifyDataSetChanged();
        adapter.activity.selectedIndex = position;
        new MoveToGroupRequest(adapter.activity.userId,
                adapter.activity.userName,
                adapter.activity.groups.get(position).groupId,
                adapter.activity.groups.get(position).groupName, 3,
                R.string.move_to_new_group_dialog_text, adapter.activity.handler);
    }
}
