/*
 * Holds the name, progress, target, unit and divider views of one task row, stored in the row's
 * tag.
 */
package com.syrolia.o2o.adapter;

import android.view.View;
import android.widget.TextView;

class TaskViewHolder {
    final TaskListAdapter adapter;
    TextView nameView;
    TextView countView;
    TextView targetView;
    TextView unitView;
    View divider;

    TaskViewHolder(TaskListAdapter adapter) {
        this.adapter = adapter;
    }
}
