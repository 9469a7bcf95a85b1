/*
 * Holds the child views of one chat history row, created on first bind and cached in the row's tag
 * so recycled rows skip the lookups.
 */
package com.syrolia.o2o.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ChatHistoryViewHolder {
    TextView nameView;
    TextView unreadView;
    TextView messageView;
    TextView timeView;
    NetworkImageView avatarView;
    View stateView;
    RelativeLayout itemLayout;
}
