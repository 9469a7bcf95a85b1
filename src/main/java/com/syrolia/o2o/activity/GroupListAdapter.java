/*
 * ListView adapter that reads MoveToNewGroupAct's groups list directly. Each row shows a group
 * name; a selected group gets a check icon and a red title, and any other group gets a dark grey
 * title. Rows reuse their view and GroupViewHolder through the view tag. Each bind attaches a new
 * GroupItemClickListener for the current position, and changes to the list appear after
 * notifyDataSetChanged.
 */
package com.syrolia.o2o.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.shop.R;

class GroupListAdapter extends BaseAdapter {

    final MoveToNewGroupAct activity;

    GroupListAdapter(MoveToNewGroupAct activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.groups.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            holder = new GroupViewHolder(this);
            view = LinearLayout.inflate(ChatSessionManager.context, R.layout.move_to_new_group_item_layout, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.checkIcon = (ImageView) view.findViewById(R.id.check);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // The listener is replaced on every bind, because a recycled row view would otherwise keep
        // the click target of the position it showed before.
        view.setOnClickListener(new GroupItemClickListener(this, position));

        holder.title.setText(activity.groups.get(position).groupName);
        // Both branches set the icon visibility and the text color, since a recycled view may
        // still carry another row's selected styling.
        if (activity.groups.get(position).selected) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.title.setTextColor(Color.parseColor("#dd2727"));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.title.setTextColor(activity.getResources().getColor(R.color.dark_grey));
        }
        return view;
    }


}
