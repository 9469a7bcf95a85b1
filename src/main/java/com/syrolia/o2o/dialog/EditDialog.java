/*
 * Centred confirm dialog with a text field. showWithMessage shows the dialog, stores the OK
 * handler and sets the message. Pressing OK runs the handler, and either button then dismisses the
 * dialog. The Callback overload wraps its callback so it receives the space-stripped input as it
 * stands when OK is pressed.
 */
package com.syrolia.o2o.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ActionCallback;

public class EditDialog extends BaseDialog implements View.OnClickListener {

	private Button cancelButton, okButton;
	private TextView messageText;
	private TextView titleText;
	/**
	 * Never assigned, so it stays false. BaseDialog's constructor reads it through
	 * shouldApplyAnimation, so no window animation is set.
	 */
	private boolean animated;
	private EditText inputEdit;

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
		inputEdit = (EditText) findView(R.id.txt_edit);
		titleLayout = findView(R.id.layout_title);
		titleText = (TextView) findView(R.id.txt_title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_edit;
	}

	/** Gets the input (getInputText) when OK is pressed. */
	public interface Callback {
		void onCallback(String msg);
	}

	public void showWithMessage(final Callback callback, String message) {
		showWithMessage(new ActionCallback() {
			@Override
			public void onAction() {
				// getInputText runs at click time, not when the dialog is shown, so it sees what
				// the user typed.
				callback.onCallback(getInputText());
			}
		}, message);
	}

	/**
	 * Each call replaces the handler, so only the most recent one runs on OK.
	 */
	public void showWithMessage(ActionCallback handler, String message) {
		super.show();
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
	// input with all spaces removed
	public String getInputText(){
		// Only the plain space character is removed, not tabs or other whitespace. For example, "
		// 12 3 " becomes "123".
		return inputEdit.getText().toString().replaceAll(" ", "");
	}

	@Override
	public void onClick(View view) {
		if (view == okButton) {
			// The handler runs before dismiss, so it can still read the input field.
			listener.onAction();
		}
		// Both buttons end here. Cancelling the dialog fires its dismiss listener, which resets
		// showing.
		dismiss();
	}

}
