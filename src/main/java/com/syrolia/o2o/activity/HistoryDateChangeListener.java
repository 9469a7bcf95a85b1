package com.syrolia.o2o.activity;

import com.syrolia.o2o.util.SizeChangeListener;

class HistoryDateChangeListener implements SizeChangeListener {

    final HistoryStatisticsAct activity;

    HistoryDateChangeListener(HistoryStatisticsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int year, int month) {
        activity.monthPicker.dismiss();
        activity.loadMonth(year + "-" + month);
        activity.year = year;
        activity.month = month;
    }
}
