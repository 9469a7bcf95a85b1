/*
 * Clear button of the conversation search box: emptying the text also fires SearchTextWatcher, and
 * then the keyboard is hidden.
 */
package com.syrolia.o2o.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    ClearSearchClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEditText.getText().clear();
        fragment.hideSoftKeyboard();
    }
}
