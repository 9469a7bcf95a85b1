/*
 * Wraps a notifyDataSetChanged call on a ParentListAdapter as a Runnable, so it can be handed to
 * anything that runs one.
 */
package com.syrolia.o2o.adapter;

class NotifyRunnable implements Runnable {
    final ParentListAdapter adapter;

    NotifyRunnable(ParentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
