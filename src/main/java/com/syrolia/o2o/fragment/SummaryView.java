/*
 * Keeps a TextView's initial text as a label and rewrites the view as the label plus a count. The
 * label is read once in the constructor, so repeated setData calls never stack counts: a label
 * "Brand" with 5 entries shows "Brand (5)" every time.
 */
package com.syrolia.o2o.fragment;

import android.widget.TextView;

import java.util.List;

/**
 * One of the three summaries above a product list (brands, types, sort orders): the label the
 * layout gives its text view, followed by the number of entries the server sent.
 */
class SummaryView {
    final TextView view;
    final CharSequence label;

    SummaryView(TextView view) {
        this.view = view;
        label = view.getText();
    }

    void setData(List<?> data) {
        view.setText(label + " (" + data.size() + ")");
    }
}
