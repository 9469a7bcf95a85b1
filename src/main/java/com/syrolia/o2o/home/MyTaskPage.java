/*
 * Task page showing statistics for one month, with left and right arrows that step through months.
 * Each step changes year and month at once and calls loadMonth, and MonthLoadCallback then either
 * commits them into queryYear and queryMonth or restores them. bindData seeds both pairs with the
 * current month. queryYear and queryMonth always hold the last successfully shown month.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.activity.DataCenterDetailAct;
import com.syrolia.o2o.activity.ShippingListAct;
import com.syrolia.o2o.adapter.TaskListAdapter;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.request.TaskStatisticsRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MyTaskPage extends BasePage implements View.OnClickListener {

	TextView sendOrdersButton, promotionButton, monthText;
	TaskListAdapter taskAdapter;
	/**
	 * year and month are the requested month; queryYear and queryMonth are the last month whose
	 * data loaded.
	 */
	int year, month, queryYear, queryMonth;
	ListView listView;
	private int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

	View turnRightButton, turnLeftButton;//向左转查看指定月份,向右转查看指定月份信息

	public MyTaskPage(Activity activity) {
		super(activity);
	}
	
	@Override
	public void init() {
		listView = (ListView) findView(R.id.listview);
		taskAdapter = new TaskListAdapter(getActivity());
		taskAdapter.setShowEmpty(true);
		listView.setAdapter(taskAdapter);
		
		sendOrdersButton = (TextView) findView(R.id.btn_show_my_sendedorders);
		sendOrdersButton.setOnClickListener(this);
		
		// Only role type 3 sees the sent-orders button.
		if (AppSession.account.getRoleType() == 3) {
			sendOrdersButton.setVisibility(View.VISIBLE);
		}else{
			sendOrdersButton.setVisibility(View.GONE);
		}
		
		promotionButton = (TextView) findView(R.id.btn_my_prmotion_info);
		promotionButton.setOnClickListener(this);
		
		turnLeftButton = findView(R.id.btn_turnLeft);
		turnLeftButton.setOnClickListener(this);
		
		turnRightButton = findView(R.id.btn_turnRight);
		monthText = (TextView) findView(R.id.txt_month);
		turnRightButton.setOnClickListener(this);
	}

	@Override
	public void bindData(Object model) {
		// The model must be a map whose "data" entry is the task list for the current month.
		Map<String, Object> dataMap = (Map<String, Object>) model;
		taskAdapter.clear();
		taskAdapter.addItems((List) dataMap.get("data"), true);
		
		// Resetting both pairs here means a later failed load rolls back to the current month.
		month=FormatUtils.getCurrentMonth();
		year=FormatUtils.getCurrentYear();
		queryYear=year;
		queryMonth=month;
		monthText.setText(year+"年"+month+"月");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_mytask;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_show_my_sendedorders:
			ShippingListAct.start(getActivity());
			break;
		// Stepping left from month 1 wraps to month 12 of the previous year, so the key becomes
		// that year followed by "-12". There is no lower bound.
		case R.id.btn_turnLeft:
			month--;
			if(month<=0){
				year-=1;
				month=12;
			}
			// The key is not zero-padded, so March gives a key ending in "-3".
			loadMonth(year+"-"+month);
			break;
		case R.id.btn_turnRight:
			// Before the current year, the month steps forward and wraps from 12 to 1 of the next
			// year. In the current year or later it only advances while month is below the current
			// month, so the step stops at the current month.
			if(year < FormatUtils.getCurrentYear()){
				month++;
				if(month>12){
					year+=1;
					month=1;
				}
				loadMonth(year+"-"+month);
			} else if(month <FormatUtils.getCurrentMonth()){
				month++;
				loadMonth(year+"-"+month);
			} else {
				ViewUtils.showToast("未来不可以预知,请勿选择!");
			}
			break;
		case R.id.btn_my_prmotion_info:
			UserSpread spread=new UserSpread();
			spread.setUserId((int)AppSession.account.getUserId());
			spread.setJobId((int)AppSession.account.getRoleId());
			// Detail uses queryYear and queryMonth, the month actually on screen, not a requested
			// month whose load may have failed.
			DataCenterDetailAct.start(getActivity(), spread,queryYear, queryMonth,1);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the month given by its "year-month" key.
	 */
	private void loadMonth(String yearMonth) {
		TaskStatisticsRequest request = new TaskStatisticsRequest(yearMonth);
		// The request is tagged with this page.
		request.setTag(this);
		// The callback receives the request so it can read its statistics when the load completes.
		request.setCallback(new MonthLoadCallback(this,request));
		request.execute();
	}
}
