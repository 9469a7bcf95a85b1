/*
 * Centred confirm dialog showing styled text. showWithMessage shows the dialog, stores the OK
 * handler and sets the Spanned message. OK runs the handler, and both buttons then dismiss.
 */
package com.syrolia.o2o.dialog;

import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ActionCallback;

public class VerifyDialog extends BaseDialog implements View.OnClickListener {

	private Button cancelButton, okButton;
	private TextView messageText;
	private TextView titleText;
	/**
	 * Never assigned, so it is false when BaseDialog's constructor asks whether to animate.
	 */
	private boolean animated;

	private ActionCallback listener;

	private View titleLayout;
	private boolean flag = false;

	@Override
	protected void initViews() {
		cancelButton = (Button) findView(R.id.btn_cancel);
		okButton = (Button) findView(R.id.btn_ok);
		messageText = (TextView) findView(R.id.txt_msg);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		titleLayout = findView(R.id.layout_title);
		titleText = (TextView) findView(R.id.txt_title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_verify;
	}

	public void showWithMessage(ActionCallback handler, Spanned message) {
		super.show();
		// Each call replaces the handler, so only the latest one runs on OK.
		this.listener = handler;
		messageText.setText(message);
	}

	@Override
	protected boolean shouldApplyAnimation() {
		return animated;
	}

	@Override
	public int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	public void onClick(View view) {
		if (view == okButton) {
			listener.onAction();
		}
		// The cancel button, or any view other than okButton, only dismisses.
		dismiss();
	}

}
