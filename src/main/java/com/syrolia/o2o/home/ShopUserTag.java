/*
 * Shows the shop's users for one month in an expandable list, with a month picker, previous and
 * next buttons, and a more button. bindData shows the current calendar month. A month change
 * stores a pending target and sends a MyUserListRequest, and on success UserMonthCallback passes
 * the new list to showUsers and commits the month. showUsers decides how many groups
 * UserExpandAdapter exposes.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.dialog.DateSelectDialog;
import com.syrolia.o2o.model.MyUser;
import com.syrolia.o2o.request.MyUserListRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.CollectionUtil;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MExpandListView;

import java.util.ArrayList;

public class ShopUserTag extends BasePage implements View.OnClickListener {
	private MExpandListView listView;

	TextView monthText;

	private View moreButton;

	/**
	 * The list from the last bindData or showUsers. The more button reads its size.
	 */
	ArrayList<MyUser> users;

	UserExpandAdapter adapter;

	/**
	 * Target month of the latest request. It becomes year and month only when UserMonthCallback
	 * succeeds.
	 */
	int selectedYear;
	int selectedMonth;
	int year;
	/**
	 * Month currently shown. The step buttons and the date dialog start from it.
	 */
	int month;

	DateSelectDialog dateDialog;

	public ShopUserTag(Activity activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_shop_user_info;
	}

	final void loadUserMonth(int year, int month) {
		// The callback keeps the request so it can read the users once the request completes.
		MyUserListRequest request = new MyUserListRequest(year, month);
		request.setCallback(new UserMonthCallback(this, request));
		request.execute(getActivity());
	}

	@Override
	public void init() {
		listView = (MExpandListView) rootView.findViewById(R.id.list_view);
		// A null group indicator removes the default expand arrow from each group row.
		listView.setGroupIndicator(null);

		findView(R.id.btn_select_month).setOnClickListener(this);
		findView(R.id.btn_before_month).setOnClickListener(this);
		findView(R.id.btn_next_month).setOnClickListener(this);
		monthText = (TextView) findView(R.id.txt_month);

		moreButton = findView(R.id.btn_show_more);
		moreButton.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(Object data) {
		month = FormatUtils.getCurrentMonth();
		year = FormatUtils.getCurrentYear();
		ViewUtils.setText(monthText, month + "月");

		// The unchecked cast does not check the elements, and the test below looks at the first
		// item only. An empty list leaves the adapter, the more button and the rows unchanged, and
		// creates no adapter.
		users = (ArrayList<MyUser>) data;
		if (!CollectionUtil.isEmptyList(users)) {
			if (users.get(0) instanceof MyUser) {
				// The adapter is built on the first non-empty bind; every bind hands it the list.
				if (adapter == null) {
					adapter = new UserExpandAdapter(this, getActivity());
					listView.setAdapter(adapter);
				}
				showUsers(users);
			}
		}
	}

	/**
	 * Hands the list to the adapter. At most 4 users show at first: 7 users show 4 plus the
	 * button, 3 users show all 3 without it.
	 */
	final void showUsers(ArrayList<MyUser> users) {
		this.users = users;
		if (users.size() > 4) {
			ViewUtils.setVisible(moreButton);
			// adapter must already exist, and only a bindData with a non-empty list creates it.
			adapter.setGroupCount(4);
		} else {
			ViewUtils.setGone(moreButton);
			adapter.setGroupCount(users.size());
		}
		adapter.setUsers(users);
		// notifyDataSetChanged makes the list read the group count again and redraw.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_select_month:
				// The dialog opens at the shown month, and its pick goes to UserMonthListener.
				dateDialog = new DateSelectDialog(getActivity(), year, month, new UserMonthListener(this));
				dateDialog.show();
				break;
			case R.id.btn_before_month:
				// January steps back to December of the previous year, so year Y and month 1 give
				// Y-1 and 12.
				if (month == 1) {
					selectedYear = year - 1;
					selectedMonth = 12;
				} else {
					selectedYear = year;
					selectedMonth = month - 1;
				}
				loadUserMonth(selectedYear, selectedMonth);
				break;
			case R.id.btn_next_month:
				// December steps forward to January of the next year, so year Y and month 12 give
				// Y+1 and 1.
				if (month == 12) {
					selectedYear = year + 1;
					selectedMonth = 1;
				} else {
					selectedYear = year;
					selectedMonth = month + 1;
				}
				// Months after the current one are refused and no request is sent.
				if (selectedYear * 12 + selectedMonth > FormatUtils.getCurrentYear() * 12 + FormatUtils.getCurrentMonth()) {
					ViewUtils.showToast("月份不能大于当前月");
					break;
				}
				loadUserMonth(selectedYear, selectedMonth);
				break;
			case R.id.btn_show_more:
				ViewUtils.setGone(moreButton);
				// Expands to the size of the shown month's list.
				adapter.setGroupCount(users.size());
				adapter.notifyDataSetChanged();
				break;
		}
	}
}
