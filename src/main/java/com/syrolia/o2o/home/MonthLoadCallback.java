/*
 * Request callback for the month arrows on MyTaskPage. The arrows change the page's year and month
 * before loading. On success this callback refreshes the label and the task list from the request
 * and records the shown month as queryYear and queryMonth.
 */
package com.syrolia.o2o.home;

import com.syrolia.o2o.request.TaskStatisticsRequest;
import com.syrolia.o2o.request.RequestCallback;

class MonthLoadCallback implements RequestCallback {
	final MyTaskPage page;
	
	final TaskStatisticsRequest request;
	
	MonthLoadCallback(MyTaskPage page,TaskStatisticsRequest request)
	{
		this.page=page;
		this.request=request;
	}

	@Override
	public void onFail(int code) {
		// The arrows already moved year and month; a failed load puts them back.
		page.year=page.queryYear;
		page.month=page.queryMonth;
	}

	@Override
	public void onComplete() {
		// The label is set only after data arrives, so the displayed month always matches the
		// listed statistics.
		page.monthText.setText(page.year+"年"+page.month+"月");
		page.taskAdapter.clear();
		page.taskAdapter.addItems(request.getStatistics(), true);
		// The loaded month is committed here; onFail rolls back to these values.
		page.queryYear=page.year;
		page.queryMonth=page.month;
	}
}
