/*
 * Base for popup dialogs bound to whichever activity is on top when the dialog is constructed.
 * Field initializers build the Dialog and its Window first. The constructor then sets gravity and
 * full-width, wrap-height sizing, inflates the subclass layout, calls initViews and optionally
 * sets the window animation. Subclasses supply getLayoutId and initViews, and may override
 * getGravity, shouldApplyAnimation or onDismissed. show attaches the content view and a
 * DismissListener, which later clears showing and runs onDismissed.
 */
package com.syrolia.o2o.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;

public abstract class BaseDialog {
	protected boolean showing = false;
	/**
	 * The context is captured once, so the dialog belongs to the activity that was on top at
	 * construction, not at show time.
	 */
	protected Context context = AppController.getInstance().getTopActivity();
	protected Dialog dialog = new Dialog(context, R.style.dialog);
	protected Window window = dialog.getWindow();
	private View contentView;

	public int getGravity() {
		return Gravity.BOTTOM;
	}

	protected boolean shouldApplyAnimation() {
		return true;
	}

	/**
	 * This runs before subclass field initializers. Overrides of getGravity, shouldApplyAnimation
	 * and initViews therefore see subclass fields at their defaults, and a subclass field with an
	 * explicit initializer is set again after initViews returns.
	 */
	public BaseDialog() {
		window.setGravity(getGravity());
		window.getDecorView().setPadding(0, 0, 0, 0);
		initWindow();
		// Must come before initViews, because findView reads contentView.
		contentView = createView();
		initViews();
		if (shouldApplyAnimation()) {
			applyAnimation();
		}
	}

	public abstract int getLayoutId();

	protected View findView(int id) {
		return contentView.findViewById(id);
	}

	protected void initWindow() {
		WindowManager.LayoutParams params = window.getAttributes(); // 获取窗口属性
		params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度全屏
		params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度自适应
		window.setAttributes(params); // 设置参数
	}

	public void applyAnimation() {
		window.setWindowAnimations(R.style.dialogWindowAnim);
	}

	protected abstract void initViews();

	protected View createView() {
		return LayoutInflater.from(context).inflate(getLayoutId(), null);
	}

	public void show() {
		if (!dialog.isShowing()) {
			dialog.getWindow().setContentView(contentView);
			dialog.show();
			showing = true;
			// A fresh listener is attached on each show that actually opens the dialog, so it
			// resets showing and runs onDismissed however the dialog closes.
			dialog.setOnDismissListener(new DismissListener(this));
		}
	}

	protected void onDismissed() {
	};

	public void dismiss() {
		dialog.cancel();
		AppController.cancelRequests(this);
		showing = false;
	}
}
