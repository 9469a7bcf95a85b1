/*
 * Runnable that refreshes HXMainActivity's unread count. It also reloads the conversations, but
 * only when the pager shows page 0 and chatListFragment is not null.
 */
package com.syrolia.o2o.activity;

class HXMainRefreshTask implements Runnable {

    final HXMainActivity activity;

    HXMainRefreshTask(HXMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshUnreadCount();
        if (activity.viewPager.getCurrentItem() == 0 && activity.chatListFragment != null) {
            activity.chatListFragment.refreshConversations();
        }
    }
}
