/*
 * Adapter for a list of orders whose row layout depends on viewType: 1 shows a pending row with a
 * pickup-code field and submit button, 2 shows a delivered row with extra pickup details, and any
 * other value shows a plain order row. getView builds the matching holder once per inflated row
 * and stores it as the view's tag. It then binds through bindOrder, which fills the shared fields
 * and reloads the nested item list. Submitting a pickup code sends a PickupCodeRequest whose
 * PickupVerifyCallback handles the reply. Tapping the phone field opens the dialer with the number
 * stored in that field's tag.
 */
package com.syrolia.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.model.OrderInfo;
import com.syrolia.o2o.request.PickupCodeRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.CollectionUtil;
import com.syrolia.o2o.util.DateFormatter;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.KeyboardUtil;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MListView;

public class OrderAdapter extends ObjectListAdapter implements
		View.OnClickListener, View.OnTouchListener {
	// 界面显示类型
	private int viewType;
	/**
	 * Starts the dialer, is handed to each nested OrderItemAdapter, and is used by the callback to
	 * hide the keyboard.
	 */
	Activity activity;

	public OrderAdapter(Activity activity) {
		super(activity);
		this.activity = activity;

	}

	@Override
	public int getLayoutId() {
		return R.layout.item_myorder;
	}

	/**
	 * Set this before the list creates any rows. A recycled row keeps the holder class chosen when
	 * it was inflated, and getView casts that holder by the current viewType.
	 */
	public void setViewType(int type) {
		this.viewType = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderInfo order = (OrderInfo) getItem(position);
		OrderHolder holder;
		if (convertView == null) {
			convertView = inflateItem();
			convertView.setId(666666);
			// viewType 1 builds a PendingOrderHolder and 2 a SentOrderHolder, each inflating its
			// own extra layout into the stub. The fields common to all types are then looked up
			// below for whichever holder was built.
			if (viewType == 1) {
				// 如果 viewType为 待发货显示类型
				holder = new PendingOrderHolder(this);
				holder.viewStub = (ViewStub) convertView
						.findViewById(R.id.viewStub);
				// 设置待发货的layout
				holder.viewStub.setLayoutResource(R.layout.tag_sending);
				// 创建展示待发货的视图布局
				holder.viewStub.inflate();
				((PendingOrderHolder) holder).takeNoInput = (EditText) convertView
						.findViewById(R.id.txt_inputTakeNo);
				((PendingOrderHolder) holder).submitButton = convertView
						.findViewById(R.id.btn_submit);
				// 待发货界面的确认按钮点击事件
				((PendingOrderHolder) holder).submitButton
						.setOnClickListener(this);

			} else if (viewType == 2) {
				holder = new SentOrderHolder(this);
				holder.viewStub = (ViewStub) convertView
						.findViewById(R.id.viewStub);
				// 设置已发货的layout
				holder.viewStub.setLayoutResource(R.layout.tag_sended);
				// 创建展示已发货的视图布局
				holder.viewStub.inflate();

				((SentOrderHolder) holder).pickupNumberView = (TextView) convertView
						.findViewById(R.id.txt_orderNumber);
				((SentOrderHolder) holder).userInfoView = (TextView) convertView
						.findViewById(R.id.txt_userInfo);
				((SentOrderHolder) holder).timeView = (TextView) convertView
						.findViewById(R.id.txt_time);
				((SentOrderHolder) holder).statusView = (TextView) convertView
						.findViewById(R.id.txt_status);
			} else {

				holder = new OrderHolder(this);
			}
			// 获取订单号
			holder.orderNumberView = (TextView) convertView
					.findViewById(R.id.txt_orderNumber);
			// 获取订单创建时间
			holder.orderTimeView = (TextView) convertView
					.findViewById(R.id.txt_orderTime);
			// 获取订单价格
			holder.priceView = (TextView) convertView
					.findViewById(R.id.txt_price);
			// 获取 填写送货单打的电话按钮
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.btn_phone);
			// 电话点击事件
			holder.phoneView.setOnClickListener(this);
			// 获取订单条目
			if (viewType == 1)
				holder.phoneView.setVisibility(View.VISIBLE);
			holder.listView = (MListView) convertView
					.findViewById(R.id.listView);
			holder.listView.setGetTouchEvent(false);
			// Each row owns one OrderItemAdapter, created here and reused by bindOrder whenever
			// the row is recycled.
			holder.listView.setAdapter(new OrderItemAdapter(activity));
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		// These casts hold only if the tagged holder was built under the same viewType as now.
		if (viewType == 1) {
			bindPendingOrder((PendingOrderHolder) holder, order, position);
		} else if (viewType == 2) {

			bindSentOrder((SentOrderHolder) holder, order);
		} else {
			bindOrder(holder, order);
		}
		convertView.setOnTouchListener(this);
		return convertView;
	}

	/**
	 * 绑定页面信息
	 */
	private void bindOrder(OrderHolder holder, OrderInfo order) {
		holder.order = order;
		// 订单编号
		ViewUtils.setText(holder.orderNumberView, "订单号 :" + order.getOrderNo());
		// 订单时间
		ViewUtils.setText(holder.orderTimeView,
				DateFormatter.formatDate(order.getCreateTime()));
		// 订单价格
		ViewUtils.setText(holder.priceView, order.getPrices());
		// 订单条目中的适配器更新信息
		((OrderItemAdapter) holder.listView.getAdapter()).setOrder(order);
		((ObjectListAdapter) holder.listView.getAdapter()).clear();
		// The nested adapter was cleared just above, so an order without buy items still needs a
		// notify to drop the rows left from the previous order.
		if (!CollectionUtil.isEmptyList(order.getBuyItems())) {
			((ObjectListAdapter) holder.listView.getAdapter()).addItems(
					order.getBuyItems(), true);
		} else {
			((ObjectListAdapter) holder.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	// 对订单的待发货模式的绑定信息
	private void bindPendingOrder(PendingOrderHolder holder, OrderInfo order,
			final int position) {
		// A code typed for another order does not stay in a recycled row.
		if (holder.order != order) {
			holder.takeNoInput.setText("");
		}
		bindOrder(holder, order);
		// The tag holds the number for the dial branch of onClick.
		holder.phoneView.setTag(order.getPhone());
		ViewUtils.setText(holder.phoneView, order.getPhone());
		holder.order = order;
		// The submit button carries its holder so that onClick can read the typed code and the
		// order bound to that row.
		holder.submitButton.setTag(holder);
		holder.takeNoInput.setHint("请输入取货码");
	}

	private void bindSentOrder(SentOrderHolder holder, OrderInfo order) {
		bindOrder(holder, order);
		ViewUtils.setText(holder.pickupNumberView, "提货单号：" + order.getOrderNo());
		ViewUtils.setText(holder.userInfoView, "收件人："+order.getPhone());
		ViewUtils.setText(holder.timeView,
				DateFormatter.formatDateTime(order.getCreateTime()));
		ViewUtils.setText(holder.statusView, "状态：已提货");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			PendingOrderHolder holder = (PendingOrderHolder) v.getTag();
			// 得到输入框的输入数据
			String pickupCode = holder.takeNoInput.getText().toString();
			// A blank code only shows a toast and no request is sent.
			if (FormatUtils.isBlank(pickupCode)) {
				ViewUtils.showToast("提货码不能为空 ！");
			} else {
				PickupCodeRequest pickupRequest = new PickupCodeRequest(holder.order.getOrderNo(),holder.takeNoInput.getText().toString());
				pickupRequest
						.setCallback(new PickupVerifyCallback(this, holder));
				pickupRequest.execute();
			}
			break;
		case R.id.btn_phone:
			String number = (String) v.getTag();
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ number));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtil.hideKeyboard(activity);
		// Returning false leaves the touch unconsumed, so the row's own views still receive it
		// after the keyboard is hidden.
		return false;
	}

}
