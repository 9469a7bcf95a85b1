/*
 * Holds the title and member count views of one group header, cached in the header's tag.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

class GroupViewHolder {
    final ContactListAdapter adapter;
    TextView titleView;
    TextView memberCountView;

    GroupViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
