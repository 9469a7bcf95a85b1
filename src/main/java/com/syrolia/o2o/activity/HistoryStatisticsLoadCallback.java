/*
 * Callback for HistoryStatisticsAct's TaskStatisticsRequest. It first sets the month label from
 * the stored month. It then either empties the list and shows an empty-data message, or fills the
 * list with the returned statistics; a failure puts the loading view into its failure state.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.request.TaskStatisticsRequest;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.ViewUtils;

class HistoryStatisticsLoadCallback implements RequestCallback {

    final HistoryStatisticsAct activity;
    final TaskStatisticsRequest request;

    HistoryStatisticsLoadCallback(HistoryStatisticsAct activity, TaskStatisticsRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFail(int code) {
        activity.loadingView.onLoadFail();
    }

    @Override
    public void onComplete() {
        activity.monthText.setText(activity.month + "月");
        // In the empty case the adapter is cleared and notified explicitly, so rows from the
        // previously chosen month do not stay under the new month label.
        if (request.getStatistics().isEmpty()) {
            activity.statisticsAdapter.clear();
            activity.statisticsAdapter.notifyDataSetChanged();
            activity.loadingView.onDataEmpty("暂无历史提供统计");
        } else {
            ViewUtils.setVisible(activity.historyListView);
            activity.statisticsAdapter.clear();
            activity.statisticsAdapter.addItems(request.getStatistics(), true);
            activity.loadingView.onLoadSuccess();
        }
    }
}
