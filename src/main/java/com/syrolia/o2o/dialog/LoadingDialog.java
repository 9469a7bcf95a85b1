/*
 * Centred loading indicator bound to the top activity, whose image spins with a linear rotation
 * while the dialog is showing. show starts the spin only if the dialog was not already showing.
 * dismiss cancels the dialog and stops the animation.
 */
package com.syrolia.o2o.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;

public class LoadingDialog{

	private Context context = AppController.getInstance().getTopActivity();
	private Dialog dialog = new Dialog(context, R.style.dialog);
	private ImageView progressImage;
	protected Animation rotateAnimation;
	private View contentView;

	public LoadingDialog() {
		// The back key cannot close it, so callers must call dismiss.
		dialog.setCancelable(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_progressbar_anim);
		// A linear interpolator keeps the rotation speed even, with no slowdown at the end of each
		// loop.
		rotateAnimation.setInterpolator(new LinearInterpolator());

		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		progressImage = (ImageView) contentView.findViewById(R.id.img_progress);
	}

	public void show() {
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.getWindow().setContentView(contentView);
			// The animation starts after the content view is attached, so it runs on the image
			// actually on screen.
			progressImage.startAnimation(rotateAnimation);
		}
	}

	public void dismiss() {
		dialog.cancel();
		progressImage.clearAnimation();
	}

}
