/*
 * Month picker callback for HistoryStatisticsAct. It dismisses the picker, starts loading
 * statistics for the chosen month and stores the year and month on the activity.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.util.DateSelectListener;

class HistoryDateChangeListener implements DateSelectListener {

    final HistoryStatisticsAct activity;

    HistoryDateChangeListener(HistoryStatisticsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month) {
        activity.monthPicker.dismiss();
        // The key joins the year and the month with a dash and does not zero-pad the month, so
        // month 3 gives a key ending in "-3".
        activity.loadMonth(year + "-" + month);
        // HistoryStatisticsLoadCallback labels its result with activity.month, so these fields
        // must hold the chosen month by the time the request completes.
        activity.year = year;
        activity.month = month;
    }
}
