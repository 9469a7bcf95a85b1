/*
 * Shows a list of TaskInfo rows with name, current progress, target and unit, or a single
 * placeholder row when there are no items. The empty case relies on two overrides working
 * together. getCount reports one row when the items are empty and showEmpty is set. getLayoutId
 * switches to the no-task layout whenever the items are empty, so inflateItem produces the
 * placeholder.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.model.TaskInfo;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.CollectionUtil;
import com.syrolia.o2o.util.ViewUtils;

public class TaskListAdapter extends ObjectListAdapter {
    /**
     * When false, an empty list produces no rows instead of the placeholder; it starts false.
     */
    private boolean showEmpty;

    public TaskListAdapter(Context context) {
        super(context);
    }

    private void bindTask(TaskInfo item, TaskViewHolder holder) {
        ViewUtils.setText(holder.nameView, item.getName());
        ViewUtils.setText(holder.countView, item.getCurProgress());
        // The target is prefixed with a slash, so the row reads as progress over target; for
        // example, 3 and 10 display as "3" and "/10".
        ViewUtils.setText(holder.targetView, "/" + item.getTarget());
        ViewUtils.setText(holder.unitView, item.getUnitName());
    }

    @Override
    public int getLayoutId() {
        return CollectionUtil.isEmptyList(getItems()) ? R.layout.item_no_task : R.layout.item_my_task;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    @Override
    public int getCount() {
        if (CollectionUtil.isEmptyList(getItems()) && showEmpty) {
            return 1;
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rootView = inflateItem();
        TaskViewHolder holder = null;
        // The holder and divider are set up only when there are items, and the later steps check
        // the same condition before touching them.
        if (!CollectionUtil.isEmptyList(getItems())) {
            holder = new TaskViewHolder(this);
            holder.nameView = (TextView) rootView.findViewById(R.id.txt_promotion_name);
            holder.countView = (TextView) rootView.findViewById(R.id.txt_promotion_count);
            holder.targetView = (TextView) rootView.findViewById(R.id.txt_promotion_target);
            holder.unitView = (TextView) rootView.findViewById(R.id.txt_unit);
            holder.divider = rootView.findViewById(R.id.line_bot);
            rootView.setTag(holder);
        }

        if (!CollectionUtil.isEmptyList(getItems())) {
            // 最后一条隐藏分割线
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        if (!CollectionUtil.isEmptyList(getItems())) {
            TaskInfo item = (TaskInfo) getItem(position);
            bindTask(item, holder);
        } else {
            rootView = inflateItem();
        }
        return rootView;
    }
}
