/*
 * Holds the name, login time and photo views of one contact row, cached in the row's tag for
 * reuse.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ContactViewHolder {
    final ContactListAdapter adapter;
    TextView nameView;
    TextView loginTimeView;
    NetworkImageView photoView;

    ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
