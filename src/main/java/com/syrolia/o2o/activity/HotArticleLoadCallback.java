/*
 * Completion callback for HotArticleDetailAct's article and reply requests, branching on the
 * activity's pageIndex. At index 0 it treats the result as the first article load: it moves
 * pageIndex to 1, fills the article detail and lists the article's embedded replies. At higher
 * indexes it appends the reply request's page. An empty result sets pageState to 1, which makes
 * PullRefreshDetailActivity stop paging, and every outcome ends the list's refresh state.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;

class HotArticleLoadCallback implements RequestCallback {

    final HotArticleDetailAct activity;

    HotArticleLoadCallback(HotArticleDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code) {
        activity.flipperView.setDisplayedChild(2);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onComplete() {
        // 如果pageindex>0,直接加载下一页
        if (activity.pageIndex > 0) {
            // Null or empty replies mark the last page and leave the rows already shown in place.
            if (activity.replyRequest.replies == null
                    || activity.replyRequest.replies.size() == 0) {
                activity.pageState = 1;//最后一页
            } else {
                activity.setNoReviewVisibility(View.INVISIBLE);
                // Page 1 means a reload from the top, from a pull-down or the reply refresh
                // button, so the old rows are cleared before the new ones are added.
                if (activity.pageIndex == 1) {
                    activity.adapter.clear();
                }
                activity.adapter.addItems(activity.replyRequest.replies, true);
            }

        } else {
            // Incrementing first turns a pageIndex of 0 into 1, so the pageIndex == 1 check below
            // clears the adapter on the initial load.
            activity.pageIndex++;
            if (null == activity.detailRequest.article) {
                activity.pageState = 1;//最后一页
            } else {

                activity.fillArticleDetail();

                if (activity.detailRequest.article.getReplys() == null
                        || activity.detailRequest.article.getReplys().size() == 0) {
                    activity.pageState = 1;//最后一页
                    activity.setNoReviewVisibility(View.VISIBLE);
                } else {
                    activity.setNoReviewVisibility(View.INVISIBLE);
                    if (activity.pageIndex == 1) {
                        activity.adapter.clear();
                    }
                    activity.adapter.addItems(activity.detailRequest.article.getReplys(), true);
                }
            }
        }
        // The reply count label is rebuilt from the article on every completion. For example, a
        // replyAmount of 12 appends "(12)" to the label.
        if (activity.detailRequest.article != null) {
            TextView refreshBtn = (TextView) activity.headerView.findViewById(R.id.reply_refresh_btn);
            refreshBtn.setText(new StringBuffer("全部评论").append("(").append(activity.detailRequest.article.getReplyAmount()).append(")"));
        }
        activity.listView.onRefreshComplete();
    }
}
