/*
 * Loading layout whose header image turns as the user pulls and spins while refreshing. onPullImpl
 * sets a rotation matrix from the pull scale, around a pivot taken from onLoadingDrawableSet.
 * refreshingImpl starts an endless spin, and resetImpl stops it and restores the identity matrix.
 * The pull-to-refresh and release-to-refresh hooks do nothing.
 */
package com.syrolia.o2o.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.syrolia.o2o.shop.R;

public class RotateLoadingLayout extends LoadingLayout{

	/**
	 * When true the image rotates in proportion to the pull; otherwise it only
	 * starts rotating after half of the pull.
	 */
	private final boolean simpleRotation;

	private final Matrix rotationMatrix;
	private final Animation rotationAnimation;

	private float rotationPivotX, rotationPivotY;

	public RotateLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Defaults to true when the attribute is absent.
		simpleRotation = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		// Load in matrix which we use for rotation
		headerImage.setScaleType(ImageView.ScaleType.MATRIX);
		// The MATRIX scale type makes the image draw through this matrix, so each later
		// setImageMatrix call rotates it.
		rotationMatrix = new Matrix();
		headerImage.setImageMatrix(rotationMatrix);

		// Load the Animation

		rotationAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Two full turns, 720 degrees about the image centre, every 1200 ms, restarting from 0
		// until resetImpl clears the animation.
		rotationAnimation.setInterpolator(interpolator);
		rotationAnimation.setDuration(1200);
		rotationAnimation.setRepeatCount(Animation.INFINITE);
		rotationAnimation.setRepeatMode(Animation.RESTART);
	}

	private void resetMatrix() {
		if (null != rotationMatrix) {
			// Resetting to identity undoes any rotation left from the pull.
			rotationMatrix.reset();
			headerImage.setImageMatrix(rotationMatrix);
		}
	}

	@Override
	protected void pullToRefreshImpl()
	{
		// NO-OP
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		float angle;
		if (simpleRotation) {
			// Proportional: a scale of 0.5 gives 45 degrees, and 1.0 gives 90.
			angle = scaleOfLayout * 90f;
		} else {
			// Clamped to 0 to 180: a scale of 0.5 or less gives 0, 0.75 gives 90, and 1.0 or more
			// gives 180.
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		rotationMatrix.setRotate(angle, rotationPivotX, rotationPivotY);
		headerImage.setImageMatrix(rotationMatrix);
	}

	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// The pivot is the drawable's centre; for example, a 48 by 48 image gives 24, 24. With
			// a null drawable, the previous pivot is kept, and it starts at 0, 0.
			rotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			rotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void refreshingImpl() {
		headerImage.startAnimation(rotationAnimation);
	}

	@Override
	protected void releaseToRefreshImpl()
	{
		// NO-OP
	}

	@Override
	protected void resetImpl() {
		headerImage.clearAnimation();
		resetMatrix();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}
}
