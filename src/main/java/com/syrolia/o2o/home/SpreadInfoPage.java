/*
 * Promotion income screen for one month, split into tabs by earner group, with totals and a short
 * list. bindData and SpreadLoadCallback fill the four lists and totals, and showTab picks one list
 * into shownList and caps the adapter at three rows until "show more". Month arrows compute
 * pendingYear and pendingMonth and call loadSpread. The shown year and month change only when the
 * load succeeds. Role type 1 gets three tabs; other roles have the second tab hidden and
 * relabelled tabs.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.activity.DataCenterDetailAct;
import com.syrolia.o2o.dialog.DateSelectDialog;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.model.UserSpreadInfo;
import com.syrolia.o2o.request.SpreadIncomeTask;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MListView;

import java.util.ArrayList;
import java.util.List;

public class SpreadInfoPage extends BasePage implements View.OnClickListener,AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {

	private SpreadAdapter adapter;// 适配器
	private MListView listView;

	private View listHeader, showMoreButton;
	private TextView totalLabel, totalValue;
	private RadioButton typeTwoRadio, typeOneRadio,typeThreeRadio;
	private RadioGroup tabGroup;
	
	/**
	 * Monthly totals, copied from the loaded UserSpreadInfo.
	 */
	float clerkTotal, memberTotal, myTotal;
	float managerTotal;

	/**
	 * year and month are the month on screen; pendingYear and pendingMonth are the month being
	 * requested, committed by SpreadLoadCallback on success.
	 */
	int year, month, pendingYear, pendingMonth;

	TextView monthText,jobText;

	/**
	 * Created anew on each select-month click, with SpreadMonthListener as its listener.
	 */
	DateSelectDialog monthPicker;

	public SpreadInfoPage(Activity activity) {
		super(activity);
	}

	@Override
	public void init() {
		jobText=(TextView) findView(R.id.txt_job);
		tabGroup = (RadioGroup) findView(R.id.rg_shop_spread);
		tabGroup.setOnCheckedChangeListener(this);
		typeOneRadio = (RadioButton) findView(R.id.rb_spread_type_one);
		typeTwoRadio = (RadioButton) findView(R.id.rb_spread_type_two);
		typeThreeRadio = (RadioButton) findView(R.id.rb_spread_type_three);
		// Role type 1 shows three tabs. Other roles hide the second radio but keep it in the
		// group.
		if (AppSession.account.getRoleType() == 1) {//商家身份，有会员推广
			ViewUtils.setText(typeOneRadio, "店长推广");
			ViewUtils.setText(typeTwoRadio, "店员推广");
			ViewUtils.setText(typeThreeRadio, "会员推广");
			ViewUtils.setVisible(typeTwoRadio);
		} else {//普通店员身份
			ViewUtils.setText(typeOneRadio, "我的推广");
			ViewUtils.setText(typeThreeRadio, "店员推广");
			ViewUtils.setGone(typeTwoRadio);
		}
		listView = (MListView) rootView.findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		listHeader = findView(R.id.view_list_header);
		totalLabel = (TextView) findView(R.id.txt_total_month_incomes);
		totalValue = (TextView) rootView.findViewById(R.id.txt_month_total);
		findView(R.id.btn_select_month).setOnClickListener(this);
		findView(R.id.btn_before_month).setOnClickListener(this);
		findView(R.id.btn_next_month).setOnClickListener(this);
		monthText = (TextView) findView(R.id.txt_month);
		showMoreButton = findView(R.id.btn_show_more);
		showMoreButton.setOnClickListener(this);
	}

	UserSpreadInfo info;
	/**
	 * shownList refers to one of the four lists below, not a copy of it.
	 */
	List<UserSpread> shownList = new ArrayList<UserSpread>();
	List<UserSpread> managerList = new ArrayList<UserSpread>();
	List<UserSpread> clerkList = new ArrayList<UserSpread>();
	List<UserSpread> memberList = new ArrayList<UserSpread>();
	List<UserSpread> myList = new ArrayList<UserSpread>();

	/**
	 * The model must be a UserSpreadInfo.
	 */
	@Override
	public void bindData(Object model) {
		// Only the month number is shown in the label, not the year.
		month = FormatUtils.getCurrentMonth();
		year = FormatUtils.getCurrentYear();
		ViewUtils.setText(monthText, month + "月");
		info = (UserSpreadInfo) model;
		managerList = info.getManagerIncomesLists();
		clerkList = info.getClerkIncomesLists();
		memberList = info.getMemberIncomesLists();
		myList = info.getMyIncomes();

		managerTotal = info.getTotalManagerIncomes();
		clerkTotal = info.getTotalClerkIncomes();
		memberTotal = info.getTotalMemberIncomes();
		myTotal = info.getTotalMyIncomes();

		// If the button was not checked, setChecked already triggers onCheckedChanged and
		// showTab(0). The explicit call covers the case where it was already checked and no change
		// event fires.
		typeOneRadio.setChecked(true);
		showTab(0);// 显示类型第一个
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_shop_spread_info;
	}

	/**
	 * The checked button's child index in the group is used as the tab number. Hidden children
	 * still count, so for non-merchant roles the third button is index 2.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A child whose id matches no button is skipped, so the display stays as it was.
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			View v = tabGroup.getChildAt(i);
			if (v.getId() == checkedId) {
				showTab(i);
			}
		}
	}

	/**
	 * 按选中按钮调用刷新界面
	 * 
	 * @param tab
	 */
	final void showTab(int tab) {
		// The adapter is created on first use, since init() does not create it.
		if (adapter == null) {
			adapter = new SpreadAdapter(this,getActivity());
			listView.setAdapter(adapter);
		}
		// Tab 0 depends on role: managers for role type 1, the user's own list otherwise. Tab 2 is
		// members for role type 1 and clerks otherwise, so for non-merchant roles tabs 1 and 2
		// show the same data.
		switch (tab) {
		case 0:
			// 1,如果角色为店长，则显示店长的推广LIST。如果，角色为店员，则显示店员本人的推广LIST
			if (AppSession.account.getRoleType() == 1) {//商家
				ViewUtils.setText(totalLabel, "当月推广收益统计：");
				ViewUtils.setText(totalValue, managerTotal);
				shownList = managerList;
			} else {//店员
				ViewUtils.setText(totalLabel, "当月我的推广收益统计：");
				ViewUtils.setText(totalValue, myTotal);
				shownList = myList;
			}
			break;
		case 1:
			// 2,店员则显示整个店里店员的推广LIST（商家身份）；店员则显示整个店里店员的推广LIST(店员身份)
			ViewUtils.setText(totalLabel, "当月店员推广收益统计：");
			ViewUtils.setText(totalValue, clerkTotal);
			shownList = clerkList;
			break;
		case 2:
			if (AppSession.account.getRoleType() == 1) {
				// 3,显示会员推广信息
				ViewUtils.setText(totalLabel, "当月会员推广收益统计：");
				ViewUtils.setText(totalValue, memberTotal);
				shownList = memberList;
			} else {
				ViewUtils.setText(totalLabel, "当月店员推广收益统计：");
				ViewUtils.setText(totalValue, clerkTotal);
				shownList = clerkList;
			}
			break;
		}
		// All items are loaded, but the count set below limits the rows displayed.
		adapter.clear();
		adapter.addItems(shownList, true);
		// An empty list hides the column header.
		if (shownList.isEmpty()) {
			ViewUtils.setGone(listHeader);
		} else {
			ViewUtils.setVisible(listHeader);
		}
		// Lists longer than three rows show three rows and the "show more" button. For example, 5
		// items give count 3, and 2 items give count 2 with the button hidden.
		if (shownList.size() > 3) {
			ViewUtils.setVisible(showMoreButton);
			adapter.setCount(3);
		} else {
			ViewUtils.setGone(showMoreButton);
			adapter.setCount(shownList.size());
		}
	}

	/**
	 * Arrow clicks set only the pending month. year and month stay unchanged unless the request
	 * completes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_select_month:// 选择年月
			monthPicker = new DateSelectDialog(getActivity(), year, month,
					new SpreadMonthListener(this));
			monthPicker.show();
			break;
		case R.id.btn_before_month:// 打开上个月的数据
			// January steps back to December of the previous year; there is no lower bound.
			if (month == 1) {
				pendingYear = year - 1;
				pendingMonth = 12;
			} else {
				pendingMonth = month - 1;
				pendingYear = year;
			}
			loadSpread(pendingYear, pendingMonth);
			break;
		case R.id.btn_next_month:// 打开下个月的数据
			// December steps forward to January of the next year.
			if (month == 12) {
				pendingYear = year + 1;
				pendingMonth = 1;
			} else {
				pendingMonth = month + 1;
				pendingYear = year;
			}
			// A month after the current one is refused with a toast and no request. For example,
			// while viewing the current month, the next arrow always stops here.
			if (pendingYear > FormatUtils.getCurrentYear() || (pendingYear == FormatUtils.getCurrentYear() && pendingMonth > FormatUtils
					.getCurrentMonth())) {
				ViewUtils.showToast("月份不能大于当前月");
				return;
			}
			loadSpread(pendingYear, pendingMonth);
			break;
		// Expands to the whole list by raising the count to its size and reloading the items.
		case R.id.btn_show_more:// 查看更多
			ViewUtils.setGone(showMoreButton);
			adapter.setCount(shownList.size());
			adapter.clear();
			adapter.addItems(shownList, true);
			break;
		}
	}

	/**
	 * The request carries the user id, role type, shop id and the requested month. Results reach
	 * the page only through SpreadLoadCallback.
	 */
	final void loadSpread(int year, int month) {
		SpreadIncomeTask request = new SpreadIncomeTask((int) AppSession.account.getUserId(),
				AppSession.account.getRoleType(), year, month,AppSession.account.getShopId());
		request.setCallback(new SpreadLoadCallback(this, request));
		request.execute(getActivity());
	}
	
	/**
	 * The detail screen receives the month currently shown, not a pending one.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UserSpread model=(UserSpread) parent.getItemAtPosition(position);
		DataCenterDetailAct.start(getActivity(),model, year, month,2);
	}
}
