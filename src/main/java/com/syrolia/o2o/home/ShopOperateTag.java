/*
 * Shows one month of shop operation figures as a grid of nine ShopStatistic cells. A month label
 * sits above the grid, with buttons to pick a month, step back or forward one month, and reveal
 * hidden cells. bindData shows the current calendar month. Each month change stores its target in
 * selectedYear and selectedMonth and sends a ShopGeneralRequest, and OperateCallback copies the
 * target into year and month only after success. A dialog pick goes through OperateMonthListener,
 * which closes dateDialog before loading.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.dialog.DateSelectDialog;
import com.syrolia.o2o.model.ShopOperation;
import com.syrolia.o2o.model.ShopStatistic;
import com.syrolia.o2o.request.ShopGeneralRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopOperateTag extends BasePage implements View.OnClickListener {
    private MGridView gridView;
    View moreButton;

    /**
     * Created anew by each bindData. OperateCallback and the more button both clear and refill it.
     */
    ShopStatisticAdapter adapter;
    TextView monthText;
    /**
     * Set only by bindData. OperateCallback builds its own list and leaves this one unchanged.
     */
    List<ShopStatistic> statistics;

    DateSelectDialog dateDialog;

    /**
     * Target month of the latest request, written before the request is sent. OperateCallback
     * copies it to year and month on success.
     */
    int selectedYear;
    int selectedMonth;
    /**
     * Month currently shown. The step buttons and the date dialog start from it.
     */
    int year;
    int month;

    private TextView selectMonthButton;

    public ShopOperateTag(Activity activity) {
        super(activity);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.tag_shop_operate_info;
	}

	/**
	 * Builds nine cells in a fixed order, and a null operation throws at the first getter. The
	 * order decides which cells come first, so with a count of 6 the first six are those up to new
	 * posts, and active users, buyers and collections come after.
	 */
	List<ShopStatistic> buildStatistics(ShopOperation operation) {
		List<ShopStatistic> statistics = new ArrayList<>();
		
        statistics.add(new ShopStatistic("APP安装量", operation.getInstall()));
        statistics.add(new ShopStatistic("APP注册量", operation.getRegister()));
        statistics.add(new ShopStatistic("商品成交额", operation.getTurnover()));
        statistics.add(new ShopStatistic("商铺访客数", operation.getVisitors()));
        statistics.add(new ShopStatistic("商品浏览量", operation.getBrowse()));
        statistics.add(new ShopStatistic("新增帖子数", operation.getNewPosts()));
        statistics.add(new ShopStatistic("活跃用户人数", operation.getActiveUser()));
        statistics.add(new ShopStatistic("成交人数", operation.getDealNumber()));
        statistics.add(new ShopStatistic("商品收藏数", operation.getCollect()));
        
        return statistics;
    }

    /**
     * Sends a request for the given month with the session account's shop id. The callback keeps
     * the request so it can read the operation once the request completes.
     */
    final void loadOperation(int year, int month) {
    	ShopGeneralRequest request = new ShopGeneralRequest(year, month, AppSession.account.getShopId());
        request.setCallback(new OperateCallback(this, request));
        request.execute(getActivity());
    }

    @Override
	public void init() {
        gridView = (MGridView) findView(R.id.grid_view);
        findView(R.id.btn_select_month).setOnClickListener(this);
        findView(R.id.btn_before_month).setOnClickListener(this);
        findView(R.id.btn_next_month).setOnClickListener(this);
        monthText = (TextView) findView(R.id.txt_month);

        moreButton = findView(R.id.btn_show_more);
        moreButton.setOnClickListener(this);

		selectMonthButton = (TextView) findView(R.id.btn_select_month);
		selectMonthButton.setOnClickListener(this);
    }

    @Override
	public void bindData(Object data) {
        // Each bind resets the shown month to the current calendar month, whatever month was shown
        // before.
        month = FormatUtils.getCurrentMonth();
        year = FormatUtils.getCurrentYear();
        
        ViewUtils.setText(monthText, month + "月");
        statistics = buildStatistics((ShopOperation) data);
        
        adapter = new ShopStatisticAdapter(this, getActivity());
        // buildStatistics always returns nine items, so the size test always passes and the role
        // type alone picks the branch. Role 1 hides the more button and passes 9 to setCount; any
        // other role shows the button and passes 6.
        if (statistics.size() > 6 && AppSession.account.getRoleType() != 1) {
            ViewUtils.setVisible(moreButton);
            adapter.setCount(6);
        } else {
            ViewUtils.setGone(moreButton);
            adapter.setCount(9);
        }
        
        gridView.setAdapter(adapter);
        adapter.addItems(statistics, true);
    }

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_month:
                dateDialog = new DateSelectDialog(getActivity(), year, month, new OperateMonthListener(this));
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
                loadOperation(selectedYear, selectedMonth);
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
                    // Months are compared as year times 12 plus month. For example, if the current
                    // month is March of year Y and March is shown, the target is April: Y*12+4
                    // exceeds Y*12+3, so the toast shows and no request is sent.
                    ViewUtils.showToast("月份不能大于当前月");
                    break;
                }
                loadOperation(selectedYear, selectedMonth);
                break;
            // The button is hidden here, and only a later bindData for a role other than 1 shows
            // it again. setCount receives the full list size, then the stored bindData list is
            // reloaded.
            case R.id.btn_show_more:
        		ViewUtils.setGone(moreButton);
                adapter.setCount(statistics.size());
                adapter.clear();
                adapter.addItems(statistics, true);
                break;
        }
    }
}
