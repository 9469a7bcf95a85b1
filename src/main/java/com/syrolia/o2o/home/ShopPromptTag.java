/*
 * Home-screen page that sorts shop prompts into tabs and shows the chosen tab in a grid. init
 * finds the views. bindData splits the received list into order and product lists, builds a fresh
 * adapter and opens tab 0. The radio group's change events call showTab with the checked button's
 * position. The message tab is built from redPoint counters when it opens, not from bound data.
 * init must run before bindData, and bindData before any tab change, because showTab uses the
 * adapter that bindData creates.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.model.ShopPrompt;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MGridView;
import com.syrolia.o2o.view.RedPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows shop prompts in three tabs (orders, products, messages), switched through the radio group.
 */
public class ShopPromptTag extends BasePage implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	private MGridView gridView;
	private ShopPromptAdapter adapter;
	private RadioGroup tabGroup;
	private RadioButton orderButton, productButton, messageButton;
	private TextView emptyView;
	private RedPoint redPoint;
	/**
	 * The list last given to bindData; the cast keeps the same object rather than a copy.
	 */
	ArrayList<ShopPrompt> allPrompts;
	private ArrayList<ShopPrompt> orderPrompts = new ArrayList<ShopPrompt>();
	private ArrayList<ShopPrompt> productPrompts = new ArrayList<ShopPrompt>();
	private ArrayList<ShopPrompt> otherPrompts = new ArrayList<ShopPrompt>();
	/**
	 * Rebuilt by buildMessagePrompts each time tab 2 is shown.
	 */
	ArrayList<ShopPrompt> messagePrompts = new ArrayList<ShopPrompt>();
	private int currentType;

	public ShopPromptTag(Activity context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tag_shop_prompt;
	}

	/**
	 * Refills the order and product lists. Prompts with a zero count are dropped; type 0 goes to
	 * orders, type 1 to products, and other types land in neither list.
	 */
	private void splitPrompts(List<ShopPrompt> prompts) {
		// All lists are cleared first, so a repeated bind replaces entries rather than adding to
		// them.
		orderPrompts.clear();
		productPrompts.clear();
		otherPrompts.clear();

		for (ShopPrompt prompt : prompts) {
			// For example, prompts with counts 3, 0 and 2 and types 0, 0 and 1 leave one order
			// prompt and one product prompt.
			if (prompt.getCount() == 0) {
				continue;
			}

			if (prompt.getType() == 0) {
				orderPrompts.add(prompt);
			} else if (1 == prompt.getType()) {
				productPrompts.add(prompt);
			} else if (2 == prompt.getType()) {

			}
		}
	}

	/**
	 * Records the tab index, replaces the adapter contents with that tab's list, and shows the
	 * empty text only when that list is empty. An index outside 0 to 2 only updates currentType.
	 */
	private void showTab(int tabIndex) {
		currentType = tabIndex;
		switch (tabIndex) {
		case 0:
			// Each tab clears the adapter before adding its list, so rows from different tabs
			// never mix.
			adapter.clear();
			adapter.addItems(orderPrompts, true);

			if (orderPrompts.isEmpty()) {
				ViewUtils.setText(emptyView, "您当前没有要及时处理的订单");
				ViewUtils.setVisible(emptyView);
			} else {
				ViewUtils.setGone(emptyView);
			}
			break;

		case 1:
			adapter.clear();
			adapter.addItems(productPrompts, true);

			if (productPrompts.isEmpty()) {
				ViewUtils.setText(emptyView, "您当前没有要及时处理的商品");
				ViewUtils.setVisible(emptyView);
			} else {
				ViewUtils.setGone(emptyView);
			}
			break;

		// Opening the message tab hides the red point and rebuilds the message rows from its
		// current counters every time.
		case 2:
			ViewUtils.setGone(redPoint);
			buildMessagePrompts();
			adapter.clear();
			adapter.addItems(messagePrompts, true);
			if (messagePrompts.isEmpty()) {
				ViewUtils.setText(emptyView, "您当前没有要及时处理的消息");
				ViewUtils.setVisible(emptyView);
			} else {
				ViewUtils.setGone(emptyView);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Message rows come from redPoint counters, not from bound data. The member row is added only
	 * for role type 1, so the list holds two or three entries.
	 */
	private void buildMessagePrompts() {
		messagePrompts.clear();
		// Each message row takes its count from redPoint and uses type 2 with tag -1, which places
		// it outside any order tab.
		messagePrompts.add(new ShopPrompt("示例资讯", redPoint.getShopInfo(),
				2, -1));
		// The account is read on every build, so a role change shows up the next time the tab
		// opens.
		if (AppSession.account.getRoleType() == 1) {
			messagePrompts.add(new ShopPrompt("会员消息", redPoint.getRegistMsg(),
					2, -1));
		}
		messagePrompts.add(new ShopPrompt("示例推荐", redPoint
				.getShopRecommend(), 2, -1));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(Object data) {
		// splitPrompts iterates this list, so data must be a non-null list of ShopPrompt.
		allPrompts = (ArrayList<ShopPrompt>) data;
		splitPrompts(allPrompts);
		// A new adapter is made on every bind; init must already have set gridView.
		adapter = new ShopPromptAdapter(this, getActivity());
		gridView.setAdapter(adapter);
		// Checking an already checked button fires no change event, so showTab(0) is also called
		// directly.
		orderButton.setChecked(true);
		showTab(0);
	}

	@Override
	public void init() {
		gridView = (MGridView) findView(R.id.grid_view);
		tabGroup = (RadioGroup) findView(R.id.rg_shop_prompt);
		tabGroup.setOnCheckedChangeListener(this);
		orderButton = (RadioButton) rootView.findViewById(R.id.btn_order_prompt);
		productButton = (RadioButton) rootView
				.findViewById(R.id.btn_product_prompt);
		messageButton = (RadioButton) rootView
				.findViewById(R.id.btn_message_prompt);
		emptyView = (TextView) rootView.findViewById(R.id.txt_no_data);
		// showTab(2) hides this view and buildMessagePrompts reads its counters, so both depend on
		// init.
		redPoint = (RedPoint) findView(R.id.img_tips);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tab index is the checked button's child position, so child order in the group must
		// match tabs 0 to 2.
		int i = tabGroup.getChildCount();

		// If no child has checkedId, as when the group is cleared and reports -1, no tab is shown.
		for (int j = 0; j < i; j++) {
			int btnId = tabGroup.getChildAt(j).getId();
			if (btnId == checkedId) {
				showTab(j);
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
