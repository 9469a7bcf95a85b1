/*
 * Click handler that, for the reply at a fixed position in the adapter's replies, passes the
 * replier's thumbnail head URL and the reply's creation time to showReplyerAvatar.
 */
package com.syrolia.o2o.adapter;

import android.view.View;

import com.syrolia.o2o.model.ArticleReply;

class ReplyClickListener implements View.OnClickListener {
	

		final int position;
		final ParentListAdapter adapter;
		
		ReplyClickListener(ParentListAdapter parentListAdapter, int position) {
			adapter = parentListAdapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			//显示大图
			adapter.showReplyerAvatar(((ArticleReply) adapter.replies.get(position)).getReplyer().getThumHeadUrl(),
					((ArticleReply) adapter.replies.get(position)).getCreateTime().longValue());
		}
}
