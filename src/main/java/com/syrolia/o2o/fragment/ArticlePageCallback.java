/*
 * Handles one page request for ArticleListFragment: it reads the fragment's request, pageIndex,
 * adapter and views, and switches the flipper between the empty, failed and row states.
 */
package com.syrolia.o2o.fragment;

import com.syrolia.o2o.request.RequestCallback;

/**
 * Fills ArticleListFragment's list from request.articles, one page per result.
 */
class ArticlePageCallback implements RequestCallback {

    final ArticleListFragment parent;

    ArticlePageCallback(ArticleListFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onFail(int progress) {
        // The loading flag is cleared only for progress 20101 and stays set for other codes.
        if (progress == 20101) {
            parent.loading = false;
        }
        // The pull indicator closes on every failure, whether or not the loading flag stays set.
        parent.listView.onRefreshComplete();
        parent.flipperView.showChild(2, true);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onComplete() {
        parent.loading = false;
        // A null or empty article list ends paging on any page. An empty page 1 shows the empty
        // state; any other page shows the rows, also after a retry from the failed state.
        if (parent.request.articles == null || parent.request.articles.size() == 0) {
            // For example, an empty page 1 shows child 1, and an empty page 3 shows child 3 while
            // keeping the rows already loaded.
            parent.flipperView.showChild(parent.pageIndex == 1 ? 1 : 3, false);
            parent.noMoreData = true;
        } else {
            // Page 1 replaces the rows, and later pages append.
            if (parent.pageIndex == 1) {
                parent.adapter.clear();
            }
            parent.flipperView.showChild(3, false);
            // Page 1's rows replace the old ones only because of the clear above; page 2 adds its
            // articles after page 1's.
            parent.adapter.addItems(parent.request.articles, true);
        }
        parent.listView.onRefreshComplete();
    }

}
