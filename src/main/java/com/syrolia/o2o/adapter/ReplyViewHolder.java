/*
 * ParentListAdapter.getView creates one per inflated row and stores it as the row's tag, so a
 * recycled row gets its views back without findViewById.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Holds the name, avatar, label, message, time and badge views of one article reply row.
 */
class ReplyViewHolder {
    final ParentListAdapter adapter;
    TextView nameView;
    NetworkImageView avatarView;
    TextView labelView;
    TextView messageView;
    TextView timeView;
    TextView badgeView;

    ReplyViewHolder(ParentListAdapter adapter) {
        this.adapter = adapter;
    }
}
