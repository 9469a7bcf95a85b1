package com.syrolia.o2o.adapter;

import android.widget.TextView;

/**
 * Holds the title and member-count views of one contact group header.
 */
class GroupViewHolder {
    final ContactListAdapter owner;
    TextView titleView;
    TextView memberCountView;

    GroupViewHolder(ContactListAdapter owner) {
        this.owner = owner;
    }
}
