/*
 * Pages older messages from the local database into ChatActivity when the list comes to rest at
 * the top. The activity's isLoading flag blocks overlapping loads, and its hasMoreData flag turns
 * paging off once a page comes back short. Each page asks for 20 messages older than the oldest
 * one held in the conversation.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    LoadMoreScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch(scrollState) {
            case SCROLL_STATE_IDLE:
                // A load needs four things: the top row is visible, no load is running, more data
                // is possible, and there is at least one message, because get(0) below needs an
                // anchor.
                if (view.getFirstVisiblePosition() == 0 && !this.activity.isLoading && this.activity.hasMoreData && this.activity.conversation.getAllMessages().size() != 0) {
                    this.activity.isLoading = true;
                    this.activity.loadMoreProgress.setVisibility(View.VISIBLE);
                    List<EMMessage> messages = null;
                    EMMessage firstMessage = this.activity.conversation.getAllMessages().get(0);
                    try {
                        // chatType 1 uses the single-chat loader; every other value uses the group
                        // loader.
                        if (this.activity.chatType == 1) {
                            messages = this.activity.conversation.loadMoreMsgFromDB(firstMessage.getMsgId(), 20);
                        } else {
                            messages = this.activity.conversation.loadMoreGroupMsgFromDB(firstMessage.getMsgId(), 20);
                        }
                    } catch (Exception e) {
                        // A failed load only resets the spinner and the flag and leaves
                        // hasMoreData unchanged, so the next idle stop at the top tries again.
                        this.activity.loadMoreProgress.setVisibility(View.GONE);
                        this.activity.isLoading = false;
                        break;
                    }

                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        ;
                    }

                    if (messages.size() != 0) {
                        if (messages.size() > 0) {
                            this.activity.messageAdapter.refreshSeekTo(messages.size() - 1);
                        }

                        // Only a full page keeps paging on. For example, 7 messages seek to index
                        // 6 and turn hasMoreData off.
                        if (messages.size() != 20) {
                            this.activity.hasMoreData = false;
                        }
                    } else {
                        this.activity.hasMoreData = false;
                    }

                    this.activity.loadMoreProgress.setVisibility(View.GONE);
                    this.activity.isLoading = false;
                }
        }

    }
}
