/*
 * Lists task statistics for one month at a time, with buttons to step back, step forward or pick a
 * month from a dialog. onCreate takes the current year and month as both the starting month and
 * the upper limit, then loads it. Each load sends a TaskStatisticsRequest for a "year-month"
 * string built without zero padding, so month 3 ends in "-3". A callback gets the activity and the
 * request, and the LoadingView's retry reloads the month held in the fields.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.adapter.TaskListAdapter;
import com.syrolia.o2o.dialog.DateSelectDialog;
import com.syrolia.o2o.request.TaskStatisticsRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;
import com.syrolia.o2o.view.OnAgainListener;

public class HistoryStatisticsAct extends BaseActivity implements View.OnClickListener, OnAgainListener {
    private View backButton;
    private View moreButton;
    private View prevMonthButton,nextMonthButton;
    DateSelectDialog monthPicker;
    ListView historyListView;
    TaskListAdapter statisticsAdapter;
    LoadingView loadingView;
    TextView monthText;
    /**
     * The month being shown; navigation changes these before each load.
     */
    int year, month;
    /**
     * The current year and month at creation; forward steps never pass this point.
     */
    private int maxYear;
    private int maxMonth;


    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, HistoryStatisticsAct.class);
        ViewUtils.startActivity(intent,context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_history_statistics);

        backButton = findViewById(R.id.btn_back);
        loadingView=(LoadingView)findViewById(R.id.view_loading);
        loadingView.setOnAgainListener(this);
        prevMonthButton = findViewById(R.id.btn_before_month);
        nextMonthButton = findViewById(R.id.btn_next_month);
        monthText = (TextView) findViewById(R.id.txt_month);
        moreButton = findViewById(R.id.btn_more);
        historyListView = (ListView) this.findViewById(R.id.history_listview);
        statisticsAdapter = new TaskListAdapter(this);
        historyListView.setAdapter(statisticsAdapter);
        historyListView.setDividerHeight(0);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        month = FormatUtils.getCurrentMonth();
        year = FormatUtils.getCurrentYear();

        maxYear=year;
        maxMonth=month;
        monthText.setText(month+"月");
        // The first load uses the current date, which is the same month just stored in year and
        // month.
        loadMonth(FormatUtils.getCurrentYear() + "-" + FormatUtils.getCurrentMonth());
    }

    void loadMonth(String  yearMonth) {
        TaskStatisticsRequest request = new TaskStatisticsRequest(yearMonth);
        // The activity is the request's tag.
        request.setTag(this);
        request.setCallback(new HistoryStatisticsLoadCallback(this,request));
        loadingView.startLoading();
        request.execute();
    }

    @Override
    public void onRetry() {
        // Retry reloads whatever month the fields hold, which may differ from the first load.
        loadMonth(year + "-" + month);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == moreButton){
            // Each show builds the dialog anew, seeded with the shown year and month.
            monthPicker = new DateSelectDialog(this, year, month, new HistoryDateChangeListener(this));
            monthPicker.show();
        } else if (v == prevMonthButton){
            // Going back from month 1 gives 0, so it wraps to month 12 of the year before.
            month--;
            if (month <= 0) {
                year--;
                month = 12;
            }
            loadMonth(year + "-" + month);
        } else if (v == nextMonthButton){

            // In an earlier year, stepping past 12 wraps to month 1 of the next year. With the
            // limit in year Y, December of Y-1 steps to January of Y.
            if (year < maxYear) {
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }
                loadMonth(year + "-" + month);
            } else if (month < maxMonth) {
                month++;
                loadMonth(year + "-" + month);
            } else {
                // Reached when the shown month already equals the limit; nothing is loaded.
                ViewUtils.showToast("未来不可以预知,请勿选择!");
            }

        }
    }

}
