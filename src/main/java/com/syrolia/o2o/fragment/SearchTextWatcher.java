/*
 * Live filter for the conversation search box. Every text change filters the adapter, and the
 * clear button is visible only while there is text.
 */
package com.syrolia.o2o.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ConversationListFragment fragment;

    SearchTextWatcher(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after) {
    }

    @Override
    public void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count) {
        // Runs on every change, including the clear from ClearSearchClickListener, so emptying the
        // box filters with an empty string.
        fragment.adapter.getFilter().filter(s);
        if (s.length() > 0) {
            fragment.searchClearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
            // text comes and goes.
            fragment.searchClearButton.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
