/*
 * Holds the title and check-icon views of one inflated group row, so GroupListAdapter can rebind a
 * recycled row without calling findViewById again.
 */
package com.syrolia.o2o.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * viewholder
 */
class GroupViewHolder {

    final GroupListAdapter adapter;
    /**
     * 标题
     */
    TextView title;
    /**
     * 选择图标
     */
    ImageView checkIcon;

    GroupViewHolder(GroupListAdapter adapter) {
        this.adapter = adapter;
    }
}
