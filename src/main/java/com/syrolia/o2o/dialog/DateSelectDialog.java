/*
 * Bottom popup for picking a month, with a year header, previous and next year buttons, and a
 * twelve-cell month grid fed by MonthAdapter. year and month hold the preset selection and
 * displayYear holds the year being browsed. MonthAdapter and MonthClickListener read these
 * package-private fields and the listener directly. Tapping an enabled month cell reports
 * displayYear and that month to the DateSelectListener.
 */
package com.syrolia.o2o.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.DateSelectListener;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.shop.R;

public class DateSelectDialog implements View.OnClickListener {

	/**
	 * Preset selection drawn highlighted by MonthAdapter; month is 1-based, since the adapter
	 * compares the cell position with month - 1.
	 */
	int year, month;
	/**
	 * Starts at year and moves by one per arrow press; the adapter greys and highlights cells
	 * against it.
	 */
	int displayYear;

	private Context context;

	private TextView yearText, prevYearButton, nextYearButton;

	private GridView monthGrid;
	private MonthAdapter monthAdapter;

	private Dialog dialog;
	private View contentView;

	DateSelectListener listener;

	/**
	 * The context argument is stored, but the Dialog and the layout are built from the top
	 * activity that AppController returns.
	 */
	public DateSelectDialog(Context context, int year, int month, DateSelectListener listener) {
		this.context = context;
		this.listener = listener;
		this.year = year;
		this.month = month;
		this.displayYear = year;
		Activity activity = AppController.getInstance().getTopActivity();
		dialog = new Dialog(activity, R.style.dialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes(); // 获取窗口属性
		params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度全屏
		params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度自适应
		window.setAttributes(params); // 设置参数

		contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_date_select, null);

		yearText = (TextView) contentView.findViewById(R.id.txt_year);
		ViewUtils.setText(yearText, year + "年");
		prevYearButton = (TextView) contentView.findViewById(R.id.btn_before_year);
		prevYearButton.setOnClickListener(this);
		nextYearButton = (TextView) contentView.findViewById(R.id.btn_next_year);
		nextYearButton.setOnClickListener(this);

		monthGrid = (GridView) contentView.findViewById(R.id.grid_view);
		monthGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		monthAdapter = new MonthAdapter(this, activity);
		monthGrid.setAdapter(monthAdapter);
	}

	public void show() {
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.getWindow().setContentView(contentView);
		}
	}

	public void dismiss() {
		dialog.cancel();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_before_year:
			// There is no lower bound, so each press goes back one more year.
			displayYear--;
			ViewUtils.setText(yearText, displayYear + "年");
			// Redraws every cell so the grey and highlight rules are checked again against the new
			// displayYear.
			monthAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_next_year:
			// never move past the current year
			if (displayYear != FormatUtils.getCurrentYear()) {
				// Because the test is inequality, browsing stops exactly at the current year. With
				// current year Y, presses from Y-2 go to Y-1, then Y, then do nothing.
				displayYear++;
				ViewUtils.setText(yearText, displayYear + "年");
				monthAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
