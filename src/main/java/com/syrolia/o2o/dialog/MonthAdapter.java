/*
 * Grid adapter for DateSelectDialog that always offers twelve month cells and reuses recycled
 * cells through MonthViewHolder. Each bind picks one of three looks from the dialog's state.
 * Months after the current month in the current year are grey and unclickable, and the preset
 * month in its year is highlighted and unclickable. All other months are plain and clickable.
 */
package com.syrolia.o2o.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.shop.R;

class MonthAdapter extends ObjectListAdapter {

	/**
	 * Maps a cell position to its 1-based month number. Both getView and MonthClickListener read
	 * it.
	 */
	int months[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

	final DateSelectDialog dialog;

	public MonthAdapter(DateSelectDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_month;
	}

	@Override
	public int getCount() {
		// Fixed at twelve, so positions 0 to 11 always index months.
		return 12;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthViewHolder holder = null;
		if (convertView == null) {
			// A new cell gets a holder stored in its tag, and a recycled cell reuses that holder.
			convertView = inflateItem();
			holder = new MonthViewHolder(this);
			holder.monthText = (TextView) convertView.findViewById(R.id.txt_month);
			convertView.setTag(holder);
		} else {
			holder = (MonthViewHolder) convertView.getTag();
		}

		// Position 0 shows 1 and position 11 shows 12, each followed by the month suffix.
		ViewUtils.setText(holder.monthText, months[position] + "月");

		// setOnClickListener makes the view clickable, so the setClickable calls below must come
		// after it to take effect.
		convertView.setOnClickListener(new MonthClickListener(this, position));

		// future months are greyed out, the selected month is highlighted
		if (dialog.displayYear == FormatUtils.getCurrentYear() && months[position] > FormatUtils.getCurrentMonth()) {
			// The future check comes first, so a preset month in the future is shown grey, not
			// highlighted. For example, with current month 5, positions 5 to 11 (months 6 to 12)
			// are grey.
			holder.monthText.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.monthText.setTextColor(context.getResources().getColor(R.color.grey_aaaaaa));
			holder.monthText.setTextSize(17);
			convertView.setClickable(false);
		} else if (dialog.displayYear == dialog.year && position == dialog.month - 1) {
			// With month 3, only position 2 is highlighted, and only while displayYear equals
			// year.
			holder.monthText.setBackgroundResource(R.drawable.btn1_normal);
			holder.monthText.setTextColor(context.getResources().getColor(R.color.red_dd2727));
			holder.monthText.setTextSize(20);
			convertView.setClickable(false);
		} else {
			holder.monthText.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.monthText.setTextColor(context.getResources().getColor(R.color.grey_666666));
			holder.monthText.setTextSize(17);
			convertView.setClickable(true);
		}

		return convertView;
	}

}
